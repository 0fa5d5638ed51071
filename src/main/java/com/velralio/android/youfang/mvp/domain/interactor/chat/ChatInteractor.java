/*
 * Passes chat requests for unread messages, message history and sending a new message to the chat
 * repository, and relays each outcome back to the caller. Every method builds a fresh anonymous
 * repository callback that forwards success or error unchanged to the caller's callback. Because
 * of this, no per-call state is kept on the instance and overlapping calls cannot mix up their
 * results. The only shared state is the repository given at construction.
 */
package com.velralio.android.youfang.mvp.domain.interactor.chat;

import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ChatRepository;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

public class ChatInteractor {
    /**
     * Set once in the constructor and used by all three methods; a null repository makes each call
     * throw a NullPointerException.
     */
    private ChatRepository mRepository;

    public ChatInteractor(ChatRepository repository) {
        mRepository = repository;
    }

    /**
     * Domain-side counterpart of the repository callback, so callers depend on this interactor's
     * interface rather than the repository's.
     */
    public interface UnReadMsgCallback {

        void onUnReadMsgLoaded(MessageListResponse unReadMsg);

        void onError(ErrorBundle errorBundle);
    }

    public void getUnReadMsg(IMGetUnreadMsg req, final UnReadMsgCallback callback) {
        mRepository.getUnReadMsg(req, new ChatRepository.UnReadMsgCallback() {

            @Override
            public void onUnReadMsgLoaded(MessageListResponse unReadMsg) {
                callback.onUnReadMsgLoaded(unReadMsg);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public interface HistoryMsgCallback {

        void onHistoryMsgLoaded(MessageListResponse historyMsg);

        void onError(ErrorBundle errorBundle);
    }

    public void getHistoryMsg(IMGetHistoryMsg req, final HistoryMsgCallback callback) {
        mRepository.getHistoryMsg(req, new ChatRepository.HistoryMsgCallback() {
            @Override
            public void onHistoryMsgLoaded(MessageListResponse historyMsg) {
                callback.onHistoryMsgLoaded(historyMsg);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public interface SendNewMsgCallback {

        /**
         * The message id and send count arrive from the repository untouched; no check or
         * conversion is applied here.
         */
        void onSendNewMsg(String messageId, int sendCount);

        void onError(ErrorBundle errorBundle);

    }

    public void sendNewMsg(IMSendNewMsg req, final SendNewMsgCallback callback) {
        mRepository.sendNewMsg(req, new ChatRepository.SendNewMsgCallback() {
            @Override
            public void onSendNewMsg(String messageId, int sendCount) {
                callback.onSendNewMsg(messageId, sendCount);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }
}
