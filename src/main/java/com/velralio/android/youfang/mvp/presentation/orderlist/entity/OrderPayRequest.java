package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.framework.netmid.request.RequestOption;

public class OrderPayRequest extends RequestOption {
  @JSONField(name = "GorderId")
  public String GorderId;
  /**
   * Kept on the request for local use only, and serialize = false keeps it out of the JSON.
   */
  @JSONField(serialize = false)
  public OrderListItem item;

  public OrderPayRequest() {
    setHusky(OrderListAPI.continuePay);
  }
}
