/*
 * A payment result with the listing id, an error flag, code and message, and a contact phone; it
 * declares its own error fields instead of extending BaseResp.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class PaySuccessResp {

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "IsError")
    public boolean IsError;

    @JSONField(name = "ErrorCode")
    public int ErrorCode;

    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

    @JSONField(name = "ContactMobile")
    public String ContactMobile;

}
