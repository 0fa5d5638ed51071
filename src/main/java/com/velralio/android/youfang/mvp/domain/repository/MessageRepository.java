/*
 * Declares the message-center data operations: loading the message list, loading messages of one
 * type and removing a list. Each void method pairs with a nested callback that holds a success
 * method and onError(ErrorBundle).
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

public interface MessageRepository {

    interface MessageListCallback {
        void onGetMessageList(GetMessageListResp getMessageListResp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Answers with a GetMessageListResp, which is a different type from the by-type response.
     */
    void getMessageList(GetMessageListReq getMessageListReq, MessageListCallback callback);

    interface MessageListByTypeCallback{
        void onGetMessageListByType(GetMessageListByTypeResp getMessageListByTypeResp);

        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes a by-type request and answers with GetMessageListByTypeResp.
     */
    void getMessageListByType(GetMessageListByTypeReq getMessageListByTypeReq, MessageListByTypeCallback callback);

    interface RemoveListCallback{
        /**
         * Success hands back only an int type, with no response body.
         */
        void onRemoveList(int type);

        void onError(ErrorBundle errorBundle);
    }
    void removeMessageList(RemoveMessageListReq req, RemoveListCallback callback);
}
