/*
 * Request bean holding one order number, sent through the shared RequestOption request base.
 */
package com.velralio.android.specialhouse.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 申请访问退款接口所需要的 token
 */

public class GetBefundTokenReq extends RequestOption {

    public String gOrderId; // 标准订单号

}
