package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.presentation.message.entity.SysPushContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows system notifications using the shared list screen, which asks the presenter for message
 * type 2. Rows are parsed the same way as on the balance screen: a PushMessageVo, whose content is
 * decoded again into a SysPushContent. A tap opens the home tab screen for the current account
 * role, without reading the tapped item.
 */
public class SystemMessageListActivity extends BaseSysMessageListActivity {
    @Override
    protected void setListItem(BaseViewHolder viewHolder, String item) {
        try {
            // Any parse or binding failure lands in the catch below and is only printed. The row
            // keeps whatever values were set before the failing step.
            PushMessageVo messageVo = JSON.parseObject(item, PushMessageVo.class);
            viewHolder.setText(R.id.view_time, DateTimeUtils.getFormatTime(new Date(messageVo.sendTime)));
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            viewHolder.setText(R.id.notification_time, sf.format(messageVo.sendTime));

            // content carries its own JSON string, so it is parsed a second time to get the title
            // and description.
            SysPushContent pushContent = JSON.parseObject(messageVo.content, SysPushContent.class);
            viewHolder.setText(R.id.notifaciton_title, pushContent.title);
            viewHolder.setText(R.id.notification_content, pushContent.desc);
            viewHolder.setVisible(R.id.notification_content, true);
            viewHolder.setVisible(R.id.order_notification, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClick(String item) {
        // Customers and other accounts have separate home activities, addressed by explicit class
        // name.
        if (Account.getInstance().currentIsCustomer()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.TabHomeActivity"));
            // Both branches ask the home screen to open the tab at index 1.
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity"));
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void setHeader() {
        tvHeader.setText(getString(R.string.system_notification));
    }

    @Override
    protected void setMsgType() {
        mPresenter.setMsgType(2);
    }
}
