/*
 * Loads the message list and removes message lists through the message repository, converting each
 * repository callback into this interactor's own callback types. Both methods create a new
 * anonymous adapter per call that forwards success and error without changes. The two operations
 * therefore share only the repository and can run in any order.
 */
package com.velralio.android.youfang.mvp.domain.interactor.chat;

import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

public class MessageInteractor {
    private MessageRepository mRepository;

    public MessageInteractor(MessageRepository repository) {
        mRepository = repository;
    }

    public interface MessageListCallback {

        void onGetMessageList(GetMessageListResp messageList);

        void onError(ErrorBundle errorBundle);
    }

    public void getMessageList(GetMessageListReq req, final MessageListCallback callback) {
        mRepository.getMessageList(req, new MessageRepository.MessageListCallback() {
            @Override
            public void onGetMessageList(GetMessageListResp messageList) {
                callback.onGetMessageList(messageList);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public interface RemoveListCallback {

        /**
         * The integer result comes straight from the repository; its meaning is not interpreted at
         * this layer.
         */
        void onRemoveList(int resultType);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * The removal outcome reaches the caller only through onRemoveList or onError, whichever the
     * repository invokes.
     */
    public void removeMessageList(RemoveMessageListReq req, final RemoveListCallback callback) {
        mRepository.removeMessageList(req, new MessageRepository.RemoveListCallback() {
            @Override
            public void onRemoveList(int resultType) {
                callback.onRemoveList(resultType);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }
}
