/*
 * Describes one business area from the search results: its city id and name, display name, and a
 * Type and Value pair, all read as strings.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 商圈信息
 **/

public class BusinessItem {
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Type")
    public String Type;
    @JSONField(name = "Value")
    public String Value;
}
