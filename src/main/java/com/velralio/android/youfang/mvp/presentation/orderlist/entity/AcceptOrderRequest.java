package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class AcceptOrderRequest extends RequestOption {
  @JSONField(name = "OrderId")
  public String OrderId;
  /**
   * LandlordId is boxed, so while unset it stays null and is omitted.
   */
  @JSONField(name = "LandlordId")
  public Long LandlordId;

  public AcceptOrderRequest() {
    setHusky(OrderListAPI.acceptOrder);
  }
}
