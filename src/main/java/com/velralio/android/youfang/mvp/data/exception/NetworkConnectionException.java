/*
 * A checked exception with an optional message and no fields of its own, so callers can catch this
 * case apart from others.
 */
package com.velralio.android.youfang.mvp.data.exception;

/**
 * 无网络或连接失败
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(String detailMessage) {
        super(detailMessage);
    }
}
