/*
 * Shows settlement notifications using the shared list screen, which asks the presenter for
 * message type 1. Each list entry is a JSON string that becomes a PushMessageVo. That object's
 * content field is itself JSON and is decoded again into a SysPushContent for the title and
 * description. Tapping any row opens the account manager screen.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.presentation.message.entity.SysPushContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BalanceMessageListActivity extends BaseSysMessageListActivity {
    @Override
    protected void setListItem(BaseViewHolder viewHolder, String item) {
        try {
            // Any parse or binding failure lands in the catch below and is only printed. The row
            // keeps whatever values were set before the failing step.
            PushMessageVo messageVo = JSON.parseObject(item, PushMessageVo.class);
            viewHolder.setText(R.id.view_time, DateTimeUtils.getFormatTime(new Date(messageVo.sendTime)));
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the raw
            // sendTime can be formatted directly. For example, it becomes 03月05日 14:30.
            viewHolder.setText(R.id.notification_time, sf.format(messageVo.sendTime));

            // Second parse: content holds a JSON string, not an object, so it has to be decoded
            // separately from the outer message.
            SysPushContent pushContent = JSON.parseObject(messageVo.content, SysPushContent.class);
            viewHolder.setText(R.id.notifaciton_title, pushContent.title);
            viewHolder.setText(R.id.notification_content, pushContent.desc);
            viewHolder.setVisible(R.id.notification_content, true);
            // This screen only uses the plain text body, so the order-specific block in the shared
            // row layout is hidden.
            viewHolder.setVisible(R.id.order_notification, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClick(String item) {
        // The tapped item is not read; every row leads to the same screen, reached by explicit
        // package and class name.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.landlord.AccountManagerActivity"));
        startActivity(intent);
    }

    @Override
    protected void setHeader() {
        tvHeader.setText(getString(R.string.settlement_notification));
    }

    @Override
    protected void setMsgType() {
        mPresenter.setMsgType(1);
    }
}
