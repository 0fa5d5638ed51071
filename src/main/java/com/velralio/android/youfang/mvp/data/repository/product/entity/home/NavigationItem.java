/*
 * A clickable entry with image, link, titles and an int ItemId, reused for banners, navigation,
 * house types and each house list's banner.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

public class NavigationItem {
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    @JSONField(name = "Url")
    public String Url;
    @JSONField(name = "ActivityTitle")
    public String ActivityTitle;
    @JSONField(name = "ItemId")
    public int ItemId;
    @JSONField(name = "Title")
    public String Title;
}
