/*
 * Shows the logged-in user's chat conversations and push-notification groups together in one
 * pull-to-refresh list. The list is fetched from the server on each resume, each pull-down refresh
 * and each received broadcast. setData sends the request, and onTaskPost rebuilds the shared list
 * from the reply and creates a new adapter over it. A long-press menu deletes a row:
 * onContextItemSelected records the row index and sends a remove request, and the matching reply
 * removes that row. Tapping a row opens a chat or the matching notification list and cancels the
 * related notification by title.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.entity.TypePushMessage;
import com.velralio.android.specialhouse.entity.response.GetPushMessageListResp;
import com.velralio.android.specialhouse.entity.response.MessageResult;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.request.GetMessageListReq;
import com.velralio.android.specialhouse.request.RemoveMessageListReq;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener {

	private SuperListView lvMessage;

	private PowerAdapter<Object> mAdapter;

	/**
	 * Backing data for the adapter, holding TypePushMessage groups followed by MessageResult
	 * chats. List-view row positions are one greater than indexes here, so every lookup subtracts
	 * one.
	 */
	private List<Object> list = new ArrayList<Object>();

	private RelativeLayout rlNoMessage;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_message_list);
		setHeader(R.string.message);
		lvMessage = (SuperListView) findViewById(R.id.lv_message);
		rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);

		setListViewOnItemLongClick();
		lvMessage.setLastPage();
		lvMessage.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-down refresh passes false for hasWaiting, while onResume and onReceive pass
				// true.
				setData(false);
			}
		});
	}

	/**
	 * Index in list of the row whose delete request is in flight, read when the removeMessageList
	 * reply arrives; a second delete before that reply overwrites it.
	 */
	private int deletePositon;

	private void setListViewOnItemLongClick() {
		lvMessage
				.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

					@Override
					public void onCreateContextMenu(ContextMenu menu, View v,
							ContextMenu.ContextMenuInfo menuInfo) {
						// Item id 0 is the one matched by case 0 in onContextItemSelected.
						menu.add(0, 0, 0, R.string.menu_delete_message);
					}
				});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The index is saved before the request is sent because the reply handler has no other way
		// to know which row to drop.
		deletePositon = info.position - 1;
		Object msg = list.get(info.position - 1);
		switch (item.getItemId()) {
		case 0: // delete the selected conversation
			if (msg instanceof MessageResult) {
				MessageResult msgEntry = (MessageResult) msg;
				// The first argument is always the other party. With user 5, a chat with SenterId
				// 5 and CollectId 9 sends deleteMessage(9, 5), and one with SenterId 9 and
				// CollectId 5 also sends deleteMessage(9, 5).
				if (msgEntry.SenterId == Long.valueOf(Account.getInstance()
						.getUserId()).longValue()) {
					deleteMessage(msgEntry.CollectId, msgEntry.SenterId);
				} else {
					deleteMessage(msgEntry.SenterId, msgEntry.CollectId);
				}
			} else if (msg instanceof TypePushMessage) {
				TypePushMessage notification = (TypePushMessage) msg;
				// Push groups pass receiverId as the sender argument and senderId as the collect
				// argument.
				deleteMessage(notification.pushMessageVo.receiverId,
						notification.pushMessageVo.senderId);
			}
			break;
		default:
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the whole list every time the screen returns to the foreground.
		setData(true);

	}

	private void setUpMsgList() {
		// A fresh adapter is built over list after each successful load; convert binds one row,
		// choosing the layout by the item's runtime type.
		mAdapter = new PowerAdapter<Object>(MessageListActivity.this,
				R.layout.item_message_list, list) {

			@Override
			protected void convert(BaseViewHolder holder, Object item) {
				// cached, rounded-corner image display
				holder.setDisplayOptionsBuilder(new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.displayer(
								new RoundedBitmapDisplayer(
										7)));
				if (item instanceof MessageResult) {
					MessageResult chatMessage = (MessageResult) item;

					// The label shows the other party: the collector's name when the current user
					// sent the message, otherwise the sender's name.
					if (chatMessage.SenterId == Long.valueOf(
							Account.getInstance().getUserId()).longValue()) {
						holder.setText(R.id.tv_msg_label, chatMessage.CollectName);
					} else {
						holder.setText(R.id.tv_msg_label, chatMessage.SenterName);
					}

					holder.setText(R.id.tv_msg_desc, chatMessage.Content);
					Date date = DateTimeUtils.getDateFromString(
							chatMessage.SendTime, "yyyy-MM-dd HH:mm:ss");
					// The time text is set only when SendTime parses with the given pattern.
					if (date!= null) {
						holder.setText(R.id.tv_msg_time,
								DateTimeUtils.getDisplayTime(date));
						
					}
					// The avatar follows the same rule as the label, falling back to the default
					// message icon.
					if (chatMessage.SenterId == Long.valueOf(
							Account.getInstance().getUserId()).longValue()) {
						holder.setImageUrl(R.id.vi_msg_photo,
								chatMessage.CollectUrl,
								R.drawable.icon_default_img_for_msg);
					} else {
						holder.setImageUrl(R.id.vi_msg_photo,
								chatMessage.SenterUrl,
								R.drawable.icon_default_img_for_msg);
					}
					
					final MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
					showMsgCount(view, chatMessage.unreadCount);
					
				} else if (item instanceof TypePushMessage) {
					//系统消息
					TypePushMessage systemmsg = (TypePushMessage) item;

					String title = null;
					// msgType 0, 1 and 2 pick order, settlement and system icon and title; any
					// other value leaves title null and the icon unchanged.
					switch (systemmsg.pushMessageVo.msgType) {
					case 0:

						title = getResources().getString(
								R.string.order_notification);
						holder.setImageResource(R.id.vi_msg_photo,
								R.drawable.icon_order_message);
						break;
					case 1:
						holder.setImageResource(R.id.vi_msg_photo,
								R.drawable.icon_settlenotification);
						title = getResources().getString(
								R.string.settlement_notification);
						break;
					case 2:
						holder.setImageResource(R.id.vi_msg_photo,
								R.drawable.icon_system_notification);
						title = getResources().getString(
								R.string.system_notification);
						break;
					}
					holder.setText(R.id.tv_msg_label, title);
					String content = systemmsg.pushMessageVo.content;
					PushContent pushContent = null;
					// Content is a JSON string; if parsing fails or yields null, the description
					// is left unset.
					try {
						pushContent = JSON.parseObject(content, PushContent.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (pushContent!=null) {
						holder.setText(R.id.tv_msg_desc, pushContent.title+"  "+pushContent.desc);
					}
					holder.setText(R.id.tv_msg_time, DateTimeUtils.getDisplayTime(systemmsg.pushMessageVo.sendTime));
					final MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
					showMsgCount(view, systemmsg.unreadCount);
				}
			}
		};
		lvMessage.setAdapter(mAdapter);
		lvMessage.setOnItemClickListener(this);
	}
	
	/**
	 * Counts of 99 or more show the number plus "+" in smaller text, so 120 shows "120+". Counts 1
	 * to 98 show as is, and zero or less leaves the tip untouched.
	 */
	private void showMsgCount(MsgImageView view,int unreadCount){
		if (unreadCount >= 99) {
			view.setRedTipVisible(1);
			view.setRedTipTextSize(10.0f);
			view.setRedTipText(String.valueOf(unreadCount) + "+");
		} else if (unreadCount > 0) {
			view.setRedTipVisible(1);
			view.setRedTipText(String.valueOf(unreadCount));
		}
	}

	private List<MessageResult> generateTestData() {
		List<MessageResult> list = new ArrayList<MessageResult>();

		for (int i = 0; i < 10; i++) {
			MessageResult item = new MessageResult();
			item.CollectName = "item" + i;
			list.add(item);
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Object item = list.get(position - 1);
		Intent intent = null;
		String title = "";
		if (item instanceof MessageResult) {

			MessageResult chatmessage = (MessageResult) item;
			intent = new Intent(this, ChatActivity.class);
			Long sendid = chatmessage.SenterId;
			String name = chatmessage.SenterName;
			title = name;
			// When the current user sent the message, the chat partner passed to ChatActivity is
			// the collector rather than the sender.
			if (Long.valueOf(Account.getInstance().getUserId()).longValue() == chatmessage.SenterId) {
				sendid = chatmessage.CollectId;
				name = chatmessage.CollectName;
			}
			intent.putExtra("friendId", sendid);
			intent.putExtra("friendName", name);
		} else if (item instanceof TypePushMessage) {
			TypePushMessage notification = (TypePushMessage) item;
			// Uses the same msgType mapping as convert; other types leave intent null, so nothing
			// is started.
			switch (notification.pushMessageVo.msgType) {
			case 0:
				intent = new Intent(this, OrderMessageListActivity.class);
				title = getResources().getString(R.string.order_notification);
				break;
			case 1:
				intent = new Intent(this,
						SettlingAccountsMessageListActivity.class);
				title = getResources().getString(R.string.settlement_notification);
				break;
			case 2:
				intent = new Intent(this, SystemNotifitionListAcivity.class);
				title = getResources().getString(R.string.system_notification);
				break;
			}
		}
		// The notification is cancelled by the row's title, which stays empty when no branch set
		// it.
		MyNotificationManager.getInstanse().cancelNotification(title);
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void setData(boolean hasWaiting) {
		if (Account.getInstance().isLogin()) {
			GetMessageListReq param = new GetMessageListReq();
			try {
				// A user id that Long.valueOf cannot parse throws, and the catch shows the
				// empty-state view.
				param.userId = Long.valueOf(Account.getInstance().getUserId());
				param.tagType = 7;
				requestHttp(param, ApartmentAPI.getMessageList,
						StringResponse.class,
						hasWaiting);
			} catch (Exception e) {
				e.printStackTrace();
				rlNoMessage.setVisibility(View.VISIBLE);
				lvMessage.setVisibility(View.GONE);
			}

		} else {
			rlNoMessage.setVisibility(View.VISIBLE);
			lvMessage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {

		super.onTaskPost(request, response);
		// The reply body is parsed as JSON, and the ApartmentAPI value stored with the request
		// picks the branch.
		JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
		if (result != null) {
			switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
			case getMessageList:
				// The list is cleared before the error check, so an error reply also leaves it
				// empty.
				list.clear();
				lvMessage.onRefreshComplete();
				if (result.getBooleanValue("IsError")) {
					String message = result.getString("ErrorMessage");
					if (!TextUtils.isEmpty(message)) {
						ToastUtils.show(this, message);
					}
					rlNoMessage.setVisibility(View.VISIBLE);
					lvMessage.setVisibility(View.GONE);
				} else {
					// Push groups are added first and only when pushMessageVo is present; chat
					// messages follow, which fixes the display order.
					GetPushMessageListResp messagelist = JSON.parseObject(result.toJSONString(),GetPushMessageListResp.class);
					if (messagelist.messageListMap != null) {
						for (int i = 0; i < messagelist.messageListMap
								.size(); i++) {
							TypePushMessage pushmessage = messagelist.messageListMap
									.get(i);
							if (pushmessage.pushMessageVo != null) {
								list.add(pushmessage);
							}
						}
					}
					if (messagelist.chatMessageList.MessageList != null
							&& messagelist.chatMessageList.MessageList.size() > 0) {
						list.addAll(messagelist.chatMessageList.MessageList);
					}
					// Empty-state and list views are toggled so exactly one is visible.
					if (list != null && list.size() != 0) {
						rlNoMessage.setVisibility(View.GONE);
						lvMessage.setVisibility(View.VISIBLE);
					} else {
						rlNoMessage.setVisibility(View.VISIBLE);
						lvMessage.setVisibility(View.GONE);
					}
					// The adapter is rebuilt even when the list is empty.
					setUpMsgList();
				}
				break;
			case removeMessageList:
				if (!result.getBooleanValue("IsError")) {
					// The row recorded in deletePositon is removed from both list and adapter, and
					// the empty state appears once list holds nothing.
					list.remove(deletePositon);
					mAdapter.remove(deletePositon);
					if (list.size() == 0) {
						rlNoMessage.setVisibility(View.VISIBLE);
						lvMessage.setVisibility(View.GONE);
					}
				} else {
					// On failure the server's ErrorMessage is shown and the row stays.
					String message = result.getString("ErrorMessage");
					ToastUtils.show(this, message);
				}

			default:
				break;
			}
		}
	}

	/**
	 * Parameters map directly onto the request's SenderId and CollectId; the request always shows
	 * the waiting state.
	 */
	private void deleteMessage(Long senderid, Long collectid) {
		RemoveMessageListReq param = new RemoveMessageListReq();
		param.SenderId = senderid;
		param.CollectId = collectid;

		requestHttp(param, ApartmentAPI.removeMessageList,
				StringResponse.class, true);
	}

	@Override
	protected int getReceiverPriority() {
		return 200;
	}

	@Override
	protected void onReceive(Intent intent) {
		// Any broadcast delivered to this screen triggers a full reload.
		setData(true);
	}
}
