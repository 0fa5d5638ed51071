/*
 * Loads the message list and deletes conversations through MessageInteractor, then pushes the
 * results to the attached MessageListView. Requests go out with the current user and role, and two
 * callback objects turn replies into view calls, dropping them once the view is detached. A
 * broadcast receiver, registered by the fragment in createView and removed in onDestroy, reloads
 * the list on new-message broadcasts and forwards the other role's unread count on count
 * broadcasts.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表presenter
 *
 */

public class MessageListPresenter extends BasePresenter<MessageListView> {

    private MessageInteractor msgInteractor;
    private Receiver receiver;
    private Context mContext;
    /**
     * Set in registerReceiver. The receiver reads it to decide whether to abort the ordered
     * broadcast.
     */
    private boolean isShowInTab = false;

    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";

    public MessageListPresenter(Context context, MessageInteractor msgInteractor) {
        mContext = context;
        this.msgInteractor = msgInteractor;
    }

    public void getMessageListData(boolean isShowDialog) {
        // When logged out or the user id is empty, goes straight to the empty view and sends no
        // request.
        if (!Account.getInstance().isLogin() || TextUtils.isEmpty(Account.getInstance().getUserId())) {
            getView().renderEmptyView();
            return;
        }
        GetMessageListReq req = new GetMessageListReq();
        req.userId = Account.getInstance().getUserId();
        // CollectIdentity is 2 for the customer role and 1 otherwise. The same rule applies in
        // deleteMsg.
        if (Account.getInstance().currentIsCustomer()) {
            req.CollectIdentity = 2;
        } else {
            req.CollectIdentity = 1;
        }
        msgInteractor.getMessageList(req, msgListCallback);
        if (isShowDialog) {
            getView().showLoading();
        }
    }

    /**
     * Callers pass the other party as senderid and the current user as collectid. position is
     * stored on the request, and the view removes the deletePosition that onRemoveList receives.
     */
    public void deleteMsg(Long senderid, Long collectid, int position) {
        RemoveMessageListReq req = new RemoveMessageListReq();
        req.SenderId = senderid;
        req.CollectId = collectid;
        if (Account.getInstance().currentIsCustomer()) {
            req.CollectIdentity = 2;
        } else {
            req.CollectIdentity = 1;
        }
        req.position = position;
        msgInteractor.removeMessageList(req, removeListCallback);
        getView().showLoading();
    }

    /**
     * Builds one list: notifications with a non-null pushMessageVo first, in reply order, then all
     * chat messages. For example, 3 notifications with one missing pushMessageVo plus 2 chats give
     * 4 rows, and 0 rows give the empty view.
     */
    private MessageInteractor.MessageListCallback msgListCallback = new MessageInteractor.MessageListCallback() {
        @Override
        public void onGetMessageList(GetMessageListResp data) {
            // Replies that arrive after the view has detached are dropped before any view call.
            if (!isAttached()) return;
            getView().hideLoading();
            List<Object> result = new ArrayList<>();

            if (data.messageListMap != null) {
                for (int i = 0; i < data.messageListMap.size(); i++) {
                    TypePushMessage message = data.messageListMap.get(i);
                    if (message.pushMessageVo != null) {
                        result.add(message);
                    }
                }
            }
            if (data.chatMessageList.MessageList != null && data.chatMessageList.MessageList.size() > 0) {
                result.addAll(data.chatMessageList.MessageList);
            }
            if (result.size() > 0) {
                getView().renderList(result);
            } else {
                getView().renderEmptyView();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (!isAttached()) return;
            getView().hideLoading();
            handleError(error);
        }
    };

    private MessageInteractor.RemoveListCallback removeListCallback = new MessageInteractor.RemoveListCallback() {
        @Override
        public void onRemoveList(int deletePosition) {
            if (!isAttached()) return;
            getView().hideLoading();
            getView().removeListItem(deletePosition);
        }

        @Override
        public void onError(ErrorBundle error) {
            if (!isAttached()) return;
            getView().hideLoading();
            handleError(error);
        }
    };

    /**
     * Both fragment uses listen to the same two actions. The tab instance uses priority 100 and
     * the other uses 200, so for an ordered broadcast the non-tab instance receives it first.
     */
    public void registerReceiver(Context mContext, boolean isShowInTab) {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_MESSAGE);
        filter.addAction("com.velralio.android.youfang.action.refresh_msg_count");
        this.isShowInTab = isShowInTab;
        if(isShowInTab){
            filter.setPriority(100);
        } else {
            filter.setPriority(200);
        }
        mContext.registerReceiver(receiver, filter);
    }

    public void unRegisterReceiver(Context mContext) {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a new message, the list reloads without a loading dialog and unread counts are
            // requested again. The non-tab instance then aborts the ordered broadcast so
            // lower-priority receivers, such as the tab instance, do not also handle it.
            if (ACTION_GET_MESSAGE.equals(action)) {
                getMessageListData(false);
                MessageUtils.getInstance(mContext).getUnreadMessageCount();
                if(!isShowInTab) {
                    abortBroadcast();
                }
            } else {
                // Any other action is the count refresh. It reads the stored count for the role
                // not currently active (landlord count for a customer, tenant count otherwise) and
                // shows it only if a view is attached.
                int count = 0;
                if (Account.getInstance().currentIsCustomer()) {
                    count = PrefUtils.getLandlordMsgCount(mContext);
                } else {
                    count = PrefUtils.getTenantMsgCount(mContext);
                }
                if (isAttached()) {
                    getView().renderUnreadMsgCount(count);
                }
            }
        }
    }
}
