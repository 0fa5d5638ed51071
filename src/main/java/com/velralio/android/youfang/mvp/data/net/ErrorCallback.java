/*
 * Error half of a request callback, extended by BaseCallBack.
 */
package com.velralio.android.youfang.mvp.data.net;

public interface ErrorCallback {
    /**
     * 错误提示
     *
     * @param e
     */
    public void onError(Exception e);
}
