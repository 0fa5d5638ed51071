/*
 * Shows one order's details: the presenter fetches data for the order id taken from the launching
 * intent and calls back the render methods here, which fill the status heading, totals and
 * cancellation note. Subclasses choose the layout through initLayout and may override renderPrompt
 * to show the countdown. In plugin mode the screen first signs in to YouFang, then reloads when
 * that succeeds or closes when it fails. Pull-to-refresh and login success both reload through the
 * presenter's refresh, which reuses the request built by the first load. Click handlers open the
 * dialer, the cancellation rules, the price breakdown and the order log.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.OrderLogActivity;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;
import com.velralio.myelong.usermanager.User;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Generic over the presenter type so subclasses can reach a specialised OrderDetailPresenter
 * through mPresenter.
 */
public abstract class OrderDetailActivity<P extends OrderDetailPresenter> extends BaseMvpActivity<P> implements OrderDetailsView {

    @BindView(R2.id.iv_back)
    public ImageView mBtnBack;
    @BindView(R2.id.tv_order_status_text)
    public TextView mOrderStatus;
    @BindView(R2.id.tv_order_status_tip_text)
    public TextView mTvOrderStatusTip;
    @BindView(R2.id.order_total_fee)
    public TextView mTvOrderTotalFee;
    @BindView(R2.id.order_total_discount)
    public TextView mTvOrderTotalDiscount;
    @BindView(R2.id.ptr_root)
    PtrClassicFrameLayout ptrRootView;
    @BindView(R2.id.order_detail_layout)
    public LinearLayout ll_detail_layout;
    @BindView(R2.id.order_unsubscribe_tip)
    public TextView mTvOrderUnsubscribeTip;

    /**
     * Set only in plugin mode; login2YouFang and bindingPushService dereference it, so they depend
     * on pluginDo having run first.
     */
    private YouFangLoginManager youFangLoginManager;
    public String mGorderId;
    public String mOrderId;

    /**
     * initData also calls initPtrFrame, which needs ptrRootView, so this step has to come first:
     * the content view is set, then the views are bound, then the refresh handler is set up.
     */
    protected void initLayout(int ResourceId) {
        setContentView(ResourceId);
        ButterKnife.bind(this);
        pluginDo();
        initPtrFrame();
    }

    private void pluginDo() {
        if (YouFangUtils.isPlugin()) {
            Account.init(this);
            youFangLoginManager = YouFangLoginManager.getInstance(this);
            // The listener is installed before login2YouFang starts the sign-in so its callbacks
            // are not missed. On success it calls refreshOrderDetailsData, which does nothing if
            // initData has not built the request yet.
            youFangLoginManager.setListener(new YouFangLoginManager.YouFangLoginListener() {
                @Override
                public void onLoginSuccess() {
                    mPresenter.refreshOrderDetailsData();
                }

                @Override
                public void onLoginFailed() {
                    goToBack();
                }
            });
            login2YouFang();
            bindingPushService();
        }
    }

    /**
     * Starts the first load; the presenter keeps the request it builds here for later refreshes.
     */
    protected void initData() {
        mPresenter.getOrderDetailsData(getDataFromIntent());
        initPtrFrame();
    }

    /**
     * Returns null when the extra is absent, and that null becomes the request's order id.
     */
    public String getDataFromIntent() {
        mGorderId = getIntent().getStringExtra("mGorderId");
        return mGorderId;
    }


    @Override
    public void renderOrderStatus(String orderStatus, String status, String time) {
        // Example: orderStatus "Paid" and status "Done" give "Paid  (Done)". Characters 0 to 4 get
        // the 24sp span, and 4 to the end, including the two spaces and the brackets, get 15sp.
        // With an empty status only the 24sp span is set.
        String statusText = orderStatus;
        if (!TextUtils.isEmpty(status)) {
            statusText += "  (" + status + ")";
        }
        SpannableString stateSpanStr = new SpannableString(statusText);
        int orderStatusSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        AbsoluteSizeSpan stateSpan = new AbsoluteSizeSpan(orderStatusSize, false);
        stateSpanStr.setSpan(stateSpan, 0, orderStatus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(status)) {
            int orderStatusDetailSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
            AbsoluteSizeSpan stateDetailSpan = new AbsoluteSizeSpan(orderStatusDetailSize, false);
            stateSpanStr.setSpan(stateDetailSpan, orderStatus.length(), stateSpanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mOrderStatus.setText(stateSpanStr);

        // For the listed status codes, the tip line shows a live countdown from RemainingTime
        // instead of the server text. getOrderData is non-null here because the presenter stores
        // mData before calling this method.
        int orderstatus = mPresenter.getOrderData().OrderStatusInfoType;
        if (orderstatus == 21 || orderstatus == 22 || orderstatus == 1 || orderstatus == 2 || orderstatus == 3 || orderstatus == 12) {
            renderPrompt(mPresenter.getTime(mPresenter.getOrderData().RemainingTime));
            mPresenter.runTimeTip();
        } else {
            mTvOrderStatusTip.setText(time);

        }
    }

    /**
     * Empty here, so no countdown appears unless a subclass overrides it; the presenter's timer
     * calls it once per second.
     */
    @Override
    public void renderPrompt(String time) {

    }

    @Override
    public void renderOrderSum(String orderSum, String orderDiscount) {
        mTvOrderTotalFee.setText("¥" + orderSum);
        // A null or non-numeric discount is caught and left at 0, which hides the label; "20"
        // shows "(已减20元)".
        double discount = 0;
        try {
            discount = Double.parseDouble(orderDiscount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (discount > 0) {
            mTvOrderTotalDiscount.setText("(已减" + orderDiscount + "元)");
            mTvOrderTotalDiscount.setVisibility(View.VISIBLE);
        } else {
            mTvOrderTotalDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCancelPromptNote(String cancelPromptNote) {
        mTvOrderUnsubscribeTip.setText(cancelPromptNote);

    }

    private void initPtrFrame() {
        // The header closes over 500 ms, and a pull starts a refresh only when the content is
        // scrolled to its top.
        ptrRootView.setDurationToClose(500);
        ptrRootView.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshOrderDetailsData();
            }

        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The presenter calls hideLoading on both success and error, so the pull header closes
        // whichever way the reload ends.
        if (ptrRootView.isRefreshing()) {
            ptrRootView.refreshComplete();
        }
    }

    @OnClick(R2.id.iv_back)
    void goToBack() {
        finish();
    }

    @OnClick(R2.id.contact_service_tv)
    void contactService() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + getResources().getString(R.string.service_phone)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R2.id.rl_book_rule)
    void gotoCancelRuleAct() {
        // Null until details have loaded, so taps before that do nothing.
        List<CancelRulesForOrder> mList = mPresenter.getCancleRules();
        if (mList != null) {
            Intent intent = new Intent(this, CancleRulesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cancle_rules", (Serializable) mList);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    @OnClick(R2.id.rl_price_detail)
    void toOrderDetail() {
            // Targets an explicit component in the "com.velralio.android.youfang" package. The extra
            // is a second, freshly built PriceDetailInfo.
            PriceDetailInfo p = mPresenter.getPriceDetailInfo();
            if (p != null) {
                ComponentName cn = new ComponentName("com.velralio.android.youfang",
                        "com.velralio.android.specialhouse.activity.PriceDetailActivity");
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.putExtra("PriceDetails", mPresenter.getPriceDetailInfo());
                startActivity(intent);
            }
    }

    @OnClick(R2.id.order_head_ll)
    void gotoDetialLogs() {
        String orderId = mPresenter.getOrderId();
        // The order id comes from the loaded data, so the log screen opens only after a successful
        // load.
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(this, OrderLogActivity.class);
            intent.putExtra("orderId", mPresenter.getOrderId());
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown first so the timer does not call renderPrompt on a destroyed
        // activity.
        mPresenter.cancleTimeHandler();
        super.onDestroy();
        YouFangLoginManager.getInstance(this).onDestroy();
    }

    /**
     * 登录友房
     */
    protected void login2YouFang() {
        //判断用户是否登录，如果已登录，直接登录友房
        if (User.getInstance().isLogin()) {
            // The outcome arrives through the listener set in pluginDo.
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            // With no host user, the YouFang account is logged out and the stored preferences are
            // cleared, and no sign-in is attempted.
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    /**
     * 绑定uid和cid
     */
    protected void bindingPushService() {
        // Skipped when the account is not logged in or the preferences already record a push
        // binding.
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this)) {
            youFangLoginManager.youfangBindUidCid();
        }
    }
}
