package com.velralio.android.youfang.mvp.presentation.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RefuseOrderRequest implements Serializable {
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

}
