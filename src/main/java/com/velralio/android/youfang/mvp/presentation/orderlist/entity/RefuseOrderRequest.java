package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class RefuseOrderRequest extends RequestOption {
  @JSONField(name = "OrderId")
  public String OrderId;
  @JSONField(name = "LandlordId")
  public Long LandlordId;
  /**
   * Reason holds integer values, and a null list is left out of the JSON.
   */
  @JSONField(name = "Reason")
  public List<Integer> Reason;

  @JSONField(name = "Remark")
  public String Remark;

  public RefuseOrderRequest() {
    setHusky(OrderListAPI.refuseOrder);
  }
}
