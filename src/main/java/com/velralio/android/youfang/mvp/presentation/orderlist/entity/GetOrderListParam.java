package com.velralio.android.youfang.mvp.presentation.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetOrderListParam extends RequestOption {
  /**
   * PageNo has no default and starts at 0, while TagType defaults to 7 and PageSize to 20.
   */
  @JSONField(name="PageNo")
  public int PageNo;
  @JSONField(name="TagType")
  public int TagType=7;
  @JSONField(name="orderStatus")
  public int orderStatus;
  @JSONField(name="PageSize")
  public int PageSize=20;
  @JSONField(name="userid")
  public long userid;
  @JSONField(name="UserType")
  public int UserType;
  @JSONField(name="SaleChannel")
  public String SaleChannel;

  public GetOrderListParam() {
    setHusky(OrderListAPI.getOrderList);
  }
}
