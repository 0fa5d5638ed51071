package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * IsError, ErrorCode and ErrorMessage are BaseResp's, so a server error reads as one.
 */
public class PaySuccessResp extends BaseResp {

    @JSONField(name = "ContactMobile")
    public String ContactMobile;

    @JSONField(name = "HouseId")
    public long HouseId;

}
