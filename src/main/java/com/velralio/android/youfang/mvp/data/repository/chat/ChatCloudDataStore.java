/*
 * Fetches and sends chat data over the network, with one request per ChatDataStore method. Each
 * call builds an anonymous BaseHandler that returns the caller's parameter object as the request
 * option and names the class to parse the reply into. It then runs that handler with a
 * BaseCallBack, which passes a parsed result to the matching callback method and any exception to
 * onError. Calls share no state with one another.
 */
package com.velralio.android.youfang.mvp.data.repository.chat;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetHistoryMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMGetUnreadMsg;
import com.velralio.android.youfang.mvp.presentation.chat.entity.IMSendNewMsg;

public class ChatCloudDataStore implements ChatDataStore {
    private ICache mCache;

    public ChatCloudDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getUnReadMsg(final IMGetUnreadMsg param, final UnReadMsgCallback callback) {
        // The parameter object itself is the request option, so the endpoint and query fields it
        // carries decide what is fetched.
        new BaseHandler<IMGetUnreadMsg, MessageListResponse>() {
            @Override
            public IMGetUnreadMsg getRequestOption() {
                return param;
            }

            @Override
            public Class<MessageListResponse> getResponseClazz() {
                return MessageListResponse.class;
            }
        }.execute(new BaseCallBack<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse result) {
                callback.onUnReadMsgLoaded(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getHistoryMsg(final IMGetHistoryMsg param, final HistoryMsgCallback callback) {
        // Uses the same response class as the unread call, so history and unread replies parse
        // into the same MessageListResponse shape.
        new BaseHandler<IMGetHistoryMsg, MessageListResponse>() {
            @Override
            public IMGetHistoryMsg getRequestOption() {
                return param;
            }

            @Override
            public Class<MessageListResponse> getResponseClazz() {
                return MessageListResponse.class;
            }
        }.execute(new BaseCallBack<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse response) {
                callback.onHistoryMsgLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void sendNewMsg(final IMSendNewMsg param, final SendNewMsgCallback callback) {
        // BaseRespHandler is used with a raw BaseCallBack, so the reply is not parsed into a typed
        // class here.
        new BaseRespHandler<IMSendNewMsg>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The callback receives the content and message type taken from the sent
                // parameter, not from the server reply; the response object is ignored.
                callback.onSendNewMsg(param.Content, param.MessageType);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getRecommendList(final GetChatRecommendListParam param, final IGetRecommendListCallback callback) {
        // The reply parses into ChatRecommendListResp, which carries the paging fields and the
        // list of house items.
        new BaseHandler<GetChatRecommendListParam, ChatRecommendListResp>() {
            @Override
            public GetChatRecommendListParam getRequestOption() {
                return param;
            }

            @Override
            public Class<ChatRecommendListResp> getResponseClazz() {
                return ChatRecommendListResp.class;
            }
        }.execute(new BaseCallBack<ChatRecommendListResp>() {
            @Override
            public void onSuccess(ChatRecommendListResp response) {
                callback.onGetRecommendList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
