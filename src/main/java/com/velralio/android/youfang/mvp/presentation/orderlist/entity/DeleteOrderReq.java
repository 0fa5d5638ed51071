package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteOrderReq extends RequestOption {
  /**
   * Both boxed fields are left out of the JSON while null.
   */
  @JSONField(name = "UserId")
  public Long UserId;
  @JSONField(name = "orderId")
  public String orderId;
  @JSONField(name = "UserType")
  public Integer UserType;

  public DeleteOrderReq() {
    setHusky(OrderListAPI.deleteOrder);
  }
}
