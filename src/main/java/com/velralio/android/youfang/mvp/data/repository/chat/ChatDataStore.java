/*
 * Declares the chat data operations and how their results come back. Each operation takes a
 * request parameter object and a callback. Each callback interface adds one success method to
 * ErrorCallback, whose onError the cloud store calls when a request fails.
 */
package com.velralio.android.youfang.mvp.data.repository.chat;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

/**
 * 聊天
 */
public interface ChatDataStore {

    interface UnReadMsgCallback extends ErrorCallback {
        void onUnReadMsgLoaded(MessageListResponse response);
    }

    interface HistoryMsgCallback extends ErrorCallback {
        void onHistoryMsgLoaded(MessageListResponse response);
    }

    interface SendNewMsgCallback extends ErrorCallback {
        /**
         * Reports the sent text and message type rather than a server response object.
         */
        void onSendNewMsg(String content, int messageType);
    }

    interface IGetRecommendListCallback extends ErrorCallback {
        void onGetRecommendList(ChatRecommendListResp response);
    }

    void getUnReadMsg(IMGetUnreadMsg param, UnReadMsgCallback callback);

    void getHistoryMsg(IMGetHistoryMsg param, HistoryMsgCallback callback);

    void sendNewMsg(IMSendNewMsg param, SendNewMsgCallback callback);

    void getRecommendList(GetChatRecommendListParam param, IGetRecommendListCallback callback);

}
