/*
 * Shows a customer's view of one order: the presenter pushes data into the render methods, which
 * fill the bound views and show or hide action buttons. Click handlers either read the presenter's
 * cached order data and open another screen through an explicit component name, or ask the
 * presenter to act, in some cases after a confirm dialog. When the presenter reports a completed
 * check-in confirmation or cancellation, the screen asks it to reload the order details, so the
 * render methods run again with fresh state. The presenter is built in createPresenter and then
 * reached through the base class's mPresenter field.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.AddressInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.List;

public class CustomerOrderDetailsActivity extends OrderDetailActivity<CustomerOrderDetailPresenter> implements CustomerOrderDetailsView {

    /**
     * Fully qualified name of this activity, sent as the "comeFrom" extra when opening the payment
     * screen so that screen can tell where it was started from.
     */
    public static final String SELF = "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity";

    @BindView(R2.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R2.id.img_map)
    ImageView imgMap;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    /**
     * The phone, chat and navigation entries are only hidden or shown by renderHouseInfoBtnStatus;
     * the phone entry follows the conectLoanderBttn flag, not a flag named for phones.
     */
    @BindView(R2.id.tv_phone_btn)
    RelativeLayout tvPhoneBtn;
    @BindView(R2.id.tv_im_btn)
    RelativeLayout tvImBtn;
    @BindView(R2.id.tv_navigation_btn)
    RelativeLayout tvNavigationBtn;
    @BindView(R2.id.tv_details_btn)
    RelativeLayout tvDetailsBtn;
    @BindView(R2.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R2.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R2.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_contact_person)
    TextView tvContactPerson;
    @BindView(R2.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R2.id.ll_check_in_people)
    LinearLayout llCheckInPeople;
    /**
     * Filled by renderBookInfo through a PowerAdapter, one row per passenger.
     */
    @BindView(R2.id.ll_check_in_people_info)
    LimitedListView llCheckInPeopleInfo;
    /**
     * Each of these eight buttons maps one-to-one to a flag of OrderBtnStatusInfo in
     * renderOrderBtnStatus; a false flag uses GONE, so a hidden button takes no space.
     */
    @BindView(R2.id.btn_comment)
    Button btnComment;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    @BindView(R2.id.btn_pay)
    Button btnPay;
    @BindView(R2.id.btn_again_book)
    Button btnAgainBook;
    @BindView(R2.id.btn_other_house)
    Button btnOtherHouse;
    @BindView(R2.id.btn_refund)
    Button btnRefund;
    @BindView(R2.id.btn_reminder)
    Button btnReminder;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;

    /**
     * Holds whichever confirm dialog was built last; each new dialog replaces the reference, and
     * earlier dialogs are no longer tracked.
     */
    private ConfirmDialog mPopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes to the base class before initData runs, so the bound views are in place
        // before any data is loaded and rendered.
        initLayout(R.layout.act_customer_order_details);
        initData();

    }

    @Override
    protected CustomerOrderDetailPresenter createPresenter() {
        // The store factory gets the activity context, and the repository comes from
        // OrderListRepositoryImp.getInstance, so both interactors below share the same repository
        // object.
        OrderListStoreFactory orderListStoreFactory = new OrderListStoreFactory(getContext());
        OrderListRepository orderRepository = OrderListRepositoryImp.getInstance(orderListStoreFactory);
        OrderDetailsInteractor interactor = new OrderDetailsInteractor(orderRepository);
        OrderButtonInteractor btnInteractor = new OrderButtonInteractor(orderRepository);
        return new CustomerOrderDetailPresenter(interactor, btnInteractor);
    }

    @Override
    public void renderHouseName(String apartmentName) {
        tvHouseName.setText(apartmentName);
    }

    @Override
    public void renderDate(SpannableString checkInDate, SpannableString checkOutDate, String dateDescribe) {
        tvCheckInDate.setText(checkInDate);
        tvCheckOutDate.setText(checkOutDate);
        tvDateDesc.setText(dateDescribe);
    }

    @Override
    public void renderHouseAddress(String apartmentAddress, double baiduLat, double baiduLon) {
        tvAddress.setText(apartmentAddress);
        // The map width is the screen width minus 40dp of side spacing; the height is a fixed
        // 200dp turned into pixels.
        int mapImgWidth = YouFangUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 40f);
        int mapImgHeight = DensityUtil.dip2px(this, 200f);
        // Builds a static map image request centred on the apartment, with longitude placed before
        // latitude in both center and markers. The width is capped at 1024: on a 1440px-wide
        // screen at density 3.5, 1440 - 140 = 1300 is sent as 1024, while on a 1080px screen at
        // density 3 the width 960 is sent unchanged. markerStyles points at a custom marker icon
        // image.
        String normalUrl = "http://api.map.baidu.com/staticimage?width="
                + (mapImgWidth > 1024 ? 1024 : mapImgWidth) + "&height=" + mapImgHeight + "&center=" + baiduLon
                + "," + baiduLat + "&markers=" + baiduLon + "," + baiduLat + "&" +
                "zoom=15&scale=1&markerStyles=-1," + "http://m.elongstatic.com/promotions/apartment/2017/app/img/eroom_icon_location_marker.png";
        ImageUtils.displayImage(this, normalUrl, imgMap);
    }

    @Override
    public void renderHouseInfoBtnStatus(boolean imBttn, boolean conectLoanderBttn, boolean navigation) {
        tvPhoneBtn.setVisibility(conectLoanderBttn ? View.VISIBLE : View.GONE);
        tvImBtn.setVisibility(imBttn ? View.VISIBLE : View.GONE);
        tvNavigationBtn.setVisibility(navigation ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderBookInfo(String orderId, String customName, String lodgerMobile, List<PassengerListItem> passengerList) {
        // The labels read "order number", "contact person" and "contact phone", each followed by
        // the value as it is given.
        tvOrderNum.setText("订单号: " + orderId);
        tvContactPerson.setText("联系人: " + customName);
        tvContactMobile.setText("联系电话: " + lodgerMobile);
        // With a null or empty list the passenger section's visibility is not touched, so it keeps
        // whatever state the layout or an earlier call left it in.
        if (passengerList != null && passengerList.size() > 0) {
            llCheckInPeople.setVisibility(View.VISIBLE);
            // Anonymous adapter that binds each passenger's name and card number into one
            // item_check_in_people row.
            PowerAdapter adapter = new PowerAdapter<PassengerListItem>(CustomerOrderDetailsActivity.this,
                    R.layout.item_check_in_people, passengerList) {
                @Override
                protected void convert(BaseViewHolder holder, PassengerListItem passengerListItem) {
                    holder.setText(R.id.tv_name, passengerListItem.name);
                    holder.setText(R.id.tv_card_num, passengerListItem.cardNo);
                }
            };
            llCheckInPeopleInfo.setAdapter(adapter);
        }
    }

    @Override
    public void renderOrderBtnStatus(OrderBtnStatusInfo orderBtnStatus) {
        btnComment.setVisibility(orderBtnStatus.IsComment ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(orderBtnStatus.ConfirmCheckInBttn ? View.VISIBLE : View.GONE);
        btnPay.setVisibility(orderBtnStatus.PayBttn ? View.VISIBLE : View.GONE);
        btnAgainBook.setVisibility(orderBtnStatus.ReBookingBttn ? View.VISIBLE : View.GONE);
        btnOtherHouse.setVisibility(orderBtnStatus.OtherInfoBttn ? View.VISIBLE : View.GONE);
        btnRefund.setVisibility(orderBtnStatus.IsRefund ? View.VISIBLE : View.GONE);
        btnReminder.setVisibility(orderBtnStatus.UrgeBttn ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(orderBtnStatus.IsCanCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void urgeOrderSuccess() {
        // Urging only shows a toast; the order is not reloaded.
        showToast(getString(R.string.reminder_order));
    }

    @Override
    public void confirmCheckinSuccess() {
        // After check-in is confirmed, the details are reloaded so the buttons and status reflect
        // the new order state.
        mPresenter.refreshOrderDetailsData();
    }

    @Override
    public void toPayOrder(OrderDetailsResp mData) {
        // Opens the booking-submitted screen in continue-payment mode, passing the order ids,
        // amount, apartment name, cancel rule and apartment id read from the order data.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.BookingSubmitedActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", mData.OrderId);
        intent.putExtra("gorderId", mData.GorderId);
        // Double.valueOf turns GorderAmount into a boxed Double, so the extra is stored as a
        // double value.
        intent.putExtra("totalPrice", Double.valueOf(mData.GorderAmount));
        intent.putExtra("hotelName", mData.ApartmentName);
        intent.putExtra("descTitle", mData.ApartmentName);
        // isCanback is false while isContinuePay and isFromOrderDetail are true, telling the
        // target screen this is a resumed payment started from order details.
        intent.putExtra("isCanback", false);
        String checkinDate = mData.ArriveDate;
        String checkoutDate = mData.LeaveDate;
        // The number of nights comes from the arrive and leave dates, both parsed with the
        // yyyy-MM-dd pattern; it fills the "N nights" part of the subtitle built below.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
        intent.putExtra("descSubhead", checkinDate + "入住  " + checkoutDate + "离店  共" + totalDays + "晚");
        intent.putExtra("cancelRule", mData.Rule);
        intent.putExtra("ApartmentId", mData.ApartmentId);
        intent.putExtra("isContinuePay", true);
        intent.putExtra("comeFrom", SELF);
        intent.putExtra("isFromOrderDetail", true);
        startActivity(intent);
    }

    @Override
    public void toPayOrderFailed() {
        // Shown when payment can't continue; confirming reloads the order details so the screen
        // matches the server state, and cancelling just closes the dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(R.string.cannot_pay_hint))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.refreshOrderDetailsData();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();
    }

    @Override
    public void CancelOrderSuccess() {
        // Same refresh as after check-in, so the cancel or refund buttons drop away once the new
        // state has loaded.
        mPresenter.refreshOrderDetailsData();
    }

    @OnClick(R2.id.tv_details_btn)
    void toDetails() {
        // The details entry and the house name both open the product detail screen for the current
        // apartment id.
        toHouseDetails(mPresenter.getApartmentId());
    }

    @OnClick(R2.id.tv_house_name)
    void nameToDetails() {
        toHouseDetails(mPresenter.getApartmentId());
    }

    private void toHouseDetails(long apartmentId) {
        // The apartment id goes out as a long under the key "HouseId".
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("HouseId", apartmentId);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_phone_btn)
    void toPhone() {
        // Does nothing when the landlord number is null or empty. ACTION_DIAL only opens the
        // dialer with the number filled in and places no call, so no call permission is needed.
        if (!TextUtils.isEmpty(mPresenter.getLandlordNumber())){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPresenter.getLandlordNumber()));
            // NEW_TASK makes the dialer start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.tv_im_btn)
    void toIM() {
        // Opens the chat screen with the landlord's id and name as the chat partner.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("friendId", mPresenter.getLandlordId());
        intent.putExtra("friendName", mPresenter.getLandlordName());
        startActivity(intent);
    }

    @OnClick(R2.id.tv_navigation_btn)
    void toNav() {
        // The navigation entry and the map image lead to the same map screen.
        toMapActivity();
    }

    @OnClick(R2.id.img_map)
    void toMap() {
        toMapActivity();
    }

    private void toMapActivity() {
        // Nothing happens until the presenter holds address info; the getter is then called a
        // second time to read the fields.
        if (mPresenter.getAddressInfo() != null) {
            AddressInfo addressInfo = mPresenter.getAddressInfo();
            ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            // The Baidu coordinates and the address and name travel as separate extras, so the map
            // screen needs no other lookup.
            intent.putExtra("BaiduLatitude", addressInfo.BaiduLat);
            intent.putExtra("BaiduLongitude", addressInfo.BaiduLon);
            intent.putExtra("Address", addressInfo.ApartmentAddress);
            intent.putExtra("houseName", addressInfo.ApartmentName);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.btn_comment)
    void toComment() {
        // Reads the cached order data without a null check, so this button is only useful after
        // the order has been loaded.
        OrderDetailsResp data = mPresenter.getOrderData();
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.PublishEvaluationActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", data.OrderId);
        intent.putExtra("gorderId", data.GorderId);
        intent.putExtra("houseId", data.ApartmentId);
        intent.putExtra("houseCoverUrl", data.HouseImageUrl);
        intent.putExtra("apartmentName", data.ApartmentName);
        intent.putExtra("checkinDateTime", data.ArriveDate);
        intent.putExtra("checkoutDateTime", data.LeaveDate);
        startActivity(intent);
    }

    @OnClick(R2.id.btn_confirm)
    void toConfirm() {
        // Check-in is confirmed only through the dialog's positive button; the presenter then
        // calls confirmCheckinSuccess, which reloads the order.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(R.string.check_in_confirm))
                .setPositiveButton("确认入住", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.confirmCheckin();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();
    }

    @OnClick(R2.id.btn_pay)
    void toPay() {
        // The presenter decides between toPayOrder and toPayOrderFailed.
        mPresenter.continuePay();
    }

    @OnClick(R2.id.btn_again_book)
    void toAgainBook() {
        // Booking again reuses the house detail screen for the same apartment.
        toHouseDetails(mPresenter.getApartmentId());
    }

    @OnClick(R2.id.btn_other_house)
    void toOtherHouse() {
        // Lists other houses in the same city, using the city id and name held by the presenter.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("CityId", mPresenter.getCityId());
        intent.putExtra("CityName", mPresenter.getCityName());
        startActivity(intent);
    }

    @OnClick(R2.id.btn_refund)
    void toRefund() {
        // Here the confirming "OK" is wired to the negative button and "think again" to the
        // positive one; the OK path calls the same CancelOrder as the cancel button.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(R.string.refund_hint))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.CancelOrder();
                    }
                })
                .setPositiveButton("再想想", null)
                .create();
        mPopDialog.show();
    }

    @OnClick(R2.id.btn_reminder)
    void toReminder(){
        mPresenter.reminderOrder();
    }

    @OnClick(R2.id.btn_cancel)
    void toCancel(){
        // Same dialog layout as refund, with the cancel-order message; OK calls CancelOrder and
        // "think again" only closes the dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(R.string.cancel_order_hint))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.CancelOrder();
                    }
                })
                .setPositiveButton("再想想", null)
                .create();
        mPopDialog.show();
    }

    /**
     * Builds the countdown line above the order status from the order's OrderStatusInfoType. Codes
     * 12 and 3 ask the user to pay within the time, 2 says the landlord is reviewing the order,
     * and 1 suggests paying soon. The time text is then enlarged inside the message.
     */
    @Override
    public void renderPrompt(String time) {
        String tip = null;
        // The status is read from the presenter's cached order data, not passed in, so this runs
        // only after the order has loaded.
        int status = mPresenter.getOrderData().OrderStatusInfoType;
        switch (status) {
            case 12:
                tip = "请在" + time + "内支付，否则该订单将自动取消.";
                break;
            case 2:
                tip = "房东正在查看您的订单信息，请耐心等待，房东确认订单截止时间还有" + time;
                break;
            case 3:
                tip = "房东已确认可入住，请在" + time + "内支付，否则订单将自动取消.";
                break;
            case 1:
                tip = "房东确认订单截止时间还有" + time + ",建议您尽快支付.";
                break;
            default:
                break;
        }
        SpannableString text = new SpannableString(tip);
        // The span starts at the first place the time text occurs in the message; if time is
        // "29:59", only those five characters are enlarged.
        int index = tip.indexOf(time);
        // 16sp is turned into pixels for the current display, because AbsoluteSizeSpan is given a
        // pixel size (its dip flag is false).
        int TimeTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the time take the larger size,
        // but not text appended after it.
        text.setSpan(new AbsoluteSizeSpan(TimeTextSize, false), index, index + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOrderStatusTip.setText(text);
    }
}
