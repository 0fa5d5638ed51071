/*
 * Shows the system notification messages as a list, sending message type 2 in the shared request.
 * Each row shows the formatted send time plus a title and description parsed from the message's
 * JSON content. Tapping any row opens LatestActivity.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.entity.PushMessageVo;
import com.velralio.android.specialhouse.utils.DateTimeUtils;

public class SystemNotifitionListAcivity extends SystemMessageListActivity
		implements AdapterView.OnItemClickListener {

	@Override
	protected void setCommonHead() {
		setHeader(R.string.system_notification);
	}

	@Override
	protected void setUpMsgList() {
		mAdapter = new PowerAdapter<PushMessageVo>(this,
				R.layout.item_system_notification, messageList) {

			@Override
			protected void convert(BaseViewHolder holder, PushMessageVo item) {
				holder.setText(R.id.notification_time,
						DateTimeUtils.getFormatTime(item.sendTime));
				// If the content JSON fails to parse, the error is only logged. The row keeps its
				// time, but its title and text are not set.
				try {
					PushContent content = JSON
							.parseObject(item.content, PushContent.class);
					holder.setText(R.id.notifaciton_title, content.title);
					holder.setText(R.id.notification_content, content.desc);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		mListView.setAdapter(mAdapter);
		// The click listener is set only after the adapter, once the messages have arrived.
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void setDataType() {
		req.msgType = 2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position and id are ignored, so every row opens the same screen.
		Intent in = new Intent(this, LatestActivity.class);
		startActivity(in);
	}
}
