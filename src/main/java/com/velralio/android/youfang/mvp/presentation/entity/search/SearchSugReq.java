/*
 * Carries only a city id string, written under the CityId key.
 */
package com.velralio.android.youfang.mvp.presentation.entity.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchSugReq implements Serializable {

  @JSONField(name="CityId")
  public String CityId;
}
