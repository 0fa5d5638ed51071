/*
 * Base for a typed request: a subclass supplies the request option and the response class, and
 * execute sends it through ElongHttpClient with a NewAbsResponseCallBack that parses the reply
 * into that class. Results reach the optional default callback first, then the caller's callback.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.netmid.request.RequestOption;

public abstract class BaseHandler<T extends RequestOption, V extends BaseResp> {

    @NonNull
    public abstract T getRequestOption();

    @NonNull
    public abstract Class<V> getResponseClazz();

    /**
     * 设置一些全局的，根据共性统一处理的callBack
     *
     * @return
     */
    @Nullable
    protected BaseCallBack<V> getDefaultCallBack() {
        // Returning null means only the caller's callback, if any, is told of results.
        return null;
    }

    public void execute() {
        // With no caller callback, only the default callback sees the outcome, so a subclass
        // without one gets no notice at all.
        ElongHttpClient.performHttp(getRequestOption(), new NewAbsResponseCallBack<V>(getResponseClazz(), getDefaultCallBack(), null));
    }

    public void execute(BaseCallBack<V> callBack) {
        ElongHttpClient.performHttp(getRequestOption(), new NewAbsResponseCallBack<V>(getResponseClazz(), getDefaultCallBack(), callBack));
    }

}
