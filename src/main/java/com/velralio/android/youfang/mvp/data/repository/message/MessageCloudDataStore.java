/*
 * Sends message requests over the network and turns the replies into MessageDataStore callbacks.
 * Each method pairs a handler, which holds the request object, with a BaseCallBack that sends the
 * outcome to the caller's callback. Success and failure each go to exactly one callback method.
 * For the two list requests, the handler also names the response class that the reply is parsed
 * into.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Message CloudStore
 */

public class MessageCloudDataStore implements MessageDataStore {

    private ICache mCache;

    public MessageCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    @Override
    public void getMessageList(final GetMessageListReq param, final MessageListCallback callback) {
        // The handler supplies the caller's request unchanged, plus the response class the reply
        // is parsed into.
        BaseHandler<GetMessageListReq, GetMessageListResp> handler = new BaseHandler<GetMessageListReq, GetMessageListResp>() {
            @Override
            public GetMessageListReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetMessageListResp> getResponseClazz() {
                return GetMessageListResp.class;
            }
        };
        // Passes the parsed response straight through; any failure goes to the shared onError from
        // ErrorCallback.
        BaseCallBack<GetMessageListResp> netCallback = new BaseCallBack<GetMessageListResp>() {
            @Override
            public void onSuccess(GetMessageListResp response) {
                callback.onGetMessageList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        // The request only starts here; the callbacks above are wired up before it.
        handler.execute(netCallback);
    }

    @Override
    public void removeMessageList(final RemoveMessageListReq param, final RemoveListCallback callback) {
        // Built straight from the request, with no response class, so the success body is never
        // read.
        BaseRespHandler handler = new BaseRespHandler(param);
        BaseCallBack netCallback = new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Reports the position carried in the request, not anything from the server's
                // reply.
                callback.onRemoveList(param.position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        handler.execute(netCallback);
    }

    @Override
    public void getMessageListByType(final GetMessageListByTypeReq param, final MessageListByTypeCallback callback) {
        // Same pattern as getMessageList, with the by-type request and response types.
        BaseHandler<GetMessageListByTypeReq, GetMessageListByTypeResp> handler = new BaseHandler<GetMessageListByTypeReq, GetMessageListByTypeResp>() {
            @Override
            public GetMessageListByTypeReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetMessageListByTypeResp> getResponseClazz() {
                return GetMessageListByTypeResp.class;
            }
        };
        BaseCallBack<GetMessageListByTypeResp> netCallback = new BaseCallBack<GetMessageListByTypeResp>() {
            @Override
            public void onSuccess(GetMessageListByTypeResp response) {
                // Passes the parsed by-type response straight to the caller; errors go through
                // onError below.
                callback.onGetMessageListByType(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        handler.execute(netCallback);
    }
}
