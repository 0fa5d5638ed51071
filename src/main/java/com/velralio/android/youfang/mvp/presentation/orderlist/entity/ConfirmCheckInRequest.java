package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class ConfirmCheckInRequest extends RequestOption {
  /**
   * The key is lowercase orderId, unlike the OrderId used by AcceptOrderRequest.
   */
  @JSONField(name="orderId")
  public String orderId;

  public ConfirmCheckInRequest() {
    setHusky(OrderListAPI.confirmCheckIn);
  }
}
