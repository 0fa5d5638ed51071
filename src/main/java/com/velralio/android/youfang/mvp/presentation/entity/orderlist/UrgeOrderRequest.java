package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UrgeOrderRequest implements Serializable {
  /**
   * Uses lowercase gorderId, unlike the GorderId key of the payment requests.
   */
  @JSONField(name="gorderId")
  public String gorderId;
}
