/*
 * Carries the activity list under the JSON key "ActivityList" on top of the BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class OperationsResp extends BaseResp {
  @JSONField(name = "ActivityList")
  public List<ActivityItem> activityItemList;
}
