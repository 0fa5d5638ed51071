/*
 * Fills the landlord order detail screen from an OrderDetailsResp and sends accept or refuse
 * requests for that order. setOtherPart receives the loaded response. It caches the view as
 * LandlordOrderDetailView, builds the stay text into the CheckinAndCheckoutTime field, and renders
 * booking info and button states. acceptOrder and refuseOrder build requests from the logged-in
 * account's user id and the superclass's mData.OrderId, then hand them to the button interactor
 * with the callback fields below. Those callbacks hide loading and touch the view only while the
 * presenter is still attached.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailPresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailsView;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.AcceptOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.RefuseOrderRequest;

import java.util.Calendar;
import java.util.List;

/**
 * 房东订单详情
 */
public class LandlordOrderDetailPresenter extends OrderDetailPresenter {
    /**
     * Holds the text built by the method of the same name and is overwritten on each setOtherPart
     * call.
     */
    String CheckinAndCheckoutTime;
    private LandlordOrderDetailView mView;
    private OrderButtonInteractor btnInteractor;

    public LandlordOrderDetailPresenter(OrderDetailsInteractor orderDetailsInteractor, OrderButtonInteractor orderButtonInteractor) {
        super(orderDetailsInteractor,orderButtonInteractor);
        this.btnInteractor = orderButtonInteractor;
    }

    @Override
    public void setOtherPart(OrderDetailsResp data) {
        // The cast assumes the attached view implements LandlordOrderDetailView. The callbacks
        // below also use mView, so they depend on this having run.
        mView = (LandlordOrderDetailView) getView();
        CheckinAndCheckoutTime(data.ArriveDate, data.LeaveDate);
        String phone = data.LodgerMobile;
        // For status types 21, 22 and 23 the lodger's phone is replaced by an empty string before
        // rendering.
        if (data.OrderStatusInfoType == 21 || data.OrderStatusInfoType == 22 ||data.OrderStatusInfoType ==23){
            phone = "";
        }
        mView.renderBookingInfo(data.OrderId, data.ApartmentName, CheckinAndCheckoutTime, data.BookNumberDesc, data.CustomName, phone);
        mView.initButtonStatus(data.AcceptBttn,data.RefuseBttn);
    }
    // 拼接入住离店日期及间夜数，不在同一年时显示年份
    private void CheckinAndCheckoutTime(String arriveDate, String leaveDate) {
        String checkintime = DateTimeUtils.changeDateFormat(arriveDate);
        String leavetime = DateTimeUtils.changeDateFormat(leaveDate);
        if (!DateTimeUtils.isDateInOneYear(arriveDate,leaveDate,"yyyy-MM-dd")){
            checkintime = DateTimeUtils.changeDateFormat(arriveDate,"yyyy-MM-dd","yyyy年MM月dd日");
            leavetime = DateTimeUtils.changeDateFormat(leaveDate,"yyyy-MM-dd","yyyy年MM月dd日");
        }
        // The result has the form arrival-leave followed by "(共N晚)". For example, an interval of 3
        // days gives the suffix "(共3晚)".
        CheckinAndCheckoutTime = checkintime+"-"+leavetime;
        Calendar checkin = CalendarUtils.parseCalendar(arriveDate,"yyyy-MM-dd");
        Calendar checkout = CalendarUtils.parseCalendar(leaveDate,"yyyy-MM-dd");
        // The night count is the interval between the two parsed calendars, both read with the
        // same yyyy-MM-dd pattern as the year check above.
        int totalDays = DateTimeUtils.getIntervalDays(checkin,checkout);
        CheckinAndCheckoutTime = CheckinAndCheckoutTime+"(共"+totalDays+"晚)";
    }
    /**
     * 拒绝订单,根据拒单原因和选中状态
     * @param reason 拒单原因
     * @param remark 备注
     */
    public void refuseOrder(List<Integer> reason,String remark){
        RefuseOrderRequest req = new RefuseOrderRequest();
        // Both request types carry the logged-in user's id as LandlordId and the order id from the
        // loaded details, so details must have been loaded before either action is used.
        req.LandlordId= Account.getInstance().getLongUserId();
        req.OrderId= mData.OrderId;
        req.Reason = reason;
        req.Remark = remark;
        btnInteractor.refuseOrder(req,refuseOrderCallback);
    }
    /**
     * 接受订单
     */
    public void acceptOrder(){
        AcceptOrderRequest req = new AcceptOrderRequest();
        req.LandlordId= Account.getInstance().getLongUserId();
        req.OrderId= mData.OrderId;
        btnInteractor.acceptOrder(req,acceptOrderCallback);
        // Loading is shown after the request is handed off, and both outcomes of the accept
        // callback hide it again.
        getView().showLoading();
    }
    /**
     * 接口回调
     */
    private final OrderButtonInteractor.OnRefuseOrderCallBack refuseOrderCallback = new OrderButtonInteractor.OnRefuseOrderCallBack() {

        @Override
        public void onRefuseOrder() {
            // The result arrives asynchronously, so the view may already be detached by then.
            if (isAttached()) {
                getView().hideLoading();
                mView.refuseOrder();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if(isAttached()){
                getView().hideLoading();
                handleError(error);
            }
        }
    };
    private final OrderButtonInteractor.OnAcceptOrderCallBack acceptOrderCallback =new OrderButtonInteractor.OnAcceptOrderCallBack() {
        @Override
        public void onAcceptOrder() {
            if (isAttached()) {
                getView().hideLoading();
                mView.acceptOrder();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if(isAttached()){
                getView().hideLoading();
                handleError(error);
            }
        }
    };

}
