/*
 * A checked exception with an optional message; it adds no fields of its own.
 */
package com.velralio.android.youfang.mvp.data.exception;

/**
 * 缓存读取失败
 */
public class CacheException extends Exception {

    public CacheException() {
        super();
    }

    public CacheException(String detailMessage) {
        super(detailMessage);
    }
}
