/*
 * Serves chat operations: fetching unread and history messages, sending a message and loading a
 * recommendation list. For each one it asks the factory for its cloud store and relays the store's
 * result to the domain-level callback. Every store error is wrapped in a RepoExceptionBundle
 * before it reaches the caller, while success data is passed along unchanged. One shared instance
 * is created lazily through getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatDataStore;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.domain.repository.ChatRepository;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

public class ChatRepositoryImp implements ChatRepository {

    private final ChatStoreFactory mChatStoreFactory;

    private static ChatRepositoryImp sInstance;

    /**
     * The factory given on the first call is the one kept; later calls return the same instance
     * and ignore their argument.
     */
    public static ChatRepositoryImp getInstance(ChatStoreFactory dataStore) {
        if (sInstance == null) {
            sInstance = new ChatRepositoryImp(dataStore);
        }
        return sInstance;
    }

    /**
     * Protected, so outside its package only subclasses can call it; other callers go through
     * getInstance.
     */
    protected ChatRepositoryImp(ChatStoreFactory chatStoreFactory) {
        mChatStoreFactory = chatStoreFactory;
    }

    @Override
    public void getUnReadMsg(IMGetUnreadMsg param, final UnReadMsgCallback callback) {
        // Only the cloud store is used here, with no disk lookup or fallback, so a store failure
        // goes straight to onError.
        ChatDataStore chatDataStore = mChatStoreFactory.createCloudStore();
        chatDataStore.getUnReadMsg(param, new ChatDataStore.UnReadMsgCallback() {
            @Override
            public void onUnReadMsgLoaded(MessageListResponse data) {
                callback.onUnReadMsgLoaded(data);
            }

            @Override
            public void onError(Exception e) {
                // Wrapping the raw Exception gives callers one error type from every method of
                // this repository.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getHistoryMsg(IMGetHistoryMsg param, final HistoryMsgCallback callback) {
        ChatDataStore chatDataStore = mChatStoreFactory.createCloudStore();
        chatDataStore.getHistoryMsg(param, new ChatDataStore.HistoryMsgCallback() {
            @Override
            public void onHistoryMsgLoaded(MessageListResponse data) {
                callback.onHistoryMsgLoaded(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void sendNewMsg(IMSendNewMsg param, final SendNewMsgCallback callback) {
        ChatDataStore chatDataStore = mChatStoreFactory.createCloudStore();
        chatDataStore.sendNewMsg(param, new ChatDataStore.SendNewMsgCallback() {
            @Override
            public void onSendNewMsg(String content, int messageType) {
                callback.onSendNewMsg(content, messageType);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getRecommendList(GetChatRecommendListParam request, final IChatRecommendListCallback callback) {
        ChatDataStore chatDataStore = mChatStoreFactory.createCloudStore();
        // The store's IGetRecommendListCallback is adapted to the domain
        // IChatRecommendListCallback, so the two callback layers stay separate types.
        chatDataStore.getRecommendList(request, new ChatDataStore.IGetRecommendListCallback() {
            @Override
            public void onGetRecommendList(ChatRecommendListResp data) {
                callback.onGetRecommendList(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });

    }
}
