/*
 * Builds the customer-side order detail screen from an order details response and drives the
 * order's action buttons. setOtherPart casts the attached view to CustomerOrderDetailsView, stores
 * it in mView and pushes to it the house name, styled check-in and check-out dates, address,
 * contact buttons, booker info and a derived button state. The accessors read fields of mData,
 * which is inherited. Each action method builds a request from mData, hands it to the button
 * interactor with a callback field and shows loading. Each callback hides loading and reports
 * success or error to the view only while it is still attached.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailPresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.AddressInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.ConfirmCheckInRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.OrderPayRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.UrgeOrderRequest;

/**
 * 客户订单详情页的Presenter
 */
public class CustomerOrderDetailPresenter extends OrderDetailPresenter {
    /**
     * Assigned only in setOtherPart; the callbacks' calls through mView rely on that having run
     * first.
     */
    private CustomerOrderDetailsView mView;
    /**
     * Kept here as well as passed to the superclass, so the action methods can call the interactor
     * directly.
     */
    private OrderButtonInteractor btnInteractor;

    public CustomerOrderDetailPresenter(OrderDetailsInteractor orderDetailsInteractor, OrderButtonInteractor btnInteractor) {
        super(orderDetailsInteractor, btnInteractor);
        this.btnInteractor = btnInteractor;
    }

    @Override
    public void setOtherPart(OrderDetailsResp data) {
        // The cast assumes the attached view implements CustomerOrderDetailsView; any other view
        // throws a ClassCastException here.
        mView = (CustomerOrderDetailsView) getView();

        mView.renderHouseName(data.ApartmentName);
        mView.renderDate(getCheckInDate(data.ArriveDate), getCheckOutDate(data.LeaveDate),
                getDateDescribe(data.ArriveDate, data.LeaveDate, data.BookNumberDesc));
        mView.renderHouseAddress(data.ApartmentAddress, data.BaiduLat, data.BaiduLon);
        // Navigation is offered only when both coordinates are non-zero, as decided by
        // isNavigation.
        mView.renderHouseInfoBtnStatus(data.IMBttn, data.ConectLoanderBttn, isNavigation(data.BaiduLat, data.BaiduLon));
        mView.renderBookInfo(data.OrderId, data.CustomName, data.LodgerMobile, data.PassengerList);
        mView.renderOrderBtnStatus(getOrderBtnStatus(data));
    }

    /**
     * Copies the button flags from the response, then turns a cancellable order into a refundable
     * one for status types 2, 5 and 9. Example: IsCanCancel true with type 5 gives IsRefund true
     * and IsCanCancel false. With type 3 it gives IsRefund false and IsCanCancel stays true. With
     * IsCanCancel false, no type sets IsRefund.
     */
    private OrderBtnStatusInfo getOrderBtnStatus(OrderDetailsResp data) {
        OrderBtnStatusInfo btnStatus = new OrderBtnStatusInfo();
        btnStatus.IsCanCancel = data.IsCanCancel;
        btnStatus.IsComment = data.CommentBttn;
        btnStatus.PayBttn = data.PayBttn;
        btnStatus.OtherInfoBttn = data.OtherInfoBttn;
        btnStatus.ReBookingBttn = data.ReBookingBttn;
        btnStatus.UrgeBttn = data.UrgeBttn;
        btnStatus.ConfirmCheckInBttn = data.ConfirmCheckInBttn;
        if (data.IsCanCancel && (data.OrderStatusInfoType == 2 || data.OrderStatusInfoType == 5 || data.OrderStatusInfoType == 9)) {
            btnStatus.IsRefund = true;
            btnStatus.IsCanCancel = false;
        } else {
            btnStatus.IsRefund = false;
        }
        return btnStatus;
    }

    /**
     * A coordinate of exactly zero on either axis counts as missing, so a latitude of 0 returns
     * false whatever the longitude.
     */
    private boolean isNavigation(double lat, double lon) {
        if (lat == 0 || lon == 0) {
            return false;
        }
        return true;
    }

    /**
     * 获取离店时间
     */
    private SpannableString getCheckOutDate(String leaveDate) {
        // The spans below target this two-character suffix through length() - 2, so a suffix of
        // another length would move the styled range.
        String leavetime = DateTimeUtils.changeDateFormat(leaveDate) + " 离店";
        SpannableString checkoutSpan = new SpannableString(leavetime);
        // AbsoluteSizeSpan is built with dip false, so its size must be in pixels; this converts
        // 11sp to pixels for the current display metrics.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getView().getContext().getResources().getDisplayMetrics());
        // Example: a formatted date of 6 characters gives a 9-character string, so the size and
        // colour spans cover indices 7 to 9, which is the suffix only.
        checkoutSpan.setSpan(new AbsoluteSizeSpan(textSize, false), leavetime.length() - 2, leavetime.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        checkoutSpan.setSpan(new ForegroundColorSpan(getView().getContext().getResources().getColor(R.color.gray_3A3A3A)),
                leavetime.length() - 2, leavetime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return checkoutSpan;
    }

    /**
     * 获取入住时间
     */
    public SpannableString getCheckInDate(String inDate) {
        // Same styling as getCheckOutDate with a different two-character suffix. Both methods read
        // resources through getView(), so a view must be attached when they are called.
        String checkintime = DateTimeUtils.changeDateFormat(inDate) + " 入住";
        SpannableString checkinSpan = new SpannableString(checkintime);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getView().getContext().getResources().getDisplayMetrics());
        checkinSpan.setSpan(new AbsoluteSizeSpan(textSize, false), checkintime.length() - 2, checkintime.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        checkinSpan.setSpan(new ForegroundColorSpan(getView().getContext().getResources().getColor(R.color.gray_3A3A3A)),
                checkintime.length() - 2, checkintime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return checkinSpan;
    }

    /**
     * 获取订单的时间描述
     */
    public String getDateDescribe(String startTime, String endTime, String bookCount) {
        // Both dates are parsed with the pattern yyyy-MM-dd. Example: an interval of 3 days yields
        // "(共3晚/" followed by bookCount and ")".
        int days = DateTimeUtils.getIntervalDays(startTime, endTime, "yyyy-MM-dd");
        return "(共" + days + "晚/" + bookCount + ")";
    }

    /**
     * 获取房源Id
     */
    public long getApartmentId() {
        // This and the accessors below return fields of the response stored in mData, so order
        // details must already be loaded.
        return mData.ApartmentId;
    }

    public String getLandlordNumber() {
        return mData.LandlordMobile;
    }

    public long getLandlordId() {
        return mData.LandloardId;
    }

    public String getLandlordName() {
        return mData.LandlordName;
    }

    /**
     * Gathers the coordinates, address and name from mData into a new AddressInfo for the caller.
     */
    public AddressInfo getAddressInfo() {
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.BaiduLat = mData.BaiduLat;
        addressInfo.BaiduLon = mData.BaiduLon;
        addressInfo.ApartmentAddress = mData.ApartmentAddress;
        addressInfo.ApartmentName = mData.ApartmentName;
        return addressInfo;
    }

    /**
     * 获取订单号
     */
    @Override
    public String getOrderId() {
        return mData.OrderId;
    }

    /**
     * The callbacks are final fields, so each request type reuses one instance for every call.
     */
    private final OrderButtonInteractor.OnUrgeOrderCallBack urgeOrderCallback = new OrderButtonInteractor.OnUrgeOrderCallBack() {

        @Override
        public void onUrgeOrder() {
            // isAttached prevents updating a view that detached while the request was running.
            if (isAttached()) {
                getView().hideLoading();
                mView.urgeOrderSuccess();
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

    private final OrderButtonInteractor.OnConfirmCheckInOrderCallBack confirmCallback = new OrderButtonInteractor.OnConfirmCheckInOrderCallBack() {

        @Override
        public void onConfirmCheckInOrder() {
            if (isAttached()) {
                getView().hideLoading();
                mView.confirmCheckinSuccess();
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

    private final OrderButtonInteractor.OnContinuePayCallBack continuePayCallback = new OrderButtonInteractor.OnContinuePayCallBack() {
        @Override
        public void onContinuePay(boolean isContinue, OrderListItem data) {
            // The item passed back is unused; the view receives mData, the order shown on this
            // screen. When isContinue is false, only loading is hidden.
            if (isAttached()) {
                getView().hideLoading();
                if (isContinue) {
                    mView.toPayOrder(mData);
                }
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (isAttached()) {
                getView().hideLoading();
                Exception exception = errorBundle.getException();
                // A ServerException with code 318 goes to toPayOrderFailed instead of the shared
                // handleError path; every other error goes to handleError.
                if (exception instanceof ServerException && ((ServerException) exception).getErrorCode() == 318) {
                    mView.toPayOrderFailed();
                } else {
                    handleError(errorBundle);
                }
            }
        }
    };

    /**
     * The urge request is keyed by GorderId, while confirm check-in and cancel use OrderId.
     */
    public void reminderOrder() {
        UrgeOrderRequest urgeOrderRequest = new UrgeOrderRequest();
        urgeOrderRequest.gorderId = mData.GorderId;

        btnInteractor.urgeOrder(urgeOrderRequest, urgeOrderCallback);
        // The request is handed to the interactor before loading is shown; the callback's
        // hideLoading ends the loading state.
        getView().showLoading();
    }

    public void confirmCheckin() {
        ConfirmCheckInRequest request = new ConfirmCheckInRequest();
        request.orderId = mData.OrderId;
        btnInteractor.confirmCheckIn(request, confirmCallback);
        getView().showLoading();
    }

    public void continuePay() {
        OrderPayRequest request = new OrderPayRequest();
        // Also keyed by GorderId; the result arrives in continuePayCallback.
        request.GorderId = mData.GorderId;
        btnInteractor.continuePayOrder(request, continuePayCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnCancelOrderCallBack cancelOrderCallBack = new OrderButtonInteractor.OnCancelOrderCallBack() {

        @Override
        public void onCancelOrder() {
            if (isAttached()) {
                getView().hideLoading();
                mView.CancelOrderSuccess();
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
     * Besides OrderId, the cancel request carries the user id taken from the Account singleton.
     */
    public void CancelOrder() {
        CancelOrderRequest cancelRequest = new CancelOrderRequest();
        cancelRequest.OrderId = mData.OrderId;
        cancelRequest.UserId = Account.getInstance().getUserId();
        btnInteractor.cancelOrder(cancelRequest, cancelOrderCallBack);
        getView().showLoading();
    }

    /**
     * Reads mData directly, like the other accessors, so it assumes the order details have already
     * been loaded.
     */
    public String getCityId() {
        return mData.CityId;
    }

    public String getCityName(){
        return mData.CityName;
    }
}
