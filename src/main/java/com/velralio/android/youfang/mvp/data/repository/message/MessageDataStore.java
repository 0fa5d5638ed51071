/*
 * Defines the message data operations, each of which reports through its own callback interface.
 * Each callback interface extends ErrorCallback, so a caller has to handle both the success method
 * and onError. Results come back through these callbacks, not as return values.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Message DataStore
 */

public interface MessageDataStore {

    void getMessageList(GetMessageListReq param, MessageListCallback callback);

    void getMessageListByType(GetMessageListByTypeReq param, MessageListByTypeCallback callback);

    /**
     * The callback parameter name does not match its type; only the RemoveListCallback type
     * counts.
     */
    void removeMessageList(RemoveMessageListReq param, RemoveListCallback RemoveOrderListCallback);

    interface MessageListCallback extends ErrorCallback {

        void onGetMessageList(GetMessageListResp resp);

    }

    interface MessageListByTypeCallback extends ErrorCallback {

        void onGetMessageListByType(GetMessageListByTypeResp resp);

    }

    interface RemoveListCallback extends ErrorCallback {
        /**
         * Gets back the position that was set on the removal request.
         */
        void onRemoveList(int position);
    }

}
