/*
 * Shows the signed-in user's collected houses as a paged list with pull-to-refresh, or an empty
 * hint with a login button when no one is signed in. refreshUI, the refresh and load-more
 * listeners and the long-press delete drive the presenter. The presenter answers through
 * renderList and removeList. The presenter holds the page index and the server total, while the
 * rows live in mAdapter, so load-more compares the two to decide whether to fetch more. isLogin
 * caches the login state and is re-checked on every resume.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.HouseItem;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.List;

public class CollectionListActivity extends BaseMvpActivity<CollectionListPresenter>
        implements CollectionListView {
    /**
     * Page key sent with every open and spot event reported from this screen.
     */
    private final static String PAGE_NAME = "youfangCollectPage";

    @BindView(R.id.lv_collection)
    SuperListView lvCollect;
    @BindView(R.id.ll_empty_hint)
    LinearLayout llEmpty;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private PowerAdapter<HouseItem> mAdapter;
    /**
     * Login state seen at the last refreshUI; onResume compares it with the account, and
     * showEmptyView uses it to choose whether the login button shows.
     */
    private boolean isLogin;
    /**
     * Built on the first long press and then reused; its positive button is set again on each
     * press so the listener sees that press's position.
     */
    private ConfirmDialog mCancelDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collection_list);

        ButterKnife.bind(this);
        // The adapter and listeners are set up before refreshUI, since renderList and removeList
        // write into mAdapter.
        initListView();
        refreshUI();
    }

    private void initListView() {
        // Binds one row from a HouseItem; an offline item gets a gray name, a hidden price and a
        // visible offline badge.
        mAdapter = new PowerAdapter<HouseItem>(this, R.layout.item_collection) {

            @Override
            protected void convert(BaseViewHolder holder, HouseItem houseItem) {
                holder.setText(R.id.tv_house_name, houseItem.HouseName);
                holder.setTextColorRes(R.id.tv_house_name, houseItem.IsOffline ?
                        R.color.gray_888888 : R.color.black_333333);
                holder.setImageUrl(R.id.iv_house_img, houseItem.RoomPicUrl,
                        R.drawable.bg_loading_default);
                setComment(holder, houseItem.CommentScore);
                setPrice(holder, houseItem.DailyPrice, houseItem.IsOffline);

                // setInfo reports whether the rental info line is visible, and that decides how
                // the business-area text is laid out.
                boolean isShow = setInfo(holder, houseItem.SpaceTypeDesc, houseItem.MaxCheckInPeople);
                holder.setText(R.id.tv_business, houseItem.BusinessAreaName);
                TextView tvBusiness = (TextView) holder.getView(R.id.tv_business);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBusiness
                        .getLayoutParams();
                // Rows are recycled, so the LEFT_OF rule is set or cleared on every bind; anchor 0
                // clears a rule left by an earlier item.
                if (isShow) {
                    params.addRule(RelativeLayout.LEFT_OF, R.id.tv_price);
                } else {
                    params.addRule(RelativeLayout.LEFT_OF, 0);
                }
                tvBusiness.setLayoutParams(params);
                setCollectTime(holder, houseItem.collectTimeDesc);
                holder.setVisible(R.id.iv_offline, houseItem.IsOffline);
            }
        };
        lvCollect.setAdapter(mAdapter);
        lvCollect.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });

        lvCollect.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // No request when the rows already held reach the total: with total 20 and 20 rows
                // loading just ends, with total 45 and 40 rows the next page is fetched.
                if (mPresenter.getTotalNum() <= mAdapter.getCount()) {
                    lvCollect.onLoadMoreComplete();
                } else {
                    mPresenter.getData(false);
                }
            }
        });

        lvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so the header count is subtracted to get
                // the adapter index, and taps on headers are ignored.
                int num = lvCollect.getHeaderViewsCount();
                if (position >= num) {
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "list");
                    gotoDetail(mAdapter.getItem(position - num));
                }
            }
        });

        lvCollect.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int num = lvCollect.getHeaderViewsCount();
                if (position >= num) {
                    deleteCollect(position - num);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Asks for confirmation first; on yes the presenter deletes on the server, and the row leaves
     * the adapter only when the presenter calls removeList.
     */
    private void deleteCollect(final int deletePos) {
        if (mCancelDialog == null) {
            mCancelDialog = new ConfirmDialog.Builder(getContext())
                    .setMessage("是否要取消收藏")
                    .setNegativeButton("否", null)
                    .create();
        }
        mCancelDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "cancel");
                // The house id is read from the adapter at the moment the user confirms, using the
                // index captured at long-press time.
                mPresenter.deleteCollection(deletePos, mAdapter.getItem(deletePos).HouseId);
            }
        });
        mCancelDialog.show();
    }


    // Shows the collect-time header only when it differs from the previous item's.
    private void setCollectTime(BaseViewHolder holder, String collectTimeDesc) {
        // Only adjacent items are compared, so equal month labels are grouped only when the items
        // are next to each other. For labels A, A, B: row 0 shows A with no divider, row 1 hides
        // its header, and row 2 shows B with the divider line.
        int position = holder.getPosition();
        HouseItem lastItem = mAdapter.getItem(position - 1);
        if (lastItem != null
                && collectTimeDesc.equals(lastItem.collectTimeDesc)) {
            holder.setVisible(R.id.tv_collect_time, false);
            holder.setVisible(R.id.collect_time_line, false);
        } else {
            holder.setVisible(R.id.tv_collect_time, true);
            holder.setText(R.id.tv_collect_time, collectTimeDesc);
            if (position > 0) {
                holder.setVisible(R.id.collect_time_line, true);
            } else {
                holder.setVisible(R.id.collect_time_line, false);
            }
        }

    }

    /**
     * Joins the space type and the guest count into one line and returns true only when that line
     * is shown. An empty type with 4 guests gives " 可住4人" with a leading space, and an empty type
     * with 0 guests hides the view.
     */
    private boolean setInfo(BaseViewHolder holder, String spaceTypeDesc, int maxCheckInPeople) {
        boolean isShow = false;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(spaceTypeDesc)) {
            sb.append(spaceTypeDesc);
        }
        if (maxCheckInPeople > 0) {
            sb.append(" 可住" + maxCheckInPeople + "人");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            holder.setVisible(R.id.tv_rental_info, false);
        } else {
            holder.setText(R.id.tv_rental_info, sb.toString());
            holder.setVisible(R.id.tv_rental_info, true);
            isShow = true;
        }

        return isShow;
    }

    private void setPrice(BaseViewHolder holder, double dailyPrice, boolean isOffline) {
        // Offline items and non-positive prices hide the price entirely.
        if (isOffline || dailyPrice <= 0) {
            holder.setVisible(R.id.tv_price, false);
        } else {
            long price = MathUtils.roundingUpInt(dailyPrice);
            String unit = " 起/晚";
            SpannableString priceSpan = new SpannableString("¥ " + price + unit);
            // AbsoluteSizeSpan is given pixels (dip false), so 18sp is converted to pixels for the
            // current display first.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
            // The span runs from index 1 up to the unit, so only the space and the digits are
            // enlarged. For "¥ 268 起/晚" (length 9, unit length 4) the span covers 1..5, which is "
            // 268".
            priceSpan.setSpan(new AbsoluteSizeSpan(size, false), 1, priceSpan.length() - unit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_price, priceSpan);
            holder.setVisible(R.id.tv_price, true);
        }

    }

    /**
     * A positive score is shown with the number enlarged to 16sp and given its own color, while
     * the final character keeps the view's text color; zero or a negative score shows the
     * placeholder in gray.
     */
    private void setComment(BaseViewHolder holder, float comment) {
        if (comment > 0) {
            holder.setTextColor(R.id.tv_comment_score, Color.parseColor("#ff9e3f"));
            SpannableString scoreSpan = new SpannableString(comment + "分");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
            // The end index length - 1 keeps the trailing unit character out of both spans.
            scoreSpan.setSpan(new AbsoluteSizeSpan(size, false), 0, scoreSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            scoreSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#e47100")), 0, scoreSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_comment_score, scoreSpan);
        } else {
            holder.setTextColor(R.id.tv_comment_score, Color.parseColor("#888888"));
            holder.setText(R.id.tv_comment_score, "暂无评分");
        }
    }

    /**
     * Offline items do nothing when tapped; others open the detail screen with the house id under
     * the "HouseId" extra.
     */
    private void gotoDetail(HouseItem houseItem) {
        if (!houseItem.IsOffline) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("HouseId", houseItem.HouseId);
            startActivity(intent);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        // The list reloads only if the user signed in or out since the last refreshUI, so
        // returning from the detail screen keeps the current rows and scroll position.
        if (isLogin != Account.getInstance().isLogin()) {
            refreshUI();
        }
    }

    /**
     * initParam runs before getData because getData writes the page index into the request that
     * initParam creates, and that request also takes the current user id.
     */
    private void refreshUI() {
        isLogin = Account.getInstance().isLogin();
        if (isLogin) {
            mPresenter.initParam();
            mPresenter.getData(true);
        } else {
            showEmptyView();
        }

    }

    /**
     * Wires the product store factory into the repository, the repository into the interactor, and
     * the interactor into the presenter.
     */
    @Override
    protected CollectionListPresenter createPresenter() {
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(this);
        ProductRepository productRepository = ProductRepositoryImp.getInstance(this,
                productStoreFactory);
        CollectionInteractor interactor = new CollectionInteractor(productRepository);
        return new CollectionListPresenter(getContext(), interactor);
    }


    /**
     * pageIndex is the page just loaded. Page 1 replaces the rows and scrolls to the top, later
     * pages append. An empty page 1 shows the empty view, and an empty later page leaves the list
     * as it is.
     */
    @Override
    public void renderList(List<HouseItem> list, int pageIndex) {
        // Both indicators are ended, since the response may come from either a pull-down refresh
        // or a load-more.
        lvCollect.onRefreshComplete();
        lvCollect.onLoadMoreComplete();
        llEmpty.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        lvCollect.setVisibility(View.VISIBLE);
        if (YouFangUtils.isNotEmpty(list)) {
            if (pageIndex == 1) {
                mAdapter.replaceAll(list);
                lvCollect.setSelection(0);
            } else {
                mAdapter.addAll(list);
            }
        } else if (pageIndex == 1) {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        lvCollect.setVisibility(View.GONE);
    }

    /**
     * Called after the presenter has confirmed the delete and lowered its total. If the last
     * loaded row is gone, total 0 shows the empty view, while any remaining total reloads page 1
     * to fetch items that were never loaded.
     */
    @Override
    public void removeList(int deletePos) {
        mAdapter.remove(deletePos);
        if (mAdapter.getCount() == 0) {
            if (mPresenter.getTotalNum() == 0) {
                showEmptyView();
            } else {
                mPresenter.getData(true);
            }
        }
    }

    @OnClick(R.id.btn_login)
    void login() {
        Intent intent = new Intent();
        // The login screen is opened by package and class name through an explicit component.
        intent.setComponent(new ComponentName("com.velralio.android.youfang",
                "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
