/*
 * Carries the fields for the price details of one stay. Five fields have JSONField keys that match
 * their own names; RatePlanId, ChannelId, RoomTypeId and HotelId have none, so fastjson's default
 * naming decides their keys.
 */
package com.velralio.android.youfang.mvp.presentation.entity.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetPriceDetailsReq implements Serializable {
  @JSONField(name="HouseId")
  public String HouseId;
  @JSONField(name="CheckInDate")
  public String CheckInDate;
  @JSONField(name="CheckOutDate")
  public String CheckOutDate;
  @JSONField(name="MemberLevel")
  public int MemberLevel;
  public String RatePlanId;
  public int ChannelId;
  public String RoomTypeId;
  public String HotelId;
  @JSONField(name="UserId")
  public String UserId;
}
