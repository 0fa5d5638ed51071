package com.velralio.android.youfang.mvp.presentation.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListItem;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.ChatInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgItem;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天页面
 */
public class ChatPresenter extends BasePresenter<ChatView> {
    //新消息广播
    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";
    //日期显示格式
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    //日期时间间隔
    private static final int DATE_INTERVAL = 5 * 60 * 1000;
    private ChatInteractor chatInteractor;
    //保存时间
    private String mRecentDate = null;
    //历史消息页码
    private int mPageIndex = 1;
    //消息总数
    private int mTotalCount = 0;
    //最新一条消息ID
    private long mRecentMessageId;
    //最老一条消息ID
    private long mLastMessageId;
    //自己ID
    private long mUserId;
    //身份标识
    private int mCollectIdentity;
    //自己昵称
    private String mUserName;
    //朋友ID
    private long mFriendId;
    //朋友昵称
    private String mFriendName;
    //houseID
    private long mHouseId;

    public ChatPresenter(ChatInteractor interactor) {
        this.chatInteractor = interactor;
    }

    public void initParams(long shopkeeperid, String shopkeeperName) {
        mFriendId = shopkeeperid;
        mFriendName = shopkeeperName;
        if (!TextUtils.isEmpty(Account.getInstance().getUserId())) {
            mUserId = Account.getInstance().getLongUserId();
        }
        mUserName = Account.getInstance().getNickName();
        getView().renderHeaderName(mFriendName);
    }


    public void setIdentity(int identity) {
        mCollectIdentity = identity;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public long getFriendUid() {
        return mFriendId;
    }

    public String getFriendName() {
        return mFriendName;
    }

    /**
     * 获取所有聊天数据
     */
    public void getHistoryList() {
        IMGetHistoryMsg getHistoryMsg = new IMGetHistoryMsg();
        getHistoryMsg.SenderId = mFriendId;
        getHistoryMsg.CollectId = mUserId;
        if (Account.getInstance().currentIsCustomer()) {
            getHistoryMsg.CollectIdentity = 2;
        } else {
            getHistoryMsg.CollectIdentity = 1;
        }
        getHistoryMsg.TagType = 7;
        getHistoryMsg.PSize = 15;
        getHistoryMsg.PNumber = mPageIndex;
        getHistoryMsg.LastMessageId = mLastMessageId;
        if (mPageIndex == 1) {
            getView().showLoading();
        }
        chatInteractor.getHistoryMsg(getHistoryMsg, historyMsgCallback);
    }

    /**
     * 获取最新消息
     */
    public void getUnreadList() {
        IMGetUnreadMsg getUnreadMsg = new IMGetUnreadMsg();
        getUnreadMsg.SenderId = mFriendId;
        getUnreadMsg.CollectId = mUserId;
        if (Account.getInstance().currentIsCustomer()) {
            getUnreadMsg.CollectIdentity = 2;
        } else {
            getUnreadMsg.CollectIdentity = 1;
        }
        getUnreadMsg.TagType = 7;
        getUnreadMsg.LastMessageId = mRecentMessageId;
        chatInteractor.getUnReadMsg(getUnreadMsg, unReadMsgCallback);
    }

    /**
     * 发送最新消息
     */
    public void sendNewMsg(String content, int messageType) {
        IMSendNewMsg sendmsg = new IMSendNewMsg();
        sendmsg.SenderId = mUserId;
        sendmsg.CollectId = mFriendId;
        sendmsg.SenderName = mUserName;
        sendmsg.CollectName = mFriendName;
        sendmsg.CollectIdentity = mCollectIdentity;
        sendmsg.Content = content;
        sendmsg.MessageType = messageType;
        chatInteractor.sendNewMsg(sendmsg, sendNewMsgCallback);
    }

    //获取最新消息回调
    private ChatInteractor.UnReadMsgCallback unReadMsgCallback = new ChatInteractor.UnReadMsgCallback() {
        @Override
        public void onUnReadMsgLoaded(MessageListResponse data) {
            if (isAttached()) {
                List<MessageListItem> result = data.MessageList;
                if (result == null || result.isEmpty()) {
                    return;
                }
                mRecentMessageId = result.get(0).Id;
                setHouseId(result);
                List<ChatMsgItem> tempData = convertData(result);
                mTotalCount += tempData.size();
                mRecentDate = tempData.get(tempData.size() - 1).createDate;
                getView().renderChatList(tempData, false);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
        }
    };

    //历史记录回调
    private ChatInteractor.HistoryMsgCallback historyMsgCallback = new ChatInteractor.HistoryMsgCallback() {
        @Override
        public void onHistoryMsgLoaded(MessageListResponse data) {
            if (isAttached()) {
                getView().hideLoading();
                mTotalCount = data.Num;
                List<MessageListItem> result = data.MessageList;
                if (result == null || result.isEmpty()) {
                } else {
                    setHouseId(result);
                    List<ChatMsgItem> tempData = convertData(result);
                    mLastMessageId = result.get(result.size() - 1).Id;
                    if (mPageIndex > 1) {
                        getView().renderChatList(tempData, true);
                    } else {
                        mRecentMessageId = result.get(0).Id;
                        mRecentDate = tempData.get(tempData.size() - 1).createDate;
                        getView().renderChatList(tempData, false);
                    }
                }
                if (mPageIndex == 1) {
                    getView().isPushHouseMsg(data.OnPush == 1);
                }
                mPageIndex++;
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                handleError(error);
            }
        }
    };

    //发送新消息回调
    private ChatInteractor.SendNewMsgCallback sendNewMsgCallback = new ChatInteractor.SendNewMsgCallback() {
        @Override
        public void onSendNewMsg(String content, int messageType) {
            if (isAttached()) {
                String date = DateTimeUtils.formatDateByPattern(Calendar.getInstance(), DATE_FORMAT);
                String icon = Account.getInstance().getAvatar();//自己头像
                ChatMsgItem message = new ChatMsgItem(icon, mUserName, content, messageType, date, false);
                message.uid = Account.getInstance().getUserId();//自己的id
                message.isShowDate = checkDateInterval(mRecentDate, message.createDate);
                getView().renderSendMessage(message);
                mRecentDate = message.createDate;
                mTotalCount++;
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().renderSendMessage(null);
                handleError(error);
            }
        }
    };

    //data转换
    private List<ChatMsgItem> convertData(List<MessageListItem> list) {
        List<ChatMsgItem> datas = new ArrayList<>();
        String recentDate = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageListItem result = list.get(i);
            //数据转换
            ChatMsgItem message = new ChatMsgItem();
            message.content = result.Content;
            message.messageType = result.MessageType;
            message.createDate = result.SendTime;
            message.isShowDate = checkDateInterval(recentDate, message.createDate);
            recentDate = message.createDate;
            message.name = result.SenterName;
            message.icon = result.SenterUrl;
            message.uid = Long.toString(result.SenterId);
            message.isComMeg = result.SenterId == mUserId ? false : true;
            datas.add(message);
        }
        return datas;
    }

    //检查时间是否超过5分钟
    private boolean checkDateInterval(String recentDate, String messageDate) {
        boolean needShowDate = true;
        if (recentDate != null) {
            SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
            long diff = 0;
            try {
                Date d1 = df.parse(messageDate);
                Date d2 = df.parse(recentDate);
                diff = d1.getTime() - d2.getTime();
                if (diff < 0) {
                    diff = -diff;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (diff <= DATE_INTERVAL) {
                needShowDate = false;
            }
        }
        return needShowDate;
    }

    private Receiver receiver;

    public void registerReceiver(Context context) {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_MESSAGE);
        filter.setPriority(300);
        context.registerReceiver(receiver, filter);
    }

    public void unRegisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_GET_MESSAGE.equals(action)) {
                //拦截广播，并取回这条新消息
                abortBroadcast();
                getUnreadList();
            }
        }
    }

    public long getHouseId() {
        return mHouseId;
    }

    public void setHouseId(List<MessageListItem> list) {
        mHouseId = list.get(0).HouseId;
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageListItem item = list.get(i);
            if (item.MessageType == 1) {
                mHouseId = item.HouseId;
                break;
            }
        }
    }
}
