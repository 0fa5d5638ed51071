/*
 * Carries the error flag, error code and error message of a reply. The public fields and their
 * getters carry the same JSONField names, so fastjson uses one key for each value whether it goes
 * through the field or the getter.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Shared error envelope; fastjson maps IsError, ErrorCode and ErrorMessage by name.
 */
public class BaseResp implements Serializable {

    @JSONField(name = "IsError")
    public boolean IsError;
    @JSONField(name = "ErrorCode")
    public int ErrorCode;
    @JSONField(name = "ErrorMessage")
    public String ErrorMessage = "";

    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "ErrorCode")
    public int getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

}
