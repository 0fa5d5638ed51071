/*
 * A list-row compound view that inflates an order layout into itself and renders one order either
 * for a tenant or for a landlord. setData stores the item and then runs four passes in a fixed
 * order: base info (price, apartment, dates, weekdays, night count), the status badge, a countdown
 * or hint line, and button visibility. Taps on the buttons and on the balance icon reach the
 * OrderItemClickListener, which gets the item kept from the most recent setData call. Most passes
 * set both the visible and the hidden state, so a row can be rebound to a different order.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;

import java.util.Calendar;

/**
 * All display decisions come from the server fields of OrderListItem, mainly OrderStatusInfoType
 * and the per-button boolean flags, plus the isCustomer role passed to setData.
 */
public class OrderListItemView extends LinearLayout {

    // 租客订单状态
    private static final int ORDER_NO_PAY_NO_ACCEPT = 1; // 未支付
    /**
     * Tenant and landlord codes share one int space. They are all distinct, so a single switch in
     * initOrderStatus can mix cases from both roles.
     */
    private static final int ORDER_PAY_SUCCESS_NO_ACCEPT = 2; // 等待房东接单
    private static final int ORDER_NO_PAY_ACCEPT_SUCCESS = 3; // 待支付
    private static final int ORDER_CANCEL = 4; // 订单取消
    private static final int ORDER_TO_BE_CHECK_IN = 5; // 待入住
    private static final int ORDER_TO_BE_COMMENT = 6; // 待点评
    private static final int ORDER_OVER = 7; // 离店
    /**
     * The refund codes (18, 19) are not in sequence with the other tenant codes. Compare them by
     * constant, never by ordering.
     */
    private static final int ORDER_REFUNDED = 18; // 已退款
    private static final int ORDER_APART_REFUNDED = 19; // 全部房间退款
    /**
     * ORDER_CHECK_IN is tested only in the landlord branches, for the balance icon and the
     * landlord hint text.
     */
    private static final int ORDER_CHECK_IN = 9; // 入住

    // 房东订单状态
    private static final int ORDER_PAY_SUCCESS_NO_ACCEPT_LANDLORD = 21; // 新订单
    private static final int ORDER_NO_PAY_ACCEPT_SUCCESS_LANDLORD = 22; // 待租客支付
    private static final int ORDER_LANDLORD_CANCEL = 23; // 房东取消
    private static final int ORDER_LANDLORD_TO_BE_CHECKIN = 24; // 待入住(租客已支付)
    private static final int ORDER_LANDLORD_CHECKED_IN = 25; // 租客已入住
    private static final int ORDER_LANDLORD_PAY_CLEARING = 26; // 款项清算中

    /**
     * ORDER_REFUNDING gets the same grey badge as the cancelled and refunded states.
     */
    private static final int ORDER_REFUNDING = 8; // 退款中

    /**
     * Status badge: its text comes from the server description, and initOrderStatus chooses its
     * colours from the status code.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Shown only to landlords when the status is ORDER_CHECK_IN. Tapping it calls
     * onClick_balance_info, which receives no order.
     */
    @BindView(R.id.iv_orderBalance)
    ImageView ivOrderBalance;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;

    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;

    @BindView(R.id.tv_check_out)
    TextView tvCheckOut;

    @BindView(R.id.tv_check_in_week)
    TextView tvCheckInWeek;

    @BindView(R.id.tv_check_out_week)
    TextView tvCheckOutWeek;

    @BindView(R.id.tv_order_total_days)
    TextView tvTotalDays;

    /**
     * Hint line under the order. initOrderStatusHint chooses its visibility, text, colour and left
     * icon.
     */
    @BindView(R.id.tv_order_status_hint)
    TextView tvOrderStatusHint;

    // buttons
    @BindView(R.id.rl_view_btns)
    RelativeLayout rlViewBtns;

    // 付款
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;

    // 导航
    @BindView(R.id.tv_btn_navi)
    TextView tvBtnNavi;

    // 催单
    @BindView(R.id.tv_btn_reminder)
    TextView tvBtnReminder;

    // 确认入住
    @BindView(R.id.tv_btn_confirm)
    TextView tvBtnConfirm;

    // 联系房东
    @BindView(R.id.tv_btn_contact)
    TextView tvBtnContact;

    // 去点评
    @BindView(R.id.tv_btn_comment)
    TextView tvBtnComment;

    // 重新预订
    @BindView(R.id.tv_btn_book)
    TextView tvBtnBook;

    // 拒绝
    @BindView(R.id.tv_btn_refuse)
    TextView tvBtnRefuse;

    // 接受
    @BindView(R.id.tv_btn_accept)
    TextView tvBtnAccept;

    // 联系租客
    @BindView(R.id.tv_btn_contact_customer)
    TextView tvBtnContactCustomer;

    // 删除订单
    @BindView(R.id.tv_btn_delete)
    TextView tvBtnDelete;

    /**
     * Cancellation marker. Only the landlord path toggles it, and only ORDER_LANDLORD_CANCEL makes
     * it visible.
     */
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;

    /**
     * Used to resolve the formatted string resources in every pass.
     */
    private Context mContext;

    /**
     * Set by setData and handed to each item callback. Before the first setData it is null, so a
     * click at that point passes null.
     */
    private OrderListItem mOrderData;

    /**
     * Optional. Every click handler checks it for null, so taps with no listener set are silently
     * ignored.
     */
    private OrderItemClickListener mListener;

    /**
     * Delegates with null attributes and a default style of 0 through the chain to the
     * three-argument constructor.
     */
    public OrderListItemView(Context context) {
        this(context, null);
    }

    public OrderListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListItemView(Context context, AttributeSet attrs,
            int defaultStyle) {
        super(context, attrs, defaultStyle);

        mContext = context;
        // attachToRoot is true, so the layout's views become children of this LinearLayout itself.
        LayoutInflater.from(context).inflate(R.layout.order_list_item, this,
                true);
        // Must follow the inflate call: ButterKnife resolves each @BindView id and wires the
        // @OnClick methods against the children that now exist.
        ButterKnife.bind(this);
    }

    public void setOnOrderClickListener(OrderItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Call once per bind with a non-null item, since each pass reads its fields directly. The four
     * passes are independent of one another and only write to views.
     */
    public void setData(OrderListItem item, boolean isCustomer) {
        mOrderData = item;
        initBaseInfo(item);
        initOrderStatus(item, isCustomer);
        initOrderStatusHint(item, isCustomer);
        initOrderBtns(item, isCustomer);
    }

    private void initBaseInfo(OrderListItem item) {
        // The amount is prefixed with the yuan sign and shown as-is, with no number formatting.
        tvPrice.setText("¥" + item.GorderAmount);
        tvHouseName.setText(item.ApartmentName);

        // Both dates are expected in yyyy-MM-dd form; the same pattern drives the calendar parsing
        // below.
        String arriveDate = item.ArriveDate;
        String leaveDate = item.LeaveDate;
        String checkintime = DateTimeUtils.changeDateFormat(arriveDate);
        String leavetime = DateTimeUtils.changeDateFormat(leaveDate);
        // The helper compares the two raw strings. When it returns false, both labels switch to
        // the long form that includes the year; otherwise they keep the shorter default format
        // from changeDateFormat.
        boolean isSameDate = DateTimeUtils.isDateInOneYear(arriveDate,
                leaveDate, "yyyy-MM-dd");
        if (!isSameDate) {
            checkintime = DateTimeUtils.changeDateFormat(arriveDate,
                    "yyyy-MM-dd", "yyyy年MM月dd日");
            leavetime = DateTimeUtils.changeDateFormat(leaveDate,
                    "yyyy-MM-dd", "yyyy年MM月dd日");
        }
        tvCheckIn.setText(checkintime);
        tvCheckOut.setText(leavetime);

        Calendar checkin = CalendarUtils.parseCalendar(arriveDate,
                "yyyy-MM-dd");
        Calendar checkout = CalendarUtils.parseCalendar(leaveDate,
                "yyyy-MM-dd");
        // The night count comes from the parsed calendars rather than the strings and fills the
        // order_date_total template.
        int totalDays = DateTimeUtils.getIntervalDays(checkin, checkout);
        // Each weekday label comes from CalendarUtils.getWeek and is wrapped by the
        // order_date_week template.
        tvCheckInWeek.setText(mContext.getString(R.string.order_date_week,
                CalendarUtils.getWeek(checkin)));
        tvCheckOutWeek.setText(mContext.getString(R.string.order_date_week,
                CalendarUtils.getWeek(checkout)));
        tvTotalDays.setText(mContext.getString(R.string.order_date_total,
                totalDays));
    }

    /**
     * The badge has three colour groups: grey text on a light grey background for cancelled and
     * refund states, white on teal for finished or checked-in states, and white on a role colour
     * for everything else.
     */
    private void initOrderStatus(OrderListItem item, boolean isCustomer) {
        tvStatus.setText(item.OrderStatusDesc);
        switch (item.OrderStatusInfoType) {
            case ORDER_CANCEL:
            case ORDER_REFUNDED:
            case ORDER_APART_REFUNDED:
            case ORDER_REFUNDING:
            case ORDER_LANDLORD_CANCEL:
                tvStatus.setTextColor(Color.parseColor("#333333"));
                tvStatus.setBackgroundColor(Color.parseColor("#e0e0e0"));
                break;
            case ORDER_TO_BE_COMMENT: // 去点评
            case ORDER_OVER: // 离店
            case ORDER_LANDLORD_PAY_CLEARING: // 款项清算中
            case ORDER_LANDLORD_CHECKED_IN: // 租客已入住
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundColor(Color.parseColor("#69c3b3"));
                break;
            default:
                // The default branch covers every other code, tenant or landlord, including any
                // unknown value. Tenants get an amber background and landlords an orange one.
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                if (isCustomer) {
                    tvStatus.setBackgroundColor(Color.parseColor("#ffb422"));
                } else {
                    tvStatus.setBackgroundColor(Color.parseColor("#ff7647"));
                }
                break;
        }

        // These two views are toggled only for landlords. On the tenant path they keep whatever
        // visibility the layout or an earlier bind left them with.
        if (!isCustomer) {
            if (item.OrderStatusInfoType == ORDER_CHECK_IN) {
                ivOrderBalance.setVisibility(View.VISIBLE);
            } else {
                ivOrderBalance.setVisibility(View.GONE);
            }

            if (item.OrderStatusInfoType == ORDER_LANDLORD_CANCEL) {
                tvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                tvOrderCancel.setVisibility(View.GONE);
            }
        }
    }

    private void initOrderStatusHint(OrderListItem item, boolean isCustomer) {
        // Resets the left icon to the clock on every bind. The ORDER_TO_BE_COMMENT case swaps in a
        // different icon, and a reused row would otherwise keep it.
        tvOrderStatusHint.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_order_time, 0, 0, 0);
        if (isCustomer) {
            switch (item.OrderStatusInfoType) {
                case ORDER_NO_PAY_NO_ACCEPT:
                case ORDER_NO_PAY_ACCEPT_SUCCESS:
                    // RemainingTime of zero or below hides the hint instead of showing a zero
                    // countdown.
                    if (item.RemainingTime > 0) {
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        String to_be_paid = getTime(item.RemainingTime);
                        tvOrderStatusHint.setText(mContext.getString(
                                R.string.order_status_hint_to_pay, to_be_paid));
                        // Pay-pending countdowns use the reddish colour. Waiting states further
                        // down use grey.
                        tvOrderStatusHint.setTextColor(Color
                                .parseColor("#ff724c"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;

                // The tenant has paid and is waiting for the landlord. The countdown is for
                // acceptance, so it uses the to_accept template and grey text.
                case ORDER_PAY_SUCCESS_NO_ACCEPT:
                    if (item.RemainingTime > 0) {
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        String to_be_paid = getTime(item.RemainingTime);
                        tvOrderStatusHint
                                .setText(mContext.getString(
                                        R.string.order_status_hint_to_accept,
                                        to_be_paid));
                        tvOrderStatusHint
                                .setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;

                // No countdown here: a fixed finished message with the comment icon in place of
                // the clock.
                case ORDER_TO_BE_COMMENT:
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext
                            .getString(R.string.order_status_hint_finish));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));

                    tvOrderStatusHint
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.icon_order_to_comment, 0, 0, 0);

                    break;

                default:
                    // Any other tenant status hides the hint entirely.
                    tvOrderStatusHint.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Landlord hints: check-in and finished show fixed text, while new-order and
            // awaiting-payment show a countdown only while time remains.
            switch (item.OrderStatusInfoType) {
                case ORDER_CHECK_IN:
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext
                            .getString(R.string.landlord_order_status_hint_checkin));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    break;

                // A new order waiting for the landlord's decision is the urgent case, so it uses
                // the reddish colour.
                case ORDER_PAY_SUCCESS_NO_ACCEPT_LANDLORD:
                    if (item.RemainingTime > 0) {
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        String to_be_paid = getTime(item.RemainingTime);
                        tvOrderStatusHint
                                .setText(mContext
                                        .getString(
                                                R.string.landlord_order_status_hint_to_accept,
                                                to_be_paid));
                        tvOrderStatusHint
                                .setTextColor(Color.parseColor("#ff724c"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;

                case ORDER_NO_PAY_ACCEPT_SUCCESS_LANDLORD:
                    if (item.RemainingTime > 0) {
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        String to_be_paid = getTime(item.RemainingTime);
                        tvOrderStatusHint
                                .setText(mContext
                                        .getString(
                                                R.string.landlord_order_status_hint_to_pay,
                                                to_be_paid));
                        tvOrderStatusHint
                                .setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;

                case ORDER_LANDLORD_CHECKED_IN:
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext
                            .getString(R.string.landlord_order_status_hint_finish));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    break;

                default:
                    // Any other landlord status hides the hint, including cancellation and
                    // clearing.
                    tvOrderStatusHint.setVisibility(View.GONE);
                    break;
            }
        }

    }

    // remainingTime 以秒为单位，格式化为 “x小时x分钟x秒”
    private String getTime(long remainingTime) {
        // Converts seconds to milliseconds, then peels off whole hours and minutes. For 3725
        // seconds: 3725000 ms gives hour 1, minute (3725000 − 3600000) / 60000 = 2, and second 5,
        // so the result is 1小时2分钟5秒.
        StringBuilder sb = new StringBuilder();
        final int ss = 1000;
        final int mi = ss * 60;
        final int hh = mi * 60;
        remainingTime = remainingTime * ss;
        final long hour = remainingTime / hh;
        final long minute = (remainingTime - hour * hh) / mi;
        final long second = (remainingTime - hour * hh - minute * mi) / ss;
        // A zero hour or zero minute part is left out, but seconds are always appended. For
        // example, 60 gives 1分钟0秒.
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    private void initOrderBtns(OrderListItem item, boolean isCustomer) {
        // Each action is driven by its own server flag. isShowBtn records whether at least one
        // action was made visible.
        boolean isShowBtn = false;
        if (item.PayBttn) { // 去付款
            tvBtnPay.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }

        if (item.NavigationBttn) { // 导航
            tvBtnNavi.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnNavi.setVisibility(View.GONE);
        }

        if (item.UrgeBttn) { // 催单
            tvBtnReminder.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnReminder.setVisibility(View.GONE);
        }

        if (item.ConfirmCheckInBttn) { // 确认入住
            tvBtnConfirm.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnConfirm.setVisibility(View.GONE);
        }

        // Contactlandlord is a code, not a flag. 1 shows the button unconditionally, 2 shows it
        // only when a landlord mobile number is present, and any other value hides it.
        if (item.Contactlandlord == 1
                || (item.Contactlandlord == 2 && !TextUtils.isEmpty(item.LandlordMobile))) { // 联系房东
            tvBtnContact.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnContact.setVisibility(View.GONE);
        }

        if (item.CommentBttn) { // 去点评
            tvBtnComment.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnComment.setVisibility(View.GONE);
        }

        if (item.ReBookingBttn) { // 重新预定
            tvBtnBook.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnBook.setVisibility(View.GONE);
        }

        if (item.AcceptBttn) { // 接受预定
            tvBtnAccept.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnAccept.setVisibility(View.GONE);
        }

        if (item.RefuseBttn) { // 拒绝预定
            tvBtnRefuse.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnRefuse.setVisibility(View.GONE);
        }

        if (item.ContactLodgerBttn) { // 联系租客
            tvBtnContactCustomer.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tvBtnContactCustomer.setVisibility(View.GONE);
        }

        // The server sends no flag for delete, so it is derived from the status. Tenants can
        // delete to-comment, finished, cancelled and fully refunded orders; the partial refund and
        // refunding states are excluded.
        if (isCustomer) {
            if (item.OrderStatusInfoType == ORDER_TO_BE_COMMENT // 删除订单
                    || item.OrderStatusInfoType == ORDER_OVER
                    || item.OrderStatusInfoType == ORDER_CANCEL
                    || item.OrderStatusInfoType == ORDER_REFUNDED) {
                tvBtnDelete.setVisibility(View.VISIBLE);
                isShowBtn = true;
            } else {
                tvBtnDelete.setVisibility(View.GONE);
            }
        } else {
            // Landlords can delete only orders they cancelled themselves.
            if (item.OrderStatusInfoType == ORDER_LANDLORD_CANCEL) {
                tvBtnDelete.setVisibility(View.VISIBLE);
                isShowBtn = true;
            } else {
                tvBtnDelete.setVisibility(View.GONE);
            }
        }

        // Hides the whole button bar when no action is visible, so the row shows no empty strip.
        if (isShowBtn) {
            rlViewBtns.setVisibility(View.VISIBLE);
        } else {
            rlViewBtns.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_btn_pay)
    void pay() {
        if (mListener != null) {
            mListener.onClick_to_pay(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_navi)
    void nav() {
        if (mListener != null) {
            mListener.onClick_navi(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_reminder)
    void reminder() {
        if (mListener != null) {
            mListener.onClick_reminder(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_confirm)
    void confirm() {
        if (mListener != null) {
            mListener.onClick_confirm(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_contact)
    void contact() {
        if (mListener != null) {
            mListener.onClick_contact_landlord(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_comment)
    void comment() {
        if (mListener != null) {
            mListener.onClick_to_comment(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_book)
    void book() {
        if (mListener != null) {
            mListener.onClick_book(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_refuse)
    void refuse() {
        if (mListener != null) {
            mListener.onClick_refuse(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_accept)
    void accept() {
        if (mListener != null) {
            mListener.onClick_accept(mOrderData);
        }
    }

    @OnClick(R.id.tv_btn_contact_customer)
    void contactCustomer() {
        if (mListener != null) {
            mListener.onClick_contact_customer(mOrderData);
        }
    }

    /**
     * The only callback that carries no order. Per initOrderStatus, the icon it belongs to is
     * visible only for landlord rows with ORDER_CHECK_IN.
     */
    @OnClick(R.id.iv_orderBalance)
    void orderBalance() {
        if (mListener != null) {
            mListener.onClick_balance_info();
        }
    }

    /**
     * Delete is forwarded like the other actions. Removing the row from the list is left to the
     * listener.
     */
    @OnClick(R.id.tv_btn_delete)
    void delete() {
        if (mListener != null) {
            mListener.onClick_delete(mOrderData);
        }
    }

    /**
     * Each method matches one tappable view in this row. The item argument is the one stored by
     * the last setData call.
     */
    public interface OrderItemClickListener {

        // 去支付
        void onClick_to_pay(OrderListItem item);

        // 导航
        void onClick_navi(OrderListItem item);

        // 催单
        void onClick_reminder(OrderListItem item);

        // 确认入住
        void onClick_confirm(OrderListItem item);

        // 联系房东
        void onClick_contact_landlord(OrderListItem item);

        // 去点评
        void onClick_to_comment(OrderListItem item);

        // 重新预订
        void onClick_book(OrderListItem item);

        // 拒绝
        void onClick_refuse(OrderListItem item);

        // 接受
        void onClick_accept(OrderListItem item);

        // 联系租客
        void onClick_contact_customer(OrderListItem item);

        // 结算信息
        void onClick_balance_info();

        // 删除订单
        void onClick_delete(OrderListItem item);

    }

}
