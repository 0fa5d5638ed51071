package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;

/**
 * MVP 中 视图 逻辑类 定义
 */
public interface BaseView {

    /**
     * 展示进度
     */
    void showLoading();

    /**
     * Hide progress
     */
    void hideLoading();

    /**
     * @param message
     */
    void showError(String message);

    /**
     * 展示网络错误
     */
    void showNetworkError();

    /**
     * 展示请求超时错误
     */
    void showTimeoutError();

    /**
     * 展示服务器数据错误
     *
     * @param msg
     * @param code
     */
    void showServerDataError(String msg, int code);

    /**
     * 返回上下文
     */
    Context getContext();

    /**
     * 是否有网络
     */
    boolean hasInternet();

    /**
     * 展示Toast信息
     *
     * @param msg
     */
    void showToast(String msg);

    /**
     * 展示Toast信息
     *
     * @param id
     */
    void showToast(int id);

    /**
     * 统一处理错误信息
     *
     * @param e
     */
    void handleError(Exception e);

}
