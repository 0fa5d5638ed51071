/*
 * Holds one hot business area from the search response: a link plus three lists of name-and-color
 * items that fastjson reads.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class HotBusinessArea {
    public String Url;
    @JSONField(name = "BusinessName")
    public ArrayList<HotBusinessAreaItem> BusinessName;
    @JSONField(name = "SceneryDesc")
    public ArrayList<HotBusinessAreaItem> SceneryDesc;
    @JSONField(name = "SalesDesc")
    public ArrayList<HotBusinessAreaItem> SalesDesc;
}
