/*
 * Shows settlement notifications by reusing SystemMessageListActivity and overriding its hooks for
 * the header, the list adapter and the message type. setDataType sets the request's message type
 * to 1. Each row shows the send time plus a title and description parsed from the message's JSON
 * content, with the divider and detail arrow hidden.
 */
package com.velralio.android.specialhouse.activity;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.entity.PushMessageVo;
import com.velralio.android.specialhouse.utils.DateTimeUtils;

public class SettlingAccountsMessageListActivity extends SystemMessageListActivity {

 
    @Override
    protected void setCommonHead() {
        
        setHeader(R.string.settlement_notification);
    }

    @Override
    protected void setUpMsgList() {
        mAdapter = new PowerAdapter<PushMessageVo>(SettlingAccountsMessageListActivity.this,
                R.layout.item_system_notification, messageList) {

            @Override
            protected void convert(BaseViewHolder viewHolder, PushMessageVo entity) {

                // The time is set before parsing, so a row whose content fails to parse still
                // shows its time.
                viewHolder.setText(R.id.notification_time, DateTimeUtils.getFormatTime(entity.sendTime));
                try {
                    // Any failure here is caught and printed, and title and description are left
                    // unset. This includes bad JSON and a null parse result, which makes
                    // push.title throw.
                    PushContent push = JSON.parseObject(entity.content, PushContent.class);
                    viewHolder.setText(R.id.notifaciton_title, push.title);
                    viewHolder.setText(R.id.notification_content, push.desc);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both views are hidden on every row, so settlement rows have no divider and no
                // detail link.
                viewHolder.setVisible(R.id.img_splitline, false);
                viewHolder.setVisible(R.id.go_to_detail, false);
            }

        };
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected void setDataType() {

        // Sets the message type used by the inherited list request.
        req.msgType = 1;
    }
}
