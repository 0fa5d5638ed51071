/*
 * Loads one order's details through the interactor, pushes them to the view, and serves the stored
 * response to the activity's click handlers. getOrderDetailsData builds and keeps the request, and
 * refreshOrderDetailsData resends it. Both results arrive in the same callback, which stores
 * mData, calls the render methods and then setOtherPart. A Handler-driven countdown decrements
 * mData.RemainingTime once per second and feeds renderPrompt until it reaches zero. runTimeTip
 * starts the countdown, and cancleTimeHandler stops it when the view goes away.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import android.os.Handler;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.DayPriceItem;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;
import com.velralio.android.specialhouse.entity.response.OrderDailyPriceListItem;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailsView> {
    private OrderDetailsInteractor orderDetailsInteractor;
    private OrderButtonInteractor btnInteractor;
    private String mGorderID;
    public OrderDetailsResp mData;

    private OrderDetailsReq req;

    private static final int SECOND = 1000;

    public OrderDetailPresenter(OrderDetailsInteractor orderDetailsInteractor, OrderButtonInteractor orderButtonInteractor) {
        this.orderDetailsInteractor = orderDetailsInteractor;
        this.btnInteractor = orderButtonInteractor;
    }

    /**
     * Results are ignored once the view has detached. mData is stored before rendering because
     * renderOrderStatus reads it back through getOrderData.
     */
    private final OrderDetailsInteractor.Callback callback = new OrderDetailsInteractor.Callback() {
        @Override
        public void onGetOrderDetailsData(OrderDetailsResp data) {
            if (isAttached()) {
                getView().hideLoading();
                mData = data;
                getView().renderOrderStatus(data.OrderStatusDesc, data.OrderDetailDesc, data.Prompt);
                getView().renderOrderSum(data.GorderAmount, data.DiscountTotalMoney);
                getView().renderCancelPromptNote(data.CancelRuleDesc);
                setOtherPart(data);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(errorBundle);
            }
        }
    };

    /**
     * Subclass hook for the parts of the response that the base render methods do not cover.
     */
    public abstract void setOtherPart(OrderDetailsResp data);

    /**
     * 拉取 预订单详情信息
     *
     * @param gorderId 订单id
     */
    public void getOrderDetailsData(String gorderId) {
        mGorderID = gorderId;
        req = new OrderDetailsReq();
        req.GorderId = gorderId;
        // UserType 0 marks a customer account and 1 marks any other account.
        if (Account.getInstance().currentIsCustomer()) {
            req.UserType = 0;
        } else {
            req.UserType = 1;
        }
        req.TagType =  TagType.AH100_100.tagCode();
        getView().showLoading();
        orderDetailsInteractor.getOrderDetailsData(req, callback);
    }

    /**
     * Does nothing until getOrderDetailsData has built a request.
     */
    public void refreshOrderDetailsData() {
        if (req != null) {
            getView().showLoading();
            orderDetailsInteractor.getOrderDetailsData(req, callback);
        }
    }

    /**
     * 获取价格详情信息
     *
     * @return PriceDetailInfo*/
    public PriceDetailInfo getPriceDetailInfo() {
        // Returns null when no details or no price breakdown are loaded. The daily list stays
        // unset when the source list is null or empty.
        PriceDetailInfo p = null;
        if (mData != null && mData.OrderPriceDetail != null) {
            p = new PriceDetailInfo();
            p.DiscountDescription = mData.OrderPriceDetail.DiscountDescription;
            p.DiscountRate = mData.OrderPriceDetail.DiscountRate;
            p.OnlineDepositAmount = mData.OrderPriceDetail.OnlineDepositAmount;
            p.OnlineDepositDescription = mData.OrderPriceDetail.OnlineDepositDescription;
            p.OfflineDepositAmount = mData.OrderPriceDetail.OfflineDepositAmount;
            p.OfflineDepositDescription = mData.OrderPriceDetail.OfflineDepositDescription;
            p.OnlinePayTotalHousePrice = mData.OrderPriceDetail.OnlinePayAmount;
            p.OnlinePayDescription = mData.OrderPriceDetail.OnlinePayDescription;
            p.DetailDescription = mData.OrderPriceDetail.DetailDescription;
            List<OrderDailyPriceListItem> mDailyPriceList = mData.OrderPriceDetail.OrderDailyPriceList;
            if (mDailyPriceList != null && mDailyPriceList.size() > 0) {
                p.DayPriceList = new ArrayList<>();
                for (int i = 0; i < mDailyPriceList.size(); i++) {
                    DayPriceItem item = new DayPriceItem();
                    item.Date = mDailyPriceList.get(i).Date;
                    int num = mDailyPriceList.get(i).BuyAccount;
                    // Price is per unit: SalePrice 300 with BuyAccount 2 gives 150.0, rounded to
                    // two decimals.
                    item.Price = MathUtils.roudingDouble((mDailyPriceList.get(i).SalePrice / num), 2);
                    item.BookingNum = num;
                    // An empty DiscountMoney leaves the item's default; otherwise the value is
                    // parsed with Double.valueOf.
                    if (!TextUtils.isEmpty(mDailyPriceList.get(i).DiscountMoney)) {
                        item.DiscountMoney = Double.valueOf(mDailyPriceList.get(i).DiscountMoney);
                    }
                    p.DayPriceList.add(item);
                }
            }
        }
        return p;
    }

    /**
     * 获取取消规则
     *
     * @return 取消规则列表，无数据时为 null*/
    public List<CancelRulesForOrder> getCancleRules() {
        return mData != null ? mData.CancelRulesForOrder : null;
    }

    public OrderDetailsResp getOrderData() {
        return mData;
    }

    Handler handler = new Handler();
    /**
     * Trace from RemainingTime 2: the first run shows 1秒 and the second shows 0秒. The third run
     * finds 0, renders nothing and stops posting.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            boolean isCount = false;
            if (mData.RemainingTime > 0) {
                mData.RemainingTime--;
                isCount = true;
            }
            if (isCount) {
                getView().renderPrompt(getTime(mData.RemainingTime));
                handler.postDelayed(this, SECOND);
            }

        }

    };

    public void runTimeTip() {
        // Removing the pending run first keeps repeated loads from starting several countdowns
        // that would each subtract a second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, SECOND);

    }

    public String getTime(long time) {
        int ss = SECOND;
        int mi = ss * 60;
        int hh = mi * 60;
        // time is in seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so the
        // result is "1小时2分钟5秒". Zero hours or minutes are left out, but seconds are always shown,
        // so 0 gives "0秒".
        long hour = (time * SECOND) / hh;
        long minute = ((time * SECOND) - hour * hh) / mi;
        long second = ((time * SECOND) - hour * hh - minute * mi) / ss;
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }

        sb.append(second).append("秒");
        return sb.toString();
    }

    public void cancleTimeHandler() {
        handler.removeCallbacks(runnable);

    }

    public String getOrderId() {
        return mData != null ? mData.OrderId : null;
    }

}
