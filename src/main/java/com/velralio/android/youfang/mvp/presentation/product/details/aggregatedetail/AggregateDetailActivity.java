/*
 * Shows the check-in detail screen for a shared-room listing, filled from one of two Intent
 * extras. A RatePlanItem gives the full screen: title, price with an optional discount, a booking
 * button styled by BookingStatus, and a notes list; tapping the button returns the item to the
 * caller. A ProductCheckinNotes gives a read-only view with only the title and list, and the
 * bottom bar hidden. In both cases AggregateDetailPresenter turns the extra into section rows, and
 * AggregateDetailAdapter renders them in a vertical RecyclerView.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.order.entity.ProductCheckinNotes;
import com.velralio.android.youfang.mvp.presentation.product.details.Converter;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateDetailBaseData;

import java.util.List;

/**
 * 合住细节入住信息界面
 */

public class AggregateDetailActivity extends BaseMvpActivity<AggregateDetailPresenter> {
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_discount)
    TextView tvPriceDiscount;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.rv_notes_info)
    RecyclerView rvNotesInfo;
    private AggregateDetailAdapter mAdapter;
    /**
     * Set only when the screen is opened with a ProductCheckinNotes extra, and read only in
     * onCreate.
     */
    private ProductCheckinNotes mDetailsResp;
    /**
     * Also read by onBookClick, which sends this same object back to the caller.
     */
    private RatePlanItem ratePlanItem;

    @Override
    protected AggregateDetailPresenter createPresenter() {
        return new AggregateDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_checkin_notes);
        ButterKnife.bind(this);
        // When both extras are present the RatePlanItem branch runs; when neither is present the
        // views keep their layout defaults and the list gets no adapter.
        ratePlanItem = (RatePlanItem) getIntent().getSerializableExtra("RatePlanItem");
        mDetailsResp = (ProductCheckinNotes) getIntent().getSerializableExtra("ProductCheckinNotes");
        if (ratePlanItem != null) {
            setHouseInfo(ratePlanItem);
            initRecycleView(mPresenter.convertAggregateDetailData(ratePlanItem));
        } else if (mDetailsResp != null) {
            setBaseInfo(mDetailsResp.HouseTitle);
            initRecycleView(mPresenter.convertAggregateDetailData(mDetailsResp));
        }
    }

    private void setHouseInfo(RatePlanItem ratePlanItem) {
        tvHouseName.setText(ratePlanItem.HouseTitle);
        String price = ratePlanItem.DailyPriceDesc;
        if (!TextUtils.isEmpty(price)) {
            // Only the price digits are enlarged. For price "299" the text is "¥299 起/晚" and the
            // span runs from index 1 to 4, covering "299" but neither the leading symbol nor the
            // trailing unit.
            SpannableString priceSpan = new SpannableString("¥" + price + " 起/晚");
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
            priceSpan.setSpan(
                    new AbsoluteSizeSpan(textSize, false), 1, price.length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(priceSpan);
        }

        String discountIntro = ratePlanItem.DiscountIntro;
        // A null or non-numeric DiscountIntro makes parseDouble throw; the exception is caught and
        // discount stays 0, so the discount label is hidden just as for a zero amount.
        double discount = 0.00;
        try {
            discount = Double.parseDouble(discountIntro);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (discount > 0) {
            tvPriceDiscount.setText("(已减" + discountIntro + "元)");
            tvPriceDiscount.setVisibility(View.VISIBLE);
        } else {
            tvPriceDiscount.setVisibility(View.GONE);
        }

        // Status 1 shows a plain orange button, statuses 2, 4, 5 and 6 add a hint line from
        // Converter, and status 3 shows a gray sold-out button. Any other value leaves the button
        // as the layout defines it.
        switch (ratePlanItem.BookingStatus) {
            case 1:
                tvBook.setText("立即预订");
                tvBook.setBackgroundDrawable(getResources().getDrawable(com.velralio.android.specialhouse.customer.R.drawable.btn_bg_orange_selector));
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                String hint = Converter.getBookingStatus(ratePlanItem.BookingStatus, ratePlanItem.BookingCancelRule);
                SpannableString span = new SpannableString("立即预订\n(" + hint + ")");
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics());
                // Index 4 is the newline right after the four-character label, so the smaller 11sp
                // size covers the line break and the bracketed hint while the label keeps its
                // normal size.
                span.setSpan(
                        new AbsoluteSizeSpan(textSize, false), 4, span.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvBook.setText(span);
                tvBook.setBackgroundDrawable(getResources().getDrawable(com.velralio.android.specialhouse.customer.R.drawable.btn_bg_orange_selector));
                break;
            case 3:
                tvBook.setText("已售完");
                tvBook.setBackgroundDrawable(getResources().getDrawable(com.velralio.android.specialhouse.customer.R.color.gray_B2B2B2));
                break;
        }

    }

    private void initRecycleView(List<AggregateDetailBaseData> data) {
        mAdapter = new AggregateDetailAdapter(this, data);
        rvNotesInfo.setHasFixedSize(true);
        rvNotesInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        rvNotesInfo.setAdapter(mAdapter);
    }

    @OnClick(R.id.ll_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_book)
    void onBookClick() {
        // 状态3为已售完，不可预订
        if (ratePlanItem.BookingStatus != 3) {
            // The caller receives the chosen plan under the key "ratePlanItem". Calling
            // overridePendingTransition(0, 0) right after finish suppresses the closing animation.
            setResult(RESULT_OK, new Intent().putExtra("ratePlanItem", ratePlanItem));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 居客详情入住细节入口，跳转过来UI设置
     *
     * @param title 房源标题
     */
    public void setBaseInfo(String title) {
        // Once the bottom bar is hidden, the list gets match-parent params with zero margins so it
        // fills the space the bar and any layout margins would have taken.
        tvHouseName.setText(title);
        llBottom.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        rvNotesInfo.setLayoutParams(params);
    }
}
