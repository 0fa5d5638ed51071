/*
 * Binds a list of HouseOrderEntity records to order rows and sends taps on each row's action
 * buttons to one HouseOrderItemClickListener. getView reuses or builds an OrderListItemView and
 * fills its text from the order. BtnStatus then shows only the buttons whose order flags are set,
 * and stores the order on each shown button under TAG_ORDER. Each button gets a
 * HouseOrderClickListener once, when its row is built; it reads that tag back and calls the
 * listener method that matches the button's id. The adapter keeps and changes the very list passed
 * to its constructor.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.HouseOrderEntity;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    public static final int MY_ORDER_STATUS_CANCEL_ORDER = 5;//已取消
    public static final int MY_ORDER_STATUS_NEW_ORDER = 0;//提交订单
    public static final int MY_ORDER_STATUS_CONNECT_ORDER = 1;//联系订单
    public static final int MY_ORDER_STATUS_RESERVE_SUCCEED = 2;//预定成功
    public static final int MY_ORDER_STATUS_ALREADY_CHECKIN = 6;//已入住
    public static final int MY_ORDER_STATUS_ORDER_FINISH = 10;//订单完成

    private Context mContext;
    private List<HouseOrderEntity> mData;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private HouseOrderItemClickListener listener;

    /**
     * Key for View.setTag(int, Object), which Android requires to be a resource id. Each visible
     * action button holds its row's current order under this key.
     */
    private static final int TAG_ORDER = R.id.tag_order;

    /**
     * Keeps the given list itself, not a copy, so the caller must pass a mutable, non-null list,
     * and setData changes the caller's list too.
     */
    public MyOrderAdapter(Context mContext, List<HouseOrderEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
        options = ImageLoaderUtils.getHouseImageOptions();
    }


    public void setHouseOrderItemClickListener(HouseOrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With isAddMode false, newData replaces the current rows; with true, it is appended after
     * them. The stored list is changed in place, and notifyDataSetChanged makes the list view
     * rebind. A null newData throws from addAll, and in replace mode the list has already been
     * cleared by then.
     */
    public void setData(List<HouseOrderEntity> newData, boolean isAddMode) {
        if (!isAddMode) {
            mData.clear();
        }
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<HouseOrderEntity> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListItemView item;
        // A recycled row already has its click listeners, so they are attached only when a row is
        // first built. What a click acts on comes from the tag that BtnStatus refreshes on every
        // bind.
        if (convertView == null) {
            item = new OrderListItemView(mContext);
            addListener(item);
        } else {
            item = (OrderListItemView) convertView;
        }

        HouseOrderEntity order = mData.get(position);
        if (order != null) {
            item.tvMyOrderStatus.setText(order.getOrderStatusDesc());
            item.tvMyOrderHouseName.setText(order.getApartmentName());

            //订单是否含入离时间信息 存在入离时间 判断是否在同一年内
            String checkintime = DateTimeUtils.changeDateFormat(order.ArriveDate);
            String leavetime = DateTimeUtils.changeDateFormat(order.LeaveDate);
            // When isDateInOneYear says the two yyyy-MM-dd dates are not within one year, both
            // ends are rewritten in the full year-month-day form with Chinese unit characters.
            // This replaces the shorter form set above.
            if (!DateTimeUtils.isDateInOneYear(order.ArriveDate, order.LeaveDate, "yyyy-MM-dd")) {
                checkintime = DateTimeUtils.changeDateFormat(order.ArriveDate, "yyyy-MM-dd", "yyyy年MM月dd日");
                leavetime = DateTimeUtils.changeDateFormat(order.LeaveDate, "yyyy-MM-dd", "yyyy年MM月dd日");
            }
            StringBuffer time = new StringBuffer();
            time.append(checkintime);
            time.append("-");
            // Only the full form contains the year character 年. So long dates break after the dash
            // and show on two lines, while short dates stay on one line.
            if (!StringUtils.isEmpty(leavetime) && leavetime.contains("年")) {
                time.append("\n");
            }
            time.append(leavetime);
            item.tvMyOrderCheckinDate.setText(time.toString());
            item.tvMyOrderPrice.setText(order.getGorderAmount());
            item.tvMyOrderCheckinPeopleNum.setText("人数：" + order.getCustomCount() + "个客人");

            // Must run on every bind, because a recycled row still shows the buttons and tags of
            // the order it showed before.
            BtnStatus(order, item);
        }
        return item;
    }

    /**
     * Each of the five buttons gets its own stateless HouseOrderClickListener; dispatch depends
     * only on the clicked view's id and tag.
     */
    private void addListener(OrderListItemView item) {
        item.tvMyOrderCancel.setOnClickListener(new HouseOrderClickListener());
        item.tvMyOrderReminder.setOnClickListener(new HouseOrderClickListener());
        item.tvMyOrderConfirm.setOnClickListener(new HouseOrderClickListener());
        item.tvMyOrderToComment.setOnClickListener(new HouseOrderClickListener());
        item.tvMyOrderToPay.setOnClickListener(new HouseOrderClickListener());
    }

    /**
     * 按钮显示状态
     *
     * @param order
     *            包含状态 操作按钮状态
     */
    private void BtnStatus(HouseOrderEntity order, OrderListItemView itemView) {
        // Each button is shown exactly when its order flag is true, and only a shown button gets
        // the order as its tag. isShowBtn makes the split line appear only when at least one
        // button is shown. For example, an order with only the pay flag shows one button plus the
        // line; an order with no flags shows neither.
        boolean isShowBtn = false;
        int status = order.getOrderStatus();
        if (order.getIsCanCancel()) {
            itemView.tvMyOrderCancel.setVisibility(View.VISIBLE);
            itemView.tvMyOrderCancel.setTag(TAG_ORDER, order);
            isShowBtn = true;
        } else {
            itemView.tvMyOrderCancel.setVisibility(View.GONE);
        }
        if (order.getUrgeBttn()) {
            itemView.tvMyOrderReminder.setVisibility(View.VISIBLE);
            itemView.tvMyOrderReminder.setTag(TAG_ORDER, order);
            isShowBtn = true;
        } else {
            itemView.tvMyOrderReminder.setVisibility(View.GONE);
        }
        if (order.getCommentBttn()) {
            itemView.tvMyOrderToComment.setVisibility(View.VISIBLE);
            itemView.tvMyOrderToComment.setTag(TAG_ORDER, order);
            isShowBtn = true;
        } else {
            itemView.tvMyOrderToComment.setVisibility(View.GONE);
        }
        if (order.getPayBttn()) {
            itemView.tvMyOrderToPay.setVisibility(View.VISIBLE);
            itemView.tvMyOrderToPay.setTag(TAG_ORDER, order);
            isShowBtn = true;
        } else {
            itemView.tvMyOrderToPay.setVisibility(View.GONE);
        }
        if (order.getConfirmCheckInBttn()) {
            itemView.tvMyOrderConfirm.setVisibility(View.VISIBLE);
            itemView.tvMyOrderConfirm.setTag(TAG_ORDER, order);
            isShowBtn = true;
        } else {
            itemView.tvMyOrderConfirm.setVisibility(View.GONE);
        }
        if (isShowBtn) {
            itemView.splitLine.setVisibility(View.VISIBLE);
        } else {
            itemView.splitLine.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates item_my_order straight into itself, so this LinearLayout is the row root. It keeps
     * references to the child views, so each bind needs no new lookups.
     */
    class OrderListItemView extends LinearLayout {
        public TextView tvMyOrderStatus;
        public TextView tvMyOrderHouseName;
        public TextView tvMyOrderCheckinDate;
        public TextView tvMyOrderPrice;
        public TextView tvMyOrderCheckinPeopleNum;
        public Button tvMyOrderCancel;
        public Button tvMyOrderReminder;
        public Button tvMyOrderConfirm;
        public Button tvMyOrderToComment;
        public Button tvMyOrderToPay;
        public View splitLine;

        public OrderListItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_my_order, this);
            initView();
        }

        private void initView() {
            splitLine = findViewById(R.id.view_split_line);
            tvMyOrderStatus = (TextView) findViewById(R.id.tv_my_order_status);
            tvMyOrderHouseName = (TextView) findViewById(R.id.tv_my_order_house_name);
            tvMyOrderCheckinDate = (TextView) findViewById(R.id.tv_my_order_checkin_date);
            tvMyOrderPrice = (TextView) findViewById(R.id.tv_my_order_price);
            tvMyOrderCheckinPeopleNum = (TextView) findViewById(R.id.tv_my_order_checkin_people_num);
            tvMyOrderCancel = (Button) findViewById(R.id.tv_my_order_cancel);
            tvMyOrderReminder = (Button) findViewById(R.id.tv_my_order_reminder);
            tvMyOrderConfirm = (Button) findViewById(R.id.tv_my_order_confirm);
            tvMyOrderToComment = (Button) findViewById(R.id.tv_my_order_to_comment);
            tvMyOrderToPay = (Button) findViewById(R.id.tv_my_order_to_pay);

            // All buttons and the split line start hidden; BtnStatus decides which to show for
            // each order.
            splitLine.setVisibility(GONE);
            tvMyOrderCancel.setVisibility(GONE);
            tvMyOrderReminder.setVisibility(GONE);
            tvMyOrderConfirm.setVisibility(GONE);
            tvMyOrderToComment.setVisibility(GONE);
            tvMyOrderToPay.setVisibility(GONE);
        }

    }

    public interface HouseOrderItemClickListener {
        void onClick_cancel(HouseOrderEntity houseOrder);

        void onClick_reminder(HouseOrderEntity houseOrder);

        void onClick_confirm(HouseOrderEntity houseOrder);

        void onClick_to_comment(HouseOrderEntity houseOrder);

        void onClick_contact_he(HouseOrderEntity houseOrder);

        void onClick_to_pay(HouseOrderEntity houseOrder);
    }

    class HouseOrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads back the order BtnStatus stored on this button, so one listener class serves
            // every row and button. setHouseOrderItemClickListener must be called before any tap,
            // because listener is used without a check. Ids outside the switch do nothing.
            HouseOrderEntity house = (HouseOrderEntity) v.getTag(TAG_ORDER);
            switch (v.getId()) {
                case R.id.tv_my_order_cancel:
                    listener.onClick_cancel(house);
                    break;
                case R.id.tv_my_order_reminder:
                    listener.onClick_reminder(house);
                    break;
                case R.id.tv_my_order_confirm:
                    listener.onClick_confirm(house);
                    break;
                case R.id.tv_my_order_to_comment:
                    listener.onClick_to_comment(house);
                    break;
                case R.id.tv_my_order_to_pay:
                    listener.onClick_to_pay(house);
                    break;
            }
        }
    }

}
