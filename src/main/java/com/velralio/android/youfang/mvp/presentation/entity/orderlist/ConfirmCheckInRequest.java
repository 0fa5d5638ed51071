package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConfirmCheckInRequest implements Serializable{
  /**
   * The key is lowercase orderId, unlike the OrderId used by AcceptOrderRequest.
   */
  @JSONField(name="orderId")
  public String orderId;
}
