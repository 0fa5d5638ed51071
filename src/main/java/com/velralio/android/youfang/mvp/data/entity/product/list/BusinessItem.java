/*
 * A business-area entry with its name, type, value and its city id and name, all strings read from
 * the annotated keys.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;

public class BusinessItem {

    /**
     * 商圈名称
     */
    @JSONField(name = "Name")
    public String Name;
    /**
     * 商圈类型
     */
    @JSONField(name = "Type")
    public String Type;
    /**
     * 商圈对应的值
     */
    @JSONField(name = "Value")
    public String Value;
    /**
     * 商圈所属城市ID
     */
    @JSONField(name = "CityId")
    public String CityId;
    /**
     * 商圈所属城市名称
     */
    @JSONField(name = "CityName")
    public String CityName;
}
