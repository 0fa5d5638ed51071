/*
 * Lists order notifications by reusing the inherited message-list screen and replacing its header,
 * row binding and message type. setUpMsgList attaches an adapter over the inherited messageList to
 * the inherited mListView, and setDataType sets msgType 0 on the inherited request.
 */
package com.velralio.android.specialhouse.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.entity.PushMessageVo;
import com.velralio.android.specialhouse.utils.DateTimeUtils;

public class OrderMessageListActivity extends SystemMessageListActivity implements
        AdapterView.OnItemClickListener {

    @Override
    protected void setCommonHead() {
        setHeader(R.string.order_notification);
    }

    @Override
    protected void setUpMsgList() {
        mAdapter = new PowerAdapter<PushMessageVo>(this, R.layout.item_system_notification,
                messageList) {
            @Override
            protected void convert(BaseViewHolder holder, PushMessageVo item) {
                // The send time is formatted by DateTimeUtils; the title and description come from
                // the item's content, which holds a JSON PushContent.
                holder.setText(R.id.notification_time, DateTimeUtils.getFormatTime(item.sendTime));
                // Malformed content, or content that parses to null, throws here and is only
                // printed; the row then gets its time but no title or description from this bind.
                try {
                    PushContent pushContent = JSON.parseObject(item.content, PushContent.class);
                    holder.setText(R.id.notifaciton_title, pushContent.title);
                    holder.setText(R.id.notification_content, pushContent.desc);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void setDataType() {
        req.msgType = 0;
    }
}
