/*
 * Drives the order-filling screen for a rental house. initData seeds the current dates and request
 * objects from the incoming product request, then loads stored passengers, saved contact details
 * and product details; each successful details load triggers a price request whose result fixes
 * the available unit count and the totals. The presenter holds the shared state that the view
 * reads back through its getters: current dates, unit count, passenger bound, full and selected
 * passenger lists, and the latest product and price responses. Date-picker and traveller-picker
 * results update that state and re-fetch data. createOrder fills one CreateOrderReq, validates
 * price, contact and passenger rules, submits it, and on success opens the booking-submitted page
 * and finishes this activity.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.request.PassengerInfoList;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailItem;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.ReserveDaysPriceItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.commonuser.CommonUserInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.order.FillOrderInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.ProductCheckinNotes;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stored passenger loads come back through the PassengerInteractor.Callback methods, mainly
 * onPassengerDataGeted.
 */
public class FillOrderPresenter extends BasePresenter<IFillOrderView> implements PassengerInteractor.Callback {
    /**
     * Shared-preference keys: validateAndSubmit writes the last accepted contact name and phone
     * under them, and initContactInfo reads them back on the next visit.
     */
    static final String CELLNAME = "Cellname";
    static final String CELLPHONE = "Cellphone";
    /**
     * Upper cap on units, applied only in getLeftHouse; renderProductNum clamps against the raw
     * LeftHouseAmount instead.
     */
    static final int MAX_PRODUCT_NUM = 10;

    private FillOrderInteractor mFillOrderInteractor;
    private ProductDetailsInteractor mProductDetailsInteractor;
    /**
     * Null until the first price load; getTotalPrice and getTotalDiscountMoney dereference it
     * directly, so anything that renders totals needs a completed price load first.
     */
    private PriceDetailsResp mPriceDetailsResp;
    private GetProductDetailsReq mGetProductDetailsReq;
    private GetPriceDetailsReq mGetPriceDetailsReq;
    /**
     * Created once in the constructor and reused; each createOrder call overwrites its fields
     * rather than starting from a fresh object.
     */
    private CreateOrderReq mCreateOrderReq;
    /**
     * Both dates are "yyyy-MM-dd" strings; setDateInfo shows substring(5), which drops the "yyyy-"
     * prefix and leaves "MM-dd".
     */
    private String mCurrCheckInDate;
    private String mCurrCheckOutDate;
    /**
     * Units being booked; starts at 1 and is kept at 1 or more by renderProductNum, but
     * setCurrProductNum stores whatever it is given.
     */
    private int mCurrProductNum = 1;
    private FillOrderActivity mActivity;
    /**
     * Starts at 1 and is recomputed by setMinTraveller; validateAndSubmit uses it as the upper
     * passenger count for CommonUserType 3.
     */
    private int mMinTraveller = 1;
    private List<Passenger> mPassengerList = new ArrayList<>();
    /**
     * Selected subset of the stored passengers; onPassengerDataGeted rebuilds it from the stored
     * list after every reload.
     */
    private List<Passenger> mSelectedPassengerList = new ArrayList<>();
    private PassengerInteractorImp mPassengerInteractorImp;
    /**
     * Null until the first details load, so getHouseBaseInfo, getCommonUserInfo and
     * getBookingCancelRule return null until then.
     */
    private ProductDetailsResp mProductDetailsResp;

    FillOrderPresenter(FillOrderActivity activity, FillOrderInteractor fillOrderInteractor, ProductDetailsInteractor productDetailsInteractor) {
        mFillOrderInteractor = fillOrderInteractor;
        mProductDetailsInteractor = productDetailsInteractor;
        mActivity = activity;
        mCreateOrderReq = new CreateOrderReq();
    }

    /**
     * The order matters: the passenger interactor must exist before getPassengerData, and
     * mGetPriceDetailsReq must be built before getProductDetails, whose callback fills and sends
     * it. The caller's MhotelId is always replaced with "-1". Because details are not loaded yet,
     * getUnit here yields an empty unit, so the first rendered count is plain "1".
     */
    void initData(GetProductDetailsReq getProductDetailsReq) {
        mGetProductDetailsReq = getProductDetailsReq;
        mGetProductDetailsReq.MhotelId = "-1";
        mCurrCheckInDate = getProductDetailsReq.checkInDate;
        mCurrCheckOutDate = getProductDetailsReq.checkOutDate;
        mPassengerInteractorImp = new PassengerInteractorImp(mActivity, this);
        getPassengerData();
        initPriceDetailsReq();
        getProductDetails();
        setDateInfo();
        initContactInfo();
        renderProductNum(1);
        getView().renderElongRule();
    }

    /**
     * The result arrives asynchronously in onPassengerDataGeted, which also re-matches the current
     * selection.
     */
    void getPassengerData() {
        mPassengerInteractorImp.getPassengerData();
    }

    /**
     * Prefers the values saved by the last successful validation and falls back to the account
     * nickname and real phone number only when the saved value is empty.
     */
    private void initContactInfo() {
        String name = CustomerUtils.getStringFromSP(getContext(), CELLNAME);
        if (TextUtils.isEmpty(name)) {
            name = Account.getInstance().getNickName();
        }
        String phone = CustomerUtils.getStringFromSP(getContext(), CELLPHONE);
        if (TextUtils.isEmpty(phone)) {
            phone = Account.getInstance().getRealPhoneNumber();
        }
        getView().renderContactInfo(name, phone);
    }

    /**
     * If getIntervalDays or getDayDesc throws, the dates are still rendered, with the night count
     * and day descriptions left blank.
     */
    private void setDateInfo() {
        try {
            String days = getTotalDays() + "";
            String inDateDesc = DateTimeUtils.getDayDesc(mCurrCheckInDate);
            String outDateDesc = DateTimeUtils.getDayDesc(mCurrCheckOutDate);
            getView().renderDate(days, mCurrCheckInDate.substring(5), inDateDesc, mCurrCheckOutDate.substring(5), outDateDesc);
        } catch (Exception e) {
            e.printStackTrace();
            getView().renderDate("", mCurrCheckInDate.substring(5), "", mCurrCheckOutDate.substring(5), "");
        }
    }

    /**
     * Nights between the current check-in and check-out; createOrder sends this value as
     * totalDays.
     */
    private int getTotalDays() {
        return DateTimeUtils.getIntervalDays(mCurrCheckInDate, mCurrCheckOutDate, "yyyy-MM-dd");
    }

    /**
     * Copies the identifiers from the product request; UserId is set only when logged in, and the
     * dates are filled later by getPriceDetails on every call.
     */
    private void initPriceDetailsReq() {
        mGetPriceDetailsReq = new GetPriceDetailsReq();
        mGetPriceDetailsReq.HouseId = "" + mGetProductDetailsReq.houseId;
        mGetPriceDetailsReq.ChannelId = mGetProductDetailsReq.ChannelId;
        mGetPriceDetailsReq.HotelId = mGetProductDetailsReq.HotelId;
        mGetPriceDetailsReq.RatePlanId = mGetProductDetailsReq.RatePlanId;
        mGetPriceDetailsReq.RoomTypeId = mGetProductDetailsReq.RoomTypeId;
        if (Account.getInstance().isLogin()) {
            mGetPriceDetailsReq.UserId = Account.getInstance().getUserId();
        }
    }

    /**
     * The loading indicator shown here is hidden by the price callback or by an error. The
     * response is stored even when the view has detached, but the follow-up price request and
     * rendering run only while attached.
     */
    private void getProductDetails() {
        getView().showLoading();
        mProductDetailsInteractor.getDetailsData(mGetProductDetailsReq, new ProductDetailsInteractor.Callback() {
            @Override
            public void onDetailsDataLoaded(ProductDetailsResp data) {
                mProductDetailsResp = data;
                if (isAttached()) {
                    getPriceDetails();
                    renderHouseInfo();

                    // 处理取消规则
                    BookingCancelRule rule = getBookingCancelRule();
                    boolean isHasRules = false;
                    // The rule counts as having rules only when CancelRulesForOrder is non-empty;
                    // a missing rule renders an empty description.
                    if (rule != null && YouFangUtils.isNotEmpty(rule.CancelRulesForOrder)) {
                        isHasRules = true;
                    }
                    getView().renderCancelRule(rule == null ? "" : rule.CancelRuleDesc, isHasRules);

                    // Requires HouseBaseInfo in the response, since MaxOccupancy is read without a
                    // null check; the value passes through as a string.
                    getView().renderMaxCheckInPeopleNum(getUnit(), getHouseBaseInfo().MaxOccupancy);
                    getView().renderFrequentTraveller();
                    // setMinTraveller dereferences CommonUserInfo, so it is called only when that
                    // object is present.
                    if (YouFangUtils.isNotNull(getCommonUserInfo())) {
                        setMinTraveller();
                    }
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(error);
                }
            }
        });
    }

    /**
     * Sets the passenger bound from CommonUserType: type 2 allows one per unit, and type 3 allows
     * units times MaxOccupancy. For example, 2 units and a MaxOccupancy of "4" give 8. It runs
     * when product details load and when the unit count changes.
     */
    private void setMinTraveller() {
        if (2 == getCommonUserInfo().CommonUserType) {
            mMinTraveller = mCurrProductNum;
        }
        if (3 == getCommonUserInfo().CommonUserType) {
            // A non-numeric MaxOccupancy makes parseInt throw, and this method does not catch it;
            // CommonUserType values other than 2 and 3 leave the bound unchanged.
            int maxCheckInNum = Integer.parseInt(getHouseBaseInfo().MaxOccupancy);
            mMinTraveller = mCurrProductNum * maxCheckInNum;
        }
    }

    /**
     * Rental code 0 yields a whole-unit label plus the room and lobby description, 1 and 2 yield
     * their labels only, and any other code leaves both empty. A parse failure, including a
     * missing HouseBaseInfo, is caught and also leaves both empty.
     */
    private void renderHouseInfo() {
        String houseName = mProductDetailsResp.HouseTitle;
        String imageUrl = "";
        String rentalType = "";
        String roomDesc = "";
        if (mProductDetailsResp.HouseBaseInfo != null) {
            // Swaps the "/i/ori/" path segment of the cover URL for "/i/AH100_100/"; the rest of
            // the URL is kept.
            imageUrl = mProductDetailsResp.HouseBaseInfo.CoverPicUrl.replace("/i/ori/", "/i/AH100_100/");
        }
        try {
            switch (Integer.parseInt(getHouseBaseInfo().RentalTypeCode)) {
                case 0:
                    rentalType = "整套";
                    roomDesc = getHouseBaseInfo().RoomAndLobbyDesc;
                    break;
                case 1:
                    rentalType = "单间";
                    break;
                case 2:
                    rentalType = "床位";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rentalType = "";
            roomDesc = "";
        }
        getView().renderHouseInfo(imageUrl, houseName, rentalType, roomDesc);
    }

    /**
     * Dates are taken from current state on each call, so a new date selection re-prices. When
     * base info is loaded, its channel, hotel, rate-plan and room-type ids override the ones
     * copied from the product request.
     */
    private void getPriceDetails() {
        mGetPriceDetailsReq.CheckInDate = mCurrCheckInDate;
        mGetPriceDetailsReq.CheckOutDate = mCurrCheckOutDate;
        if (YouFangUtils.isNotNull(getHouseBaseInfo())) {
            mGetPriceDetailsReq.ChannelId = getHouseBaseInfo().ChannelId;
            mGetPriceDetailsReq.HotelId = getHouseBaseInfo().HotelId;
            mGetPriceDetailsReq.RatePlanId = getHouseBaseInfo().RatePlanId;
            mGetPriceDetailsReq.RoomTypeId = getHouseBaseInfo().RoomTypeId;
        }
        mFillOrderInteractor.getPriceDetails(mGetPriceDetailsReq, new FillOrderInteractor.OnGetPriceDetailsCallBack() {
            @Override
            public void onGetPriceDetails(PriceDetailsResp data) {
                mPriceDetailsResp = data;
                if (isAttached()) {
                    getView().renderLeaveProductNum(data.LeftHouseAmount + getUnit());
                    // Clamps the unit count to the units still available, so a date change that
                    // lowers availability also lowers the selection before totals are re-rendered.
                    renderProductNum(data.LeftHouseAmount);
                    renderPriceDetails();
                }
                getView().hideLoading();
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(error);
                }
            }
        });
    }

    /**
     * The total is rounded to two decimals for display, and the discount line comes from
     * getTotalDiscountMoney, already scaled by the unit count.
     */
    private void renderPriceDetails() {
        double TotalPrice = getTotalPrice();
        getView().renderPriceDetail(MathUtils.roudingDouble(TotalPrice, 2) + "", mPriceDetailsResp.priceDescription);
        getView().renderDiscountPriceinfo(getTotalDiscountMoney());
    }

    /**
     * The online deposit is counted once and the online pay amount once per unit. For example,
     * deposit 200, pay amount 300 and 2 units give 200 + 300 × 2 = 800.
     */
    private double getTotalPrice() {
        return mPriceDetailsResp.OnlineDepositAmount + mPriceDetailsResp.OnlinePayAmount * mCurrProductNum;
    }

    /**
     * Does nothing before a price load. The per-day list is rebuilt on each call, so repeated
     * submits do not accumulate entries, and each day carries its original, unscaled price.
     */
    private void setPriceParams() {
        if (YouFangUtils.isNull(mPriceDetailsResp)) {
            return;
        }

        mCreateOrderReq.reserveDaysPriceList = new ArrayList<>();
        if (YouFangUtils.isNotEmpty(mPriceDetailsResp.PriceDetail)) {
            for (PriceDetailItem priceDetailItem : mPriceDetailsResp.PriceDetail) {
                ReserveDaysPriceItem item = new ReserveDaysPriceItem();
                item.price = priceDetailItem.OriginalPrice + "";
                item.reserveDay = priceDetailItem.Date;
                item.discountMoney = priceDetailItem.DiscountMoney;
                mCreateOrderReq.reserveDaysPriceList.add(item);
            }
        }

        mCreateOrderReq.sumPayPrice = MathUtils.roudingDouble(getTotalPrice(), 2) + "";
        mCreateOrderReq.depositOffline = mPriceDetailsResp.OfflineDepositAmount + "";
        mCreateOrderReq.depositOnline = mPriceDetailsResp.OnlineDepositAmount + "";
        // getTotalDiscountMoney already multiplies by the unit count, so this value is not scaled
        // again here.
        mCreateOrderReq.discountTotalMoney = getTotalDiscountMoney() + "";

        // TotalHousePrice must be numeric, since Double.valueOf throws otherwise; only
        // TotalServicePrice has an empty-string fallback of 0.
        Double totalHousePrice = Double.valueOf(mPriceDetailsResp.TotalHousePrice);
        //  totleServiePrice 的字段可能为空
        Double totalServicePrice;
        if (TextUtils.isEmpty(mPriceDetailsResp.TotalServicePrice)) {
            totalServicePrice = 0.0d;
        } else {
            totalServicePrice = Double.valueOf(mPriceDetailsResp.TotalServicePrice);
        }
        //  按商品数量计算总价
        mCreateOrderReq.sumPrice = MathUtils.roudingDouble(totalHousePrice * mCurrProductNum, 2) + "";
        // sumPrice and roomCharge are the same house total scaled by units. For example, 450.5 and
        // 3 units give 1351.5; the service charge is scaled the same way.
        mCreateOrderReq.roomCharge = MathUtils.roudingDouble(totalHousePrice * mCurrProductNum, 2) + "";
        mCreateOrderReq.serviceCharge = MathUtils.roudingDouble(totalServicePrice * mCurrProductNum, 2) + "";
    }

    /**
     * Clamps first to leftNum and then to at least 1, so a current count of 5 with 3 left becomes
     * 3, and 0 left still shows 1.
     */
    private void renderProductNum(int leftNum) {
        if (mCurrProductNum > leftNum) {
            mCurrProductNum = leftNum;
        }
        if (mCurrProductNum < 1) {
            mCurrProductNum = 1;
        }
        getView().renderProductNum(mCurrProductNum + getUnit());
    }

    /**
     * Uses the same rental-code mapping as renderHouseInfo; an unknown code or any exception gives
     * an empty unit.
     */
    private String getUnit() {
        String unit = "";
        try {
            switch (Integer.parseInt(getHouseBaseInfo().RentalTypeCode)) {
                case 0:
                    unit = "套";
                    break;
                case 1:
                    unit = "间";
                    break;
                case 2:
                    unit = "位";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            unit = "";
        }
        return unit;
    }

    /**
     * Returns silently before product details load. Every field is refreshed from current state,
     * the phone is joined with its area code, and setPriceParams must run before validateAndSubmit
     * because validation reads sumPrice.
     */
    void createOrder(String contactName, String realPhone, String phoneAreaCode) {
        if (YouFangUtils.isNull(mProductDetailsResp)) {
            return;
        }

        MsLog.d("FillOrderPresenter", "realPhone:" + realPhone + ";contactName:" + contactName + ";phoneAreaCode:" + phoneAreaCode);
        String phoneWithAreaCode = Validator.getPhoneNumber(phoneAreaCode, realPhone);

        mCreateOrderReq.houseId = mGetProductDetailsReq.houseId + "";
        mCreateOrderReq.totalDays = getTotalDays();
        mCreateOrderReq.customerName = contactName;
        mCreateOrderReq.contactMobile = phoneWithAreaCode;
        mCreateOrderReq.buyCount = mCurrProductNum;
        mCreateOrderReq.arriveDate = mCurrCheckInDate;
        mCreateOrderReq.leaveDate = mCurrCheckOutDate;
        mCreateOrderReq.passengerInfoList = getPassengerInfoList();
        mCreateOrderReq.userId = Account.getInstance().getUserId();
        // True only when a cancel rule exists and its IsCancelRule flag is set.
        mCreateOrderReq.ruleType = isCanCancel();
        // The current time in milliseconds, so each submit carries a new traceId.
        mCreateOrderReq.traceId = System.currentTimeMillis() + "";
        mCreateOrderReq.outerOrigin = "android";
        mCreateOrderReq.searchTraceId = mGetProductDetailsReq.searchTraceId;
        mCreateOrderReq.SaleChannel = CustomerUtils.getSaleChannel(getView().getContext());

        if (YouFangUtils.isNotNull(getHouseBaseInfo())) {
            mCreateOrderReq.hotelId = getHouseBaseInfo().HotelId;
            mCreateOrderReq.channelId = getHouseBaseInfo().ChannelId;
            mCreateOrderReq.ratePlanId = getHouseBaseInfo().RatePlanId;
            mCreateOrderReq.roomTypeId = getHouseBaseInfo().RoomTypeId;
        }
        setPriceParams();
        //  提交前的validator工作和明确用户常用人校验工作
        validateAndSubmit(phoneAreaCode);
    }

    private boolean isCanCancel() {
        return YouFangUtils.isNotNull(getBookingCancelRule()) && getBookingCancelRule().IsCancelRule;
    }

    /**
     * Server error codes 106, 108 and 10000342 make renderCreateOrderError receive true, and other
     * server codes make it receive false. Exceptions that are not ServerException go through the
     * shared handleError.
     */
    private void createOrderInternal() {
        getView().showLoading();
        mFillOrderInteractor.createOrder(mCreateOrderReq, new FillOrderInteractor.OnOrderCreatedCallBack() {
            @Override
            public void onOrderCreated(CreateOrderResp data) {
                if (isAttached()) {
                    onCreateOrderSuccess(data);
                }
                // The event is reported on success whether or not the view is still attached.
                EventReportTools.setIf("10000");
                getView().hideLoading();
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    Exception e = error.getException();
                    if (e instanceof ServerException) {
                        int code = ((ServerException) e).getErrorCode();
                        if (106 == code || 108 == code || 10000342 == code) {
                            getView().renderCreateOrderError(error.getErrorMessage(), true);
                        } else {
                            getView().renderCreateOrderError(error.getErrorMessage(), false);
                        }
                    } else {
                        handleError(error);
                    }
                }
            }
        });
    }

    /**
     * Passes the order both as a BookSubmittedParam and as separate extras. The separate copy is
     * converted to the other CreateOrderReq class by a fastjson round trip, so only fields whose
     * JSON names match carry over. This activity then finishes.
     */
    private void onCreateOrderSuccess(CreateOrderResp data) {
        Intent intent = new Intent(mActivity, BookingSubmitedActivity.class);
        BookSubmittedParam param = new BookSubmittedParam();
        param.gorderId = data.gorderId;
        param.orderId = data.orderId;
        param.apartmentName = mProductDetailsResp.HouseTitle;
        // Assigned before the request is stored in param and before the JSON copy is made, so both
        // carry the rule text.
        mCreateOrderReq.ruleContent = getBookingCancelRuleString();
        param.createOrderReq = mCreateOrderReq;
        param.isConfirm = mProductDetailsResp.IsConfirm;
        param.payEndTimeDesc = data.payEndTimeDesc;
        intent.putExtra("bookSubmitedParams", param);
        // The booking-submitted page reads the order from separate extras, as the older booking
        // form sends them; the amount it charges is what this form shows to pay online.
        com.velralio.android.specialhouse.request.CreateOrderReq orderReqParams = JSON.parseObject(JSON.toJSONString(mCreateOrderReq),
                com.velralio.android.specialhouse.request.CreateOrderReq.class);
        // Puts the online payable amount into sumPrice of the copy only; mCreateOrderReq keeps its
        // house-price sumPrice.
        orderReqParams.sumPrice = mCreateOrderReq.sumPayPrice;
        intent.putExtra("gorderId", data.gorderId);
        intent.putExtra("orderId", data.orderId);
        intent.putExtra("apartmentName", param.apartmentName);
        intent.putExtra("orderReqParams", orderReqParams);
        intent.putExtra("isConfirm", param.isConfirm);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Items are numbered by their list index plus one, so a skipped item leaves a gap, for example
     * "1." then "3.". An item is skipped only when both Title and Detail equal a single space.
     */
    private String getBookingCancelRuleString() {
        BookingCancelRule rules = getBookingCancelRule();
        StringBuilder result = new StringBuilder();
        if (rules != null && YouFangUtils.isNotEmpty(rules.CancelRulesForOrder)) {
            for (int i = 0; i < rules.CancelRulesForOrder.size(); i++) {
                CancelRulesForOrder item = rules.CancelRulesForOrder.get(i);
                if (!" ".equals(item.Title) || !" ".equals(item.Detail)) {
                    result.append(i + 1);
                    result.append(".");
                    result.append(item.Title);
                    result.append(item.Detail);
                    result.append("\n");
                }
            }
        }
        return result.toString();
    }

    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    /**
     * Checks run in order: price, name, sensitive words, phone, then passenger count, and the
     * first failure shows a toast and stops. An empty, non-numeric or zero sumPrice shows the
     * network-error toast.
     */
    private void validateAndSubmit(String phoneAreaCode) {
        if (YouFangUtils.isNull(mPriceDetailsResp)) {
            return;
        }

        if (TextUtils.isEmpty(mCreateOrderReq.sumPrice)) {
            showToast("网络错误");
            return;
        } else {
            try {
                if (Double.parseDouble(mCreateOrderReq.sumPrice) == 0) {
                    showToast("网络错误");
                    return;
                }
            } catch (Exception e) {
                showToast("网络错误");
                return;
            }
        }
        if (TextUtils.isEmpty(mCreateOrderReq.customerName)) {
            showToast(getString(R.string.fill_order_contact_hint));
            return;
        } else if (!ElongValidator.validateName(mCreateOrderReq.customerName)) {
            showToast("请输入真实的入住人姓名，支持全部为汉字或全部为英文字母");
            return;
        }
        if (InputFilterUtils.containsSensitiveWords(mCreateOrderReq.customerName, getView().getContext(), false)) {
            showToast("不能输入先生、小姐");
            return;
        }

        // The name is saved once it passes its checks, even if the phone check below then fails;
        // the phone is saved only when valid.
        CustomerUtils.saveToSP(getContext(), CELLNAME, mCreateOrderReq.customerName);
        if (!Validator.isValidPhoneNo(mCreateOrderReq.contactMobile)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(phoneAreaCode, getView().getContext());
            return;
        } else {
            CustomerUtils.saveToSP(getContext(), CELLPHONE, mCreateOrderReq.contactMobile);
            // Without CommonUserInfo, or for types other than 1, 2 and 3, no passenger count is
            // enforced.
            if (YouFangUtils.isNotNull(getCommonUserInfo())) {
                if (getCommonUserInfo().CommonUserType == 1) {
                    //必须正好填一位入住人
                    if (mSelectedPassengerList.size() != 1) {
                        showToast("只需填写1位入住人");
                        return;
                    }
                }
                if (getCommonUserInfo().CommonUserType == 2) {
                    //以房间为单位，至少每个房间一位入住人，没填满则toast提示："还需填写X位入住人"
                    if (mSelectedPassengerList.size() < 1 || mCreateOrderReq.buyCount - mSelectedPassengerList.size() > 0) {
                        showToast("还需填写" + (mCreateOrderReq.buyCount - mSelectedPassengerList.size()) + "位入住人");
                        return;
                    }

                }
                if (getCommonUserInfo().CommonUserType == 3) {
                    //入住人数不在1到X人之间时，toast提示："请填写至少1人,最多X人入住人"
                    if (mSelectedPassengerList.size() < 1 || mSelectedPassengerList.size() > mMinTraveller) {
                        showToast("请填写至少1人，最多" + mMinTraveller + "人入住人");
                        return;
                    }
                }
            }
            createOrderInternal();
        }
    }

    public CommonUserInfo getCommonUserInfo() {
        return YouFangUtils.isNull(mProductDetailsResp) ? null : mProductDetailsResp.CommonUserInfo;
    }

    PriceDetailsResp getPriceDetailsResp() {
        return mPriceDetailsResp;
    }

    /**
     * Requires loaded product details; it reads mProductDetailsResp directly.
     */
    ProductCheckinNotes getProductCheckinNotes() {
        ProductCheckinNotes notes = new ProductCheckinNotes();
        notes.HouseTitle = mProductDetailsResp.HouseTitle;
        notes.HouseBaseInfo = mProductDetailsResp.HouseBaseInfo;
        notes.BookingCancelRule = mProductDetailsResp.BookingCancelRule;
        notes.DepositInfos = mProductDetailsResp.DepositInfos;
        return notes;
    }

    Serializable getFacilities() {
        // Returns null when base info is missing; otherwise the facilities list is cast to
        // ArrayList to be passed as a Serializable.
        return YouFangUtils.isNull(getHouseBaseInfo()) ? null : (ArrayList) this.getHouseBaseInfo().NewFacilities;
    }

    HouseBaseInfo getHouseBaseInfo() {
        return YouFangUtils.isNull(mProductDetailsResp) ? null : mProductDetailsResp.HouseBaseInfo;
    }

    BookingCancelRule getBookingCancelRule() {
        return YouFangUtils.isNull(mProductDetailsResp) ? null : mProductDetailsResp.BookingCancelRule;
    }


    /**
     * Returns the presenter's own list rather than a copy, so changes made by the view are what
     * createOrder submits.
     */
    ArrayList<Passenger> getPassengerList() {
        return (ArrayList<Passenger>) mPassengerList;
    }

    ArrayList<Passenger> getSelectedPassengerList() {
        return (ArrayList<Passenger>) mSelectedPassengerList;
    }

    private void clearSelectedPassengerList() {
        mSelectedPassengerList.clear();
    }

    int getMinTraveller() {
        return mMinTraveller;
    }

    /**
     * Falls back to the current date when the stored string cannot be parsed.
     */
    Calendar getCheckInDate() {
        Calendar calendarFromString = null;
        try {
            calendarFromString = DateTimeUtils.getCalendarFromString(mCurrCheckInDate, "yyyy-MM-dd");
        } catch (Exception e) {
            calendarFromString = Calendar.getInstance();
        }
        return calendarFromString;

    }

    Calendar getCheckOutDate() {
        Calendar calendarFromString = null;
        try {
            calendarFromString = DateTimeUtils.getCalendarFromString(mCurrCheckOutDate, "yyyy-MM-dd");
        } catch (Exception e) {
            calendarFromString = Calendar.getInstance();
        }
        return calendarFromString;
    }

    /**
     * Returns 0 when the request's houseId is not a valid long.
     */
    long getHouseId() {
        long houseId = 0;
        try {
            houseId = Long.parseLong(mGetProductDetailsReq.houseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return houseId;
    }

    /**
     * No clamping happens here; callers must pass a value between 1 and getLeftHouse().
     */
    void setCurrProductNum(int num) {
        mCurrProductNum = num;
        if (YouFangUtils.isNotNull(getCommonUserInfo())) {
            setMinTraveller();
        }
        renderPriceDetails();
    }

    int getCurrProductNum() {
        return mCurrProductNum;
    }

    /**
     * Returns LeftHouseAmount capped at MAX_PRODUCT_NUM, so 25 left gives 10; before any price
     * load the exception is swallowed and 0 is returned.
     */
    int getLeftHouse() {
        int i = 0;
        try {
            i = mPriceDetailsResp.LeftHouseAmount;
            if (i > MAX_PRODUCT_NUM) {
                i = MAX_PRODUCT_NUM;
            }
        } catch (Exception e) {

        }
        return i;
    }

    /**
     * Both dates are normalised to "yyyy-MM-dd", re-rendered, and a full product reload follows,
     * which also re-prices and re-clamps the unit count.
     */
    void onSelectDateBack(Intent data) {
        if (YouFangUtils.isNull(data)) {
            return;
        }
        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
        if (YouFangUtils.isNull(param)) {
            return;
        }
        mCurrCheckInDate = DateTimeUtils.formatDateByPattern(param.checkInDate, "yyyy-MM-dd");
        mCurrCheckOutDate = DateTimeUtils.formatDateByPattern(param.checkOutDate, "yyyy-MM-dd");
        setDateInfo();
        getProductDetails();
    }


    //选择常用人
    void onSelectFrequentTravellerBack(Intent data) {
        // The returned list replaces the selection entirely, and an empty or missing list leaves
        // it cleared; the storage reload then re-matches it in onPassengerDataGeted.
        List<Passenger> passengers = (List<Passenger>) data.getExtras().getSerializable("selectedPassengerList");
        clearSelectedPassengerList();
        if (YouFangUtils.isNotEmpty(passengers)) {
            mSelectedPassengerList = passengers;
        }
        getPassengerData();
    }

    //添加常用人
    void onAddFrequentTravellerBack(Intent data) {
        // Appends the new passenger and reloads, so it stays selected only if the reloaded stored
        // list contains an equal entry.
        Passenger passenger = (Passenger) data.getExtras().get("Passenger");
        if (!YouFangUtils.isNull(passenger)) {
            mSelectedPassengerList.add(passenger);
            getPassengerData();
        }
    }


    //编辑常用人
    void onEditFrequentTravellerBack(Intent data) {
        // position indexes the selected list; a delete removes that entry, and an edit replaces it
        // at the same index.
        Bundle bundle = data.getExtras();
        Passenger passenger = (Passenger) bundle.get("Passenger");
        int position = (int) bundle.get("position");
        boolean isDelete = (boolean) bundle.get("isDelete");
        if (isDelete) {
            mSelectedPassengerList.remove(position);
        } else {
            mSelectedPassengerList.remove(position);//去掉同等位置对象
            mSelectedPassengerList.add(position, passenger);
        }
        getPassengerData();
    }


    @Override
    public void onPassengerDataGeted(List<Passenger> passengerList) {
        if (YouFangUtils.isEmpty(passengerList)) {
            mPassengerList.clear();
            mSelectedPassengerList.clear();
            getView().renderFrequentTraveller();
        } else {
            mPassengerList = new ArrayList<>(passengerList);
            if (YouFangUtils.isNotEmpty(mSelectedPassengerList)) {
                List<Passenger> list = new ArrayList<>(mSelectedPassengerList);
                mSelectedPassengerList.clear();
                for (Passenger passenger : mPassengerList) {
                    if (list.contains(passenger)) {
                        mSelectedPassengerList.add(passenger);
                    }
                }
            }
            getView().renderFrequentTraveller();
        }
    }


    /**
     * Required by the callback interface; this presenter ignores save, edit and delete results.
     */
    @Override
    public void onPassengerDataSaved(boolean isSuccess) {

    }

    @Override
    public void onEditSuccess(boolean isSuccess) {

    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {

    }

    /**
     * Card type and gender are matched against localized string resources, so the stored values
     * must equal those strings exactly. Identity card maps to 1, passport to 2, and male and
     * female map to "M" and "F"; other values leave the field unset by this method.
     */
    private List<PassengerInfoList> getPassengerInfoList() {
        List<PassengerInfoList> list = new ArrayList<>();
        if (YouFangUtils.isNotEmpty(mSelectedPassengerList)) {
            for (Passenger passengerItem : mSelectedPassengerList) {
                PassengerInfoList item = new PassengerInfoList();
                item.name = passengerItem.cName;
                item.cardNo = passengerItem.idCardNum;
                if (getString(R.string.identity_card).equals(passengerItem.idCardType)) {
                    item.cardType = 1;
                } else if (getString(R.string.passport).equals(passengerItem.idCardType)) {
                    item.cardType = 2;
                }
                if (getString(R.string.man).equals(passengerItem.sex)) {
                    item.gender = "M";
                } else if (getString(R.string.woman).equals(passengerItem.sex)) {
                    item.gender = "F";
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * <p>获取规则变色需求</p>
     */
    public SpannableString getOrderRule() {
        // Colors the characters at indexes 4 to 7 of the rule text, the end index being exclusive,
        // so that string must be at least 8 characters long or setSpan throws.
        SpannableString spannable = new SpannableString(getView().getContext().getString(R.string.fill_order_rule));
        spannable.setSpan(new ForegroundColorSpan(getView().getContext().getResources().getColor(R.color.red_FF5555)), 4, 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * <p>获取折扣价格的总和</p>
     */
    public double getTotalDiscountMoney() {
        // Adds every non-empty per-day DiscountMoney and scales the sum by the unit count; for
        // example, days of 10 and 15 with 2 units give 50. It needs a loaded price response.
        double mTotalDiscountMoney = 0;
        if (CollectionUtil.isNotEmpty(mPriceDetailsResp.PriceDetail)) {
            for (int i = 0; i < mPriceDetailsResp.PriceDetail.size(); i++) {
                if (!TextUtils.isEmpty(mPriceDetailsResp.PriceDetail.get(i).DiscountMoney)) {//不为空计算
                    mTotalDiscountMoney += Double.valueOf(mPriceDetailsResp.PriceDetail.get(i).DiscountMoney);
                }
            }
        }
        return mCurrProductNum * mTotalDiscountMoney;
    }

}
