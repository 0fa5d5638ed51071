/*
 * Describes one banner or navigation entry: an integer id, title, image URL and target URL.
 */
package com.velralio.android.youfang.mvp.data.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

public class NavigationItem{

    @JSONField(name = "ItemId")
    public int ItemId;

    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    @JSONField(name = "Url")
    public String Url;


}
