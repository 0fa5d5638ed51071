/*
 * A checked exception whose message goes to Exception; the numeric code is kept beside it for
 * getErrorCode. The three-argument form also stores the response.
 */
package com.velralio.android.youfang.mvp.data.exception;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * 服务端返回的错误：getMessage() is the server's ErrorMessage, getErrorCode() its ErrorCode.
 */
public class ServerException extends Exception {

    /**
     * Fixed at construction; no setter changes it.
     */
    private int errorCode;

    private BaseResp data;

    public ServerException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ServerException(String detailMessage, int errorCode, BaseResp data) {
        this(detailMessage, errorCode);
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
