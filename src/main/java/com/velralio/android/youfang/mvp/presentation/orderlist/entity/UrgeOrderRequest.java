package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;


public class UrgeOrderRequest extends RequestOption {
  /**
   * Uses lowercase gorderId, unlike the GorderId key of the payment requests.
   */
  @JSONField(name="gorderId")
  public String gorderId;

  public UrgeOrderRequest() {
    setHusky(OrderListAPI.orderUrge);
  }
}
