/*
 * A checked exception with no message and no fields of its own.
 */
package com.velralio.android.youfang.mvp.data.exception;

/**
 * 请求超时
 */
public class TimeOutException extends Exception {

    public TimeOutException() {
        super();
    }
}
