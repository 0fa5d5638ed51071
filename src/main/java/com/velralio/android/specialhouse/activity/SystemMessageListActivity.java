/*
 * Loads the current user's push messages of one type and hands them to a subclass to display.
 * initContentView inflates the layout, finds the list view, lets the subclass set the header, then
 * builds and sends the request. Subclasses choose the message type in setDataType, and draw rows
 * in setUpMsgList once the response arrives. onTaskPost parses the reply and either toasts the
 * server's error message or stores the list in messageList before calling setUpMsgList.
 */
package com.velralio.android.specialhouse.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.PushMessageVo;
import com.velralio.android.specialhouse.entity.response.GetPushMessageByTypeResp;
import com.velralio.android.specialhouse.request.GetMessageListByTypeReq;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

public abstract class SystemMessageListActivity extends BaseVolleyActivity<IResponse<?>> {
	protected ListView mListView;
	protected PowerAdapter<PushMessageVo> mAdapter;
	protected List<PushMessageVo> messageList;
	protected GetMessageListByTypeReq req;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_systemmessagelist);
		// mListView must be found before setData sends the request, because setUpMsgList uses it
		// when the reply arrives.
		mListView = (ListView) findViewById(R.id.message_list);
		setCommonHead();
		setData();
	}

	private void setData() {
		req = new GetMessageListByTypeReq();
		req.userId = Long.valueOf(Account.getInstance().getUserId());
		// Runs after req is created and before it is sent, so the subclass can set fields such as
		// msgType on it.
		setDataType();
		req.pageIndex = 1;
		// large page size so all messages come back in a single page
		req.pageSize = 60000;
		requestHttp(req, ApartmentAPI.getMessageListByType,
				StringResponse.class, true);
	}

	protected abstract void setDataType();

	protected abstract void setCommonHead();

	protected abstract void setUpMsgList();

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		// The request asked for StringResponse, so the cast holds; the raw text is parsed into a
		// JSON object.
		JSONObject result = (JSONObject) JSONObject
				.parse(((StringResponse) response).getContent());
		// The API tag stored on the request picks the handler; other tags are ignored.
		switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
		case getMessageListByType:
			// A null parse result is dropped with no toast and no list.
			if (result == null) {
				break;
			}
			if (result.getBooleanValue("IsError")) {
				String message = result.getString("ErrorMessage");
				ToastUtils.show(this, message);

			} else {
				GetPushMessageByTypeResp message = JSON.parseObject(
						result.toJSONString(), GetPushMessageByTypeResp.class);
				// messageList is replaced before setUpMsgList reads it.
				this.messageList = message.messageVos;
				setUpMsgList();
			}
			break;

		default:
			break;
		}
	}
}
