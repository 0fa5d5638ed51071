/*
 * Search list reply: fastjson maps the HouseItems JSON array to House objects and reads
 * ExceptionType as a plain int field.
 */
package com.velralio.android.apartment.mvp.presentation.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

import java.util.List;

public class SearchListResponse extends BaseResp {
    @JSONField(name = "HouseItems")
    public List<House> HouseItems;
    public int ExceptionType;
}
