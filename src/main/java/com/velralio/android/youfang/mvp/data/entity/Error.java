/*
 * Shared error status of a reply (flag, message and code) under fastjson keys; AreaTreeData
 * inherits it.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Error {

    @JSONField(name = "IsError")
    public boolean IsError;

    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

    @JSONField(name = "ErrorCode")
    public int ErrorCode;
}
