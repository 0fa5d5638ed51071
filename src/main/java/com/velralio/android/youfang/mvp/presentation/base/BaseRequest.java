/*
 * Base class for typed HTTP requests: a subclass supplies the request option and the response
 * class. execute sends the request through ElongHttpClient and parses the string body with
 * fastjson. It then reports to the BaseCallBack: a failed or null parse gives
 * JsonResponseNullException, a body flagged as an error gives ServerException with its message,
 * code and parsed object, and any other result goes to onSuccess. Every use of the callback is
 * null-guarded.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.exception.JsonResponseNullException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.AbsResponseCallback;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

public abstract class BaseRequest<T extends RequestOption, V extends  BaseResp> {
    public void execute(final BaseCallBack<V> callBack) {
        ElongHttpClient.performHttp(getRequestOption(), new AbsResponseCallback(callBack) {
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                super.onTaskPost(request, response);
                // The cast assumes the client returned a StringResponse, so any other IResponse
                // type throws ClassCastException here.
                StringResponse sResponse = (StringResponse) response;
                String json = sResponse.getContent();
                V result;
                // fastjson throws on malformed JSON. Setting result to null sends both that case
                // and a null parse into the one parse-failure branch below.
                try {
                    result = JSONObject.parseObject(json, BaseRequest.this.getResponseClazz());
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    if (callBack != null){
                        callBack.onError(new JsonResponseNullException("json parse fail"));
                    }
                    return;
                }
                // An error flag inside the parsed body routes the call to onError even when the
                // HTTP call itself completed.
                if (!result.isError()) {
                    if (callBack != null){
                        callBack.onSuccess(result);
                    }
                } else {
                    if (callBack != null){
                        callBack.onError(new ServerException(result.getErrorMessage(), result.getErrorCode(), result));
                    }
                }
            }
        });
    }

    public abstract T getRequestOption();

    /**
     * fastjson binds the body to this class, so it must be the class of V.
     */
    public abstract Class<V> getResponseClazz();
}
