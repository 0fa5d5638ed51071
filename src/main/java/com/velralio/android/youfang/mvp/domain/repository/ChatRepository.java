/*
 * Declares the chat data operations: fetching unread and history messages, sending a message and
 * loading a recommendation list. Each operation pairs a void method with its own nested callback,
 * which holds a success method and an onError(ErrorBundle) method.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

public interface ChatRepository {

    /**
     * Shares MessageListResponse with HistoryMsgCallback, so the unread and history fetches
     * deliver the same response type.
     */
    interface UnReadMsgCallback{
        void onUnReadMsgLoaded(MessageListResponse messageListResponse);

        void onError(ErrorBundle errorBundle);
    }

    void getUnReadMsg(IMGetUnreadMsg mReq, UnReadMsgCallback callback);

    interface HistoryMsgCallback{
        void onHistoryMsgLoaded(MessageListResponse messageListResponse);

        void onError(ErrorBundle errorBundle);
    }
    void getHistoryMsg(IMGetHistoryMsg mReq, HistoryMsgCallback callback);

    /**
     * Success reports the new message's id as a String and its message type as an int, rather than
     * a full response object.
     */
    interface SendNewMsgCallback {
        void onSendNewMsg(String msgId, int mMsgType);

        void onError(ErrorBundle errorBundle);
    }

    void sendNewMsg(IMSendNewMsg mIMSendNewMsg, SendNewMsgCallback callback);

    /**
     * Receives a ChatRecommendListResp for the GetChatRecommendListParam passed to
     * getRecommendList.
     */
    interface IChatRecommendListCallback{
        void onGetRecommendList(ChatRecommendListResp mChatRecommendListResp);

        void onError(ErrorBundle errorBundle);
    }

    void getRecommendList(GetChatRecommendListParam mGetChatRecommendListParam, IChatRecommendListCallback callback);
}
