/*
 * Plain data holder that fastjson binds to JSON keys named as in each @JSONField: error flag,
 * code, message, contact mobile and house id.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PaySuccessResp {
    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

    @JSONField(name = "ContactMobile")
    public String ContactMobile;

    @JSONField(name = "IsError")
    public boolean IsError;

    @JSONField(name = "ErrorCode")
    public int ErrorCode;

    @JSONField(name = "HouseId")
    public long HouseId;
}
