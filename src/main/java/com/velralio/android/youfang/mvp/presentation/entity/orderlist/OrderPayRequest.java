package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.orderlist.OrderListItem;

import java.io.Serializable;

public class OrderPayRequest implements Serializable{
  @JSONField(name = "GorderId")
  public String GorderId;
  /**
   * Kept on the request for local use only, and serialize = false keeps it out of the JSON.
   */
  @JSONField(serialize = false)
  public OrderListItem item;
}
