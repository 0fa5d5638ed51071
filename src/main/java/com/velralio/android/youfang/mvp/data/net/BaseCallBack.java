/*
 * Success half of a request callback; errors come from the inherited onError.
 */
package com.velralio.android.youfang.mvp.data.net;

public interface BaseCallBack<V> extends ErrorCallback {

    /**
     * 请求成功
     *
     * @param data
     */
    public void onSuccess(V data);

}
