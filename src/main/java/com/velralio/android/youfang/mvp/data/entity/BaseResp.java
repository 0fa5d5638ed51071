package com.velralio.android.youfang.mvp.data.entity;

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

}
