package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.base.DialogUtils;
import com.velralio.android.specialhouse.entity.ChatMessage;
import com.velralio.android.specialhouse.entity.ImPushPayloadContent;
import com.velralio.android.specialhouse.entity.response.MessageResult;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.request.AddImReq;
import com.velralio.android.specialhouse.request.GetOneUserMessageReq;
import com.velralio.android.specialhouse.request.GetUnReadMessageListReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.android.specialhouse.utils.filter.BaseFilter;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * 聊天界面
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ChatActivity extends BaseVolleyActivity<IResponse<?>> implements
		OnClickListener {
	public static final String TAG = ChatActivity.class.getSimpleName();
	private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm";
	private final static int PAGE_SIZE = 15;
	private final static int MESSAGE_LENGTH = 200;

	/** 展示消息的列表 */
	private SuperListView lvChat;
	private List<ChatMessage> mDatas = new ArrayList<ChatMessage>();
	private PowerAdapter<ChatMessage> mAdapter;
	private EditText etInput;
	private Button btnSend;

	/** 聊天对象用户id */
	private long mFriendId;
	/** 用户id */
	private long mUserId;
	/** 用户昵称 */
	private String mUserName;
	/** 聊天对象用户名称 */
	private String mFriendName;

	/** 上一条信息的时间 */
	private String mRecentDate = null;
	/** 页索引 */
	private int mPageIndex = 1;
	/** 最后一条消息ID */
	private long mLastMessageId;
	/** 消息总数 */
	private int mTotalCount = 0;
	/** 列表是否在刷新 */
	private boolean isRefresh = false;

	/** 当前页面是否在前台展示 */
	public static boolean isForground = false;
	/** 消息间隔 的时间间隔 */
	private static final int DATE_INTERVAL = 5 * 60 * 1000;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_chat);
		lvChat = (SuperListView) findViewById(R.id.lv_chat);
		etInput = (EditText) findViewById(R.id.et_input_text);
		// Limits typed input to MESSAGE_LENGTH (200) characters.
		etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				MESSAGE_LENGTH) });
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);
		initDatas();
		setupList();
		requestMessageList();
	}

	private void initDatas() {
		mUserId = Long.parseLong(Account.getInstance().getUserId());
		mUserName = Account.getInstance().getNickName();
		if (getIntent() != null) {
			// With no extra, the friend id is 0.
			mFriendId = getIntent().getLongExtra("friendId", 0);
			mFriendName = getIntent().getStringExtra("friendName");
			setHeader(mFriendName);
		}
	}

	@SuppressWarnings("unchecked")
	private void setupList() {
		MultiItemType<ChatMessage> multiItemTypeSupport = new MultiItemType<ChatMessage>() {
			@Override
			public int getLayoutId(int position, ChatMessage msg) {
				// Incoming messages (isComMeg true) use the "from" layout; the user's own messages
				// use the "send" layout.
				return msg.isComMeg() ? R.layout.item_chat_from_msg
						: R.layout.item_chat_send_msg;
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int postion, ChatMessage msg) {
				return msg.isComMeg() ? 1 : 2;
			}
		};

		mAdapter = new PowerAdapter<ChatMessage>(this, mDatas,
				multiItemTypeSupport) {
			@Override
			protected void convert(BaseViewHolder holder, final ChatMessage item) {
				switch (holder.mItemLayoutId) {
				case R.layout.item_chat_from_msg:
					holder.setText(R.id.chat_from_content, item.getContent());
					if (item.isShowDate()) {
						holder.setText(R.id.chat_from_date,
								getFormatTime(item.getCreateDate()));
						holder.setVisible(R.id.chat_from_date, true);
					} else {
						holder.setVisible(R.id.chat_from_date, false);
					}
					holder.setVisible(
							R.id.tv_filter_tips,
							InputFilterUtils.containsSensitiveWords(
									item.getContent(), ChatActivity.this));
					holder.setImageUrl(R.id.chat_from_icon, item.getIcon(),
							R.drawable.default_user_photo);
					holder.setOnClickListener(R.id.chat_from_icon,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									goToHomePageOthers(item.getUid(),
											item.getName());
								}
							});
					break;
				case R.layout.item_chat_send_msg:
					holder.setText(R.id.chat_send_content, item.getContent());
					if (item.isShowDate()) {
						holder.setText(R.id.chat_send_date,
								getFormatTime(item.getCreateDate()));
						holder.setVisible(R.id.chat_send_date, true);
					} else {
						holder.setVisible(R.id.chat_send_date, false);
					}
					holder.setImageUrl(R.id.chat_send_icon, item.getIcon(),
							R.drawable.default_user_photo);
					holder.setOnClickListener(R.id.chat_send_icon,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									// 处理自己头像点击事件
									startActivity(new Intent(ChatActivity.this,
											DowloadAppActivity.class));
								}
							});
					break;
				}
			}
		};

		lvChat.setAdapter(mAdapter);
		lvChat.setLastPage();
		lvChat.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
			@Override
			public void onRefresh() {
				if (hasMoreMessage()) {
					isRefresh = true;
					requestMessageList();
				} else {
					ToastUtils.show(ChatActivity.this, R.string.no_more_message);
					lvChat.onRefreshComplete();
				}
			}
		});
	}

	private void goToHomePageOthers(String uid, String name) {
		Intent intent = new Intent(this, HomePageOthersActivity.class);
		intent.putExtra("landlordId", uid);
		intent.putExtra("landlordName", name);
		startActivity(intent);
	}

	/**
	 * Paging stops once the rows held reach the server total. This also covers a total of 0.
	 */
	protected boolean hasMoreMessage() {
		if (mDatas.size() >= mTotalCount) {
			return false;
		}
		return true;
	}

	private void requestMessageList() {
		GetOneUserMessageReq req = new GetOneUserMessageReq();
		req.SenderId = mFriendId;
		req.CollectId = mUserId;
		req.TagType = 7;
		req.PSize = PAGE_SIZE;
		req.PNumber = mPageIndex;
		req.LastMessageId = mLastMessageId;
		requestHttp(req, ApartmentAPI.getOneUserMessageList,
				StringResponse.class, true);
	}

	private void requestUnReadMessageList() {
		GetUnReadMessageListReq req = new GetUnReadMessageListReq();
		req.SenderId = mFriendId;
		req.CollectId = mUserId;
		req.TagType = 7;
		requestHttp(req, ApartmentAPI.getUnReadMessageList,
				StringResponse.class, false);
	}

	/**
	 * 检查时间间隔是否超过五分钟
	 */
	private boolean checkDateInterval(String recentDate, String messageDate) {
		// Returns true when the two times are more than DATE_INTERVAL apart in either direction,
		// or when there is no earlier time. For example, 10:00 and 10:05 differ by exactly 300000
		// ms, so no date is shown; 10:00 and 10:06 do show one. If either string fails to parse,
		// diff stays 0 and the date is hidden.
		if (recentDate != null) {
			long diff = 0;
			SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
			try {
				Date messageTime = df.parse(messageDate);
				Date recentTime = df.parse(recentDate);
				diff = messageTime.getTime() - recentTime.getTime();
				if (diff < 0) {
					diff = -diff;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (diff <= DATE_INTERVAL) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Formats a message time relative to now. After today's midnight it gives "HH:mm". Between
	 * yesterday's midnight and today's it gives the yesterday label plus "HH:mm". Otherwise it
	 * gives "MM-dd HH:mm" when DateTimeUtils counts it as within a year, else the full
	 * DATE_FORMAT. An empty input gives "".
	 */
	private String getFormatTime(String messageTime) {
		if (StringUtils.isEmpty(messageTime)) {
			return "";
		} else {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			Date today = c.getTime();
			c.add(Calendar.DATE, -1);
			Date yesterday = c.getTime();
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);
			Date time = null;
			try {
				time = df.parse(messageTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (time.after(today)) {
				return new SimpleDateFormat("HH:mm").format(time);
			} else {
				if (time.after(yesterday) && time.before(today)) {
					return getString(R.string.yesterday) + " "
							+ new SimpleDateFormat("HH:mm").format(time);
				} else {
					if (DateTimeUtils.isDateInOneYear(time, today)) {
						return new SimpleDateFormat("MM-dd HH:mm").format(time);
					} else {
						return df.format(time);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_send:
			String input = etInput.getText().toString();
			if (StringUtils.isEmpty(input)) {
				ToastUtils.show(this, R.string.no_null_message);
			} else {
				// The warning dialog does not stop the send. The text is filtered and sent either
				// way.
				if (InputFilterUtils.containsSensitiveWords(input, this)) {
					DialogUtils.showInfo(this, R.string.warning,
							R.string.malicious_tips);
				}
				input = new BaseFilter(input).execute();
				Log.d("filter-->", "after convert" + input);
				sendNewMessage(input);
			}
			break;
		}
	}

	private void sendNewMessage(String inputMessage) {
		AddImReq req = new AddImReq();
		req.Content = inputMessage;
		req.SenderId = mUserId;
		req.CollectId = mFriendId;
		req.SenderName = mUserName;
		req.CollectName = mFriendName;
		requestHttp(req, ApartmentAPI.insertMessage, StringResponse.class);
		// Disabled until one of the task callbacks below re-enables it, so a second tap cannot
		// send again while a request is pending.
		btnSend.setEnabled(false);
		btnSend.setSelected(true);
	}

	private void showNewMessage(String inputMessage) {
		String date = DateTimeUtils.formatDateByPattern(Calendar.getInstance(),
				DATE_FORMAT);
		String icon = Account.getInstance().getAvatar();
		if (StringUtils.isEmpty(icon)) {
			icon = "drawable://" + R.drawable.default_user_photo;
		}
		ChatMessage message = new ChatMessage(icon, mUserName, inputMessage,
				date, false);
		message.setShowDate(checkDateInterval(mRecentDate,
				message.getCreateDate()));
		mDatas.add(message);
		mAdapter.add(message);
		lvChat.setSelection(mDatas.size() - 1);
		mRecentDate = message.getCreateDate();
		// Counts the new local row so hasMoreMessage does not treat it as an unloaded page.
		mTotalCount++;
		etInput.setText("");
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		super.onTaskCancel(request);
		completeRefresh(request);
		btnSend.setEnabled(true);
		btnSend.setSelected(false);
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		super.onTaskTimeoutMessage(request);
		completeRefresh(request);
		btnSend.setEnabled(true);
		btnSend.setSelected(false);
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		// Set before the base handler runs so that it shows the error dialog.
		request.setShowDialog(true);
		super.onTaskError(request, ex);
		completeRefresh(request);
		btnSend.setEnabled(true);
		btnSend.setSelected(false);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		completeRefresh(request);
		btnSend.setEnabled(true);
		btnSend.setSelected(false);
		JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) response)
				.getContent());
		String errorCode = result.containsKey("ErrorCode") ? result
				.getString("ErrorCode") : "";
		// An ErrorCode of "104" skips all handling below, as does any error reported by
		// handleIsError. The send button is still re-enabled above for every response.
		if (!errorCode.equals("104") && !handleIsError(request, result)) {
			switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
			case getUnReadMessageList:
				// Unread messages from the open conversation are appended at the end. The total
				// grows by their count so hasMoreMessage stays consistent with the rows held.
				List<MessageResult> unReadList = JSON.parseArray(
						result.getString("MessageList"), MessageResult.class);
				if (unReadList != null && !unReadList.isEmpty()) {
					long lastMessageId = mLastMessageId;
					List<ChatMessage> tempData = convertData(unReadList);
					mLastMessageId = lastMessageId;
					mTotalCount += tempData.size();
					mDatas.addAll(tempData);
					mAdapter.addAll(tempData);
					lvChat.setSelection(mDatas.size() - 1);
					mRecentDate = mDatas.get(mDatas.size() - 1).getCreateDate();
				}
				break;
			case getOneUserMessageList:
				// The page index advances on every successful page response, even an empty one.
				// mTotalCount is replaced by the server's Num, or by 0 if Num is absent.
				mPageIndex++;
				mTotalCount = result.containsKey("Num") ? result
						.getIntValue("Num") : 0;
				List<MessageResult> list = JSON.parseArray(
						result.getString("MessageList"), MessageResult.class);
				if (list != null && !list.isEmpty()) {
					List<ChatMessage> tempData = convertData(list);
					// A pull-down refresh loads older messages, so they go in front of the
					// existing rows. The first load appends them and records the newest time,
					// which later rows are compared against.
					if (isRefresh) {
						mDatas.addAll(0, tempData);
						mAdapter.addAll(0, tempData);
					} else {
						mDatas.addAll(tempData);
						mAdapter.addAll(tempData);
						lvChat.setSelection(tempData.size() - 1);
						mRecentDate = tempData.get(tempData.size() - 1)
								.getCreateDate();
					}
				}
				break;
			case insertMessage:
				// The sent message is only shown after the server accepts it. It uses the content
				// stored on the request, which is the filtered text.
				AddImReq req = (AddImReq) request.getRequestOption();
				showNewMessage(req.Content);
				break;
			}
		}
	}

	private void completeRefresh(ElongRequest request) {
		if (isRefresh
				&& request.getRequestOption().getHusky() == ApartmentAPI.getOneUserMessageList) {
			lvChat.onRefreshComplete();
		}
	}

	/**
	 * Turns one server batch into display order by walking it from the end, so the batch's last
	 * item becomes the first row. Its Id is kept as mLastMessageId for the next page request.
	 * recentDate starts at null for every batch, so the first row of each batch always shows its
	 * date.
	 */
	private List<ChatMessage> convertData(List<MessageResult> list) {
		List<ChatMessage> datas = new ArrayList<ChatMessage>();
		String recentDate = null;
		mLastMessageId = list.get(list.size() - 1).Id;
		for (int i = list.size() - 1; i >= 0; i--) {
			MessageResult result = list.get(i);
			ChatMessage message = new ChatMessage();
			message.setContent(result.Content);
			message.setCreateDate(result.SendTime);
			message.setShowDate(checkDateInterval(recentDate,
					message.getCreateDate()));
			recentDate = message.getCreateDate();
			message.setName(result.SenterName);
			message.setIcon(result.SenterUrl);
			message.setUid(result.SenterId + "");
			// A message counts as the user's own only when its sender id equals mUserId.
			if (result.SenterId == mUserId) {
				message.setComMeg(false);
			} else {
				message.setComMeg(true);
			}
			datas.add(message);
		}
		return datas;
	}

	@Override
	protected int getReceiverPriority() {
		return 300;
	}

	@Override
	protected void onReceive(Intent intent) {
		ImPushPayloadContent content = (ImPushPayloadContent) intent
				.getSerializableExtra("payload");
		if (content != null) {
			// Ids are compared as strings. A push from the open conversation only triggers a fetch
			// of its unread messages. Any other push becomes a system notification.
			if (content.recieverId.equals(mUserId + "")
					&& content.senderId.equals(mFriendId + "")) {
				requestUnReadMessageList();
			} else {
				BasicNotificationBuilder builder = new BasicNotificationBuilder(
						this,
						new BasicNotificationBuilder.GetPendingIntent() {
							@Override
							public PendingIntent getPendingIntent() {
								return null;
							}
						});
				MyNotificationManager.getInstanse().setNotificationInterface(
						builder);
				MyNotificationManager
						.getInstanse()
						.sendNotification(this, content.senderName,
								getString(R.string.send_new_message),
								R.drawable.ic_launcher);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A static flag shared by all instances, set in onResume and cleared in onPause.
		ChatActivity.isForground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatActivity.isForground = true;
	}
}
