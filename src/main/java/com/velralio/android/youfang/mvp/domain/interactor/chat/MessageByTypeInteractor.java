/*
 * Forwards a request for a message list filtered by type to the message repository and hands the
 * response or error back to the caller. Each call wraps the caller's callback in its own anonymous
 * repository callback, so nothing besides the repository is stored between calls.
 */
package com.velralio.android.youfang.mvp.domain.interactor.chat;

import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;

public class MessageByTypeInteractor {
    private MessageRepository mRepository;

    public MessageByTypeInteractor(MessageRepository repository) {
        mRepository = repository;
    }

    public interface MessageListByTypeCallback {

        void onGetMessageListByType(GetMessageListByTypeResp messageListByType);

        void onError(ErrorBundle errorBundle);
    }

    public void getMessageListByType(GetMessageListByTypeReq req, final MessageListByTypeCallback callback) {
        // The caller's callback is captured by this adapter, and the response object is passed
        // through as is.
        mRepository.getMessageListByType(req, new MessageRepository.MessageListByTypeCallback() {
            @Override
            public void onGetMessageListByType(GetMessageListByTypeResp messageListByType) {
                callback.onGetMessageListByType(messageListByType);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }
}
