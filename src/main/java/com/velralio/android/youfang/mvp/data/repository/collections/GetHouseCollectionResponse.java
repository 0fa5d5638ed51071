/*
 * One page of collected houses plus Total. Neither field has a JSONField, so fastjson matches them
 * by field name.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetHouseCollectionResponse extends BaseResp {
    public List<HouseItemList> houseList;
    public int Total;
}
