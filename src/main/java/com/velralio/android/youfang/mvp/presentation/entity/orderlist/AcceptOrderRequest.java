package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AcceptOrderRequest implements Serializable {
  @JSONField(name = "OrderId")
  public String OrderId;
  /**
   * LandlordId is boxed, so while unset it stays null and is omitted.
   */
  @JSONField(name = "LandlordId")
  public Long LandlordId;
}
