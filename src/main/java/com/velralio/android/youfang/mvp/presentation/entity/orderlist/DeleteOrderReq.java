package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeleteOrderReq implements Serializable{
  /**
   * Both boxed fields are left out of the JSON while null.
   */
  @JSONField(name = "UserId")
  public Long UserId;
  @JSONField(name = "orderId")
  public String orderId;
  @JSONField(name = "UserType")
  public Integer UserType;
}
