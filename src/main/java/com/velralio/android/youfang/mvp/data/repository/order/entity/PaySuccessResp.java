package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class PaySuccessResp extends BaseResp {

    @JSONField(name = "ContactMobile")
    public String ContactMobile;

    /**
     * ErrorCode and IsError are primitives, so when their keys are absent they stay 0 and false.
     */
    @JSONField(name = "ErrorCode")
    public int ErrorCode;

    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "IsError")
    public boolean IsError;


}
