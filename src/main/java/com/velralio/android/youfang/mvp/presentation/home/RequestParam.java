/*
 * Holds a date range plus two City objects, CityInfo and CurrentCity; fastjson writes each City as
 * a nested object under its annotated key.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.entity.City;

import java.io.Serializable;

public class RequestParam implements Serializable {
  @JSONField(name="CheckInDate")
  public String CheckInDate;
  @JSONField(name="CheckOutDate")
  public String CheckOutDate;
  @JSONField(name="CityInfo")
  public City CityInfo;
  @JSONField(name="CurrentCity")
  public City CurrentCity;
}
