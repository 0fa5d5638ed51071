/*
 * Request for the pay-success data of one reservation order, identified by GorderId; the
 * constructor ties it to OrderAPI.getPaySuccessInfo.
 */
package com.velralio.android.youfang.mvp.presentation.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.order.OrderAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description 获取支付成功数据请求数据
 */
public class GetPaySuccessInfoReq extends RequestOption {

    /**
     * 预定单号
     */
    @JSONField(name = "GorderId")
    public String GorderId;

    public GetPaySuccessInfoReq() {
        setHusky(OrderAPI.getPaySuccessInfo);
    }
}
