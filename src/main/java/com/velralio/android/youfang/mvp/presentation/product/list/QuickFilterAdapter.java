/*
 * Shows quick filter items as selectable rows, each with a bold title and a line of booking intros
 * colored piece by piece. The list comes from the constructor or replaceAll. The highlighted row
 * follows the presenter's last selected quick filter position. Taps go, with their position and
 * item, to the single listener set through setOnItemClickListener.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BookingIntro;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;

import java.util.List;

public class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterAdapter.Holder> {
  private List<QuickFilterItem> mData;

  private ProductListActivity mActivity;

  public OnItemClickListener mListener;

  private ProductListPresenter mPresenter;

  public void setOnItemClickListener(OnItemClickListener listener) {
    mListener = listener;
  }

  public QuickFilterAdapter(ProductListActivity activity, List<QuickFilterItem> data) {
    mActivity = activity;
    // The presenter is read once here, so the activity must already have one when the adapter is
    // built.
    mPresenter = activity.getPresenter();
    mData = data;
  }

  public void replaceAll(List<QuickFilterItem> list) {
    // The list is held by reference, not copied, and every row is redrawn.
    mData = list;
    notifyDataSetChanged();
  }

  @Override
  public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View v = View.inflate(mActivity, R.layout.item_quick_fiter_list, null);
    final Holder holder = new Holder(v);
    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          // The position is read at tap time rather than captured at creation, because the holder
          // is reused for other rows.
          int i = holder.getPosition();
          // This toggle is only visual and happens only when a listener is set. The next bind
          // resets it from the presenter's stored position.
          v.setSelected(!v.isSelected());
          mListener.onItemClick(i, mData.get(i));
        }
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    QuickFilterItem item = mData.get(position);
    holder.tvItem.setText(item.Tiltle);
    holder.tvItem.getPaint().setFakeBoldText(true);
    holder.tvPP.setText(getBookIntro(item));
    // Selection is taken from the presenter on every bind, so a recycled holder never keeps
    // another row's highlight.
    holder.linearLayout.setSelected(mPresenter.getLastSelectedQuickFilterPos() == position);
  }

  /**
   * Joins the names of the non-null intros and colors each name's range with that intro's color.
   * For example, intros "A" in red and "BC" in blue give "ABC", with red on 0–1 and blue on 1–3.
   * Returns null when the item is null or its intro list is null or empty.
   */
  public SpannableString getBookIntro(QuickFilterItem item) {
    SpannableString spannableString = null;
    if (item != null && CollectionUtil.isNotEmpty(item.bookingIntros)) {
      StringBuilder buildName = new StringBuilder();
      for (BookingIntro bookingIntro : item.bookingIntros) {
        if (bookingIntro != null) buildName.append(bookingIntro.Name);
      }

      spannableString = new SpannableString(buildName.toString());
      int wordNum = 0;

      // wordNum tracks where the current name starts. It matches the append order above because
      // the same null entries are skipped.
      for (int i = 0; i < item.bookingIntros.size(); i++) {
        BookingIntro bookingIntro = item.bookingIntros.get(i);
        if (bookingIntro != null) {
          // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
          ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(bookingIntro.Color));
          spannableString.setSpan(colorSpan, wordNum, wordNum + bookingIntro.Name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          wordNum += bookingIntro.Name.length();
        }
      }
    }
    return spannableString;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mData == null ? 0 : mData.size();
  }

  class Holder extends RecyclerView.ViewHolder {
    @BindView(com.velralio.android.specialhouse.R.id.iv_tip)
    TextView tvItem;

    @BindView(com.velralio.android.specialhouse.R.id.tv_tip)
    TextView tvPP;

    @BindView(com.velralio.android.specialhouse.R.id.rl_root)
    LinearLayout linearLayout;

    Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, QuickFilterItem quickFilterItem);
  }
}
