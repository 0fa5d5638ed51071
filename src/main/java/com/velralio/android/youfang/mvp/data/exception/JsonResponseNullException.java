/*
 * Exception raised when a JSON response body parses to nothing; its four constructors only pass
 * their arguments to the matching Exception constructors.
 */
package com.velralio.android.youfang.mvp.data.exception;

/**
 * Json Parse 异常
 *
 */
public class JsonResponseNullException extends Exception
{
    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public JsonResponseNullException()
    {
        // NewAbsResponseCallBack uses the message form instead, passing "json parse fail" when
        // parsing returns null.
        super();
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public JsonResponseNullException(String detailMessage)
    {
        super(detailMessage);
    }

    /**
     * create a new Exception with specified detail message and cause.
     *
     * @param detailMessage
     *            the detail message for this exception
     * @param throwable
     *            the {@code Throwable} that caused this exception
     */
    public JsonResponseNullException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * create a new Exception with specified detail throwable's toString() and throwable cause.
     *
     * @param throwable
     *            the {@code Throwable} that caused this exception
     */
    public JsonResponseNullException(Throwable throwable)
    {
        super(throwable);
    }



}
