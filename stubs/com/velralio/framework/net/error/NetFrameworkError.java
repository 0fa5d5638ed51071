// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.net.error;

/**
 * A failed request: code 101 when no connection could be made, 102 when it timed out, otherwise
 * the HTTP status of a non-2xx answer.
 */
public class NetFrameworkError extends Exception {
    public static final int CONNECTION = 101;
    public static final int TIMEOUT = 102;

    private final int errorCode;

    public NetFrameworkError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
