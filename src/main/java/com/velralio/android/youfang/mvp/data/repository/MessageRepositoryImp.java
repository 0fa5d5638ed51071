/*
 * Serves message operations: loading the message list, loading it filtered by type, and removing
 * messages. Each one takes the cloud store from the factory and relays its result to the domain
 * callback. There is no disk store or fallback here, so every store error is wrapped in a
 * RepoExceptionBundle and reported to the caller at once. A single instance is built lazily by
 * getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.message.MessageDataStore;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

public class MessageRepositoryImp implements MessageRepository {

    private static MessageRepositoryImp sInstance;

    private final MessageStoreFactory mStoreFactory;

    /**
     * Only the first factory passed in is used; later calls return the existing instance.
     */
    public static MessageRepositoryImp getInstance(MessageStoreFactory messageStoreFactory) {
        if (sInstance == null) {
            sInstance = new MessageRepositoryImp(messageStoreFactory);
        }
        return sInstance;
    }

    /**
     * Protected, so outside its package only subclasses can construct one; other callers use
     * getInstance.
     */
    protected MessageRepositoryImp(MessageStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    @Override
    public void getMessageList(GetMessageListReq request, final MessageListCallback callback) {
        MessageDataStore messageDataStore = mStoreFactory.createCloudStore();
        messageDataStore.getMessageList(request, new MessageDataStore.MessageListCallback() {
            @Override
            public void onGetMessageList(GetMessageListResp data) {
                callback.onGetMessageList(data);
            }

            @Override
            public void onError(Exception e) {
                // Wrapping converts the store's plain Exception into the type the domain callback
                // receives.
                callback.onError(new RepoExceptionBundle(e));
            }
        });

    }

    @Override
    public void removeMessageList(RemoveMessageListReq request, final RemoveListCallback callback) {
        MessageDataStore messageDataStore = mStoreFactory.createCloudStore();
        // The store's callback reports an int position, which is forwarded as is to the domain
        // callback; this layer neither reads nor adjusts it.
        messageDataStore.removeMessageList(request, new MessageDataStore.RemoveListCallback() {
            @Override
            public void onRemoveList(int position) {
                callback.onRemoveList(position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getMessageListByType(GetMessageListByTypeReq request, final MessageListByTypeCallback callback) {
        MessageDataStore messageDataStore = mStoreFactory.createCloudStore();
        // Store and domain callbacks share method names here, but they are separate interfaces, so
        // each call still needs this adapter.
        messageDataStore.getMessageListByType(request, new MessageDataStore.MessageListByTypeCallback() {
            @Override
            public void onGetMessageListByType(GetMessageListByTypeResp data) {
                callback.onGetMessageListByType(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

}
