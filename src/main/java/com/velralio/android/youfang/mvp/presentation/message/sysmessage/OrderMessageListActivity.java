/*
 * Shows order notifications, asking the presenter for message type 0. Each entry is parsed into an
 * OrderNotificationItem. Customers see a structured block built from customItems. Any other
 * account sees only the title block's plain content. Tapping a row opens the customer or landlord
 * order detail screen, chosen by the current account role, and passes the order id.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.presentation.message.entity.OrderCustomItem;
import com.velralio.android.youfang.mvp.presentation.message.entity.OrderNotificationItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderMessageListActivity extends BaseSysMessageListActivity {
    @Override
    protected void setListItem(BaseViewHolder viewHolder, String item) {
        try {
            OrderNotificationItem messageVo = JSON.parseObject(item, OrderNotificationItem.class);
            // The time and title are filled only when a title block is present.
            if (messageVo.templateTitle != null) {
                Date messageTimeDate = new Date(messageVo.templateTitle.messageTimeStr);
                viewHolder.setText(R.id.view_time, DateTimeUtils.getFormatTime(messageTimeDate));
                SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                viewHolder.setText(R.id.notification_time, sf.format(messageTimeDate));
                viewHolder.setText(R.id.notifaciton_title, messageVo.templateTitle.title);
            }
            // The account role picks which half of the shared row layout is shown; the other half
            // is hidden.
            if (Account.getInstance().currentIsCustomer()) {
                viewHolder.setVisible(R.id.notification_content, false);
                viewHolder.setVisible(R.id.order_notification, true);
                // Exceptions thrown inside setCustomerItem, such as a bad color string or a
                // missing internalMap, are caught by the catch below.
                setCustomerItem(viewHolder, messageVo.customItems);
            } else {
                viewHolder.setText(R.id.notification_content, messageVo.templateTitle.content);
                viewHolder.setVisible(R.id.notification_content, true);
                viewHolder.setVisible(R.id.order_notification, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClick(String item) {
        try {
            // The item is parsed again on click, because the adapter stores only the raw string.
            OrderNotificationItem messageVo = JSON.parseObject(item, OrderNotificationItem.class);
            ComponentName cn;
            String classUrl;
            if (Account.getInstance().currentIsCustomer()) {
                classUrl = "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity";
            } else {
                classUrl = "com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity";
            }
            cn = new ComponentName("com.velralio.android.youfang", classUrl);
            Intent intent = new Intent();
            intent.setComponent(cn);
            // The detail screen reads the order id under the key mGorderId.
            intent.putExtra("mGorderId", messageVo.orderId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the structured order block. The optional internal title and tip are hidden when empty,
     * and one key/value row is added per internalMap entry.
     */
    private void setCustomerItem(BaseViewHolder viewHolder, OrderCustomItem customItems) {
        viewHolder.setText(R.id.order_notification_title, customItems.notifyContent);
        if (!TextUtils.isEmpty(customItems.internalTitle)) {
            viewHolder.setText(R.id.order_notification_internal_title, customItems.internalTitle);
            viewHolder.setVisible(R.id.order_notification_internal_title, true);
        } else {
            viewHolder.setVisible(R.id.order_notification_internal_title, false);
        }
        if (!TextUtils.isEmpty(customItems.tipContent)) {
            viewHolder.setText(R.id.order_notification_tip, customItems.tipContent);
            // Color.parseColor throws IllegalArgumentException on an unknown string, which ends
            // binding for this row.
            viewHolder.setTextColor(R.id.order_notification_tip, Color.parseColor(customItems.tipContentFontColor));
            viewHolder.setVisible(R.id.order_notification_tip, true);
        } else {
            viewHolder.setVisible(R.id.order_notification_tip, false);
        }
        LinearLayout linearLayout = (LinearLayout) viewHolder.getConvertView().findViewById(R.id.layout_left_right);
        // Clears rows added when this row view showed an earlier item, since the convert view can
        // be reused.
        linearLayout.removeAllViews();
        // each entry is a JSON object with a leftValue / rightValue pair
        for (int i = 0; i < customItems.internalMap.size(); i++) {
            JSONObject itemObject = JSONObject.parseObject(customItems.internalMap.get(i));
            // For example, three entries in internalMap add three OrderNotificationItemView
            // children, in list order.
            OrderNotificationItemView view = new OrderNotificationItemView(this);
            view.setLeftValue(itemObject.getString("leftValue"));
            view.setRightValue(itemObject.getString("rightValue"));
            linearLayout.addView(view);
        }
    }

    @Override
    protected void setHeader() {
        tvHeader.setText(getString(R.string.order_notification));
    }

    @Override
    protected void setMsgType() {
        // Type 0 also makes the presenter render orderListInfos instead of messageVos.
        mPresenter.setMsgType(0);
    }
}
