/*
 * Turns a raw response string into a typed BaseResp and reports the outcome to two optional
 * callbacks, the default one first and then the caller's. onTaskPost parses the body with
 * fastjson; a null result, a server-flagged error or any thrown exception becomes an onError call,
 * and only a parsed, non-error bean reaches onSuccess. Framework errors and timeouts are mapped to
 * the project's own exception types. Ready, doing and cancel events are ignored, so a cancelled
 * request calls neither callback.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.exception.JsonResponseNullException;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

/**
 * 处理最终的数据
 *
 */
public class NewAbsResponseCallBack<V extends BaseResp> implements IResponseCallback {

    /**
     * Target class for fastjson parsing, supplied by BaseHandler.getResponseClazz.
     */
    public Class<V> responseClazz;

    public BaseCallBack<V> defaultCallBack;

    public BaseCallBack<V> callBack;

    /**
     * Either callback may be null; deliverSuccess and deliverError skip the null ones.
     */
    public NewAbsResponseCallBack(@NonNull Class<V> responseClazz, @Nullable BaseCallBack defaultCallBack, @Nullable BaseCallBack callBack) {
        this.responseClazz = responseClazz;
        this.defaultCallBack = defaultCallBack;
        this.callBack = callBack;
    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // The cast holds because ElongHttpClient.performHttp sets StringResponse as the bean class
        // of every request.
        String json = ((StringResponse) iResponse).getContent();
        MsLog.d("response", "--> " + json);
        // The try also covers deliverSuccess, so an exception thrown inside a success callback is
        // caught and sent to onError of both callbacks.
        try {
            V bean = JSONObject.parseObject(json, responseClazz);
            if (bean != null) {
                if (bean.isError()) {
                    // A body the server marks as an error still carries its message, code and the
                    // whole bean inside the ServerException for the callbacks to read.
                    deliverError(new ServerException(bean.getErrorMessage(), bean.getErrorCode(), bean));
                } else {
                    deliverSuccess(bean);
                }
            } else {
                deliverError(new JsonResponseNullException("json parse fail"));
            }
        } catch (Exception e) {
            deliverError(e);
        }
    }

    @Override
    public void onTaskReady(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        // A null error delivers nothing, so neither callback hears about that failure.
        if (netFrameworkError != null) {
            // 101: connection failure, 102: socket timeout
            if (netFrameworkError.getErrorCode() == 101) {
                deliverError(new NetworkConnectionException());
            } else if (netFrameworkError.getErrorCode() == 102) {
                deliverError(new TimeOutException());
            } else {
                // Other framework error codes are passed through unchanged as the exception.
                deliverError(netFrameworkError);
            }
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        // Cancels the request before reporting, so a late reply for this request is not expected
        // after the timeout error.
        elongRequest.cancel();
        deliverError(new TimeOutException());
    }

    /**
     * Both callbacks get the same bean instance, the default one first.
     */
    private void deliverSuccess(V bean) {
        if (defaultCallBack != null) {
            defaultCallBack.onSuccess(bean);
        }

        if (callBack != null) {
            callBack.onSuccess(bean);
        }
    }

    /**
     * Same order as deliverSuccess: the default callback, then the caller's.
     */
    private void deliverError(Exception e) {
        if (defaultCallBack != null) {
            defaultCallBack.onError(e);
        }

        if (callBack != null) {
            callBack.onError(e);
        }
    }
}
