/*
 * Base for one network call per subclass: the subclass supplies the request object and the reply
 * class. execute wraps these, together with the callbacks, in a NewAbsResponseCallBack and hands
 * the request to ElongHttpClient.performHttp. getRequestOption is called on every execute, so a
 * subclass holding a single request sends that same object each time.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.data.net.NewAbsResponseCallBack;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 网络请求统一handler
 *
 */
public abstract class BaseHandler<T extends RequestOption, V extends BaseResp> {

    /**
     * 获取请求的实体不能为空，必须实现
     * @return RequestOption
     */
    @NonNull
    public abstract T getRequestOption();

    /**
     * 获取返回的实体不能为空，必须实现
     * @return 返回实体的Class
     */
    @NonNull
    public abstract Class<V> getResponseClazz();

    /**
     * 获取请求的回调，需要时实现，可以为空
     * @return BaseCallBack
     */
    @Nullable
    protected BaseCallBack<V> getDefaultCallBack() {
        // Null is the default; a subclass overrides this to give a callback that every execute
        // call wires in.
        return null;
    }

    /**
     * 网络请求，最终回调在{@link #getDefaultCallBack()}里有效
     */
    public void execute() {
        // The second callback slot is null here, so only the default callback, if there is one, is
        // attached.
        NewAbsResponseCallBack<V> newAbsResponseCallBack = new NewAbsResponseCallBack<>(
                getResponseClazz(), getDefaultCallBack(), null);

        ElongHttpClient.performHttp(getRequestOption(), newAbsResponseCallBack);
    }

    /**
     * 网络请求，最终回调在{@link #getDefaultCallBack()}和impleCallBack里同时有效
     * @param impleCallBack 要做什么
     */
    public void execute(BaseCallBack<V> impleCallBack) {
        NewAbsResponseCallBack<V> newAbsResponseCallBack = new NewAbsResponseCallBack<>(
                getResponseClazz(), getDefaultCallBack(), impleCallBack);

        ElongHttpClient.performHttp(getRequestOption(), newAbsResponseCallBack);
    }


}
