/*
 * Pairs a title with its description, bound to the JSON keys Title and Desc, and is Serializable.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseDescriptionsItems implements Serializable {
    @JSONField(name = "Desc")
    public String Desc;//描述
    @JSONField(name = "Title")
    public String Title;//标题
}
