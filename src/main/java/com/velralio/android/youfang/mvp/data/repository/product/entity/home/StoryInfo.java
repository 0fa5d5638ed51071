/*
 * A home page story card: the story, city and Landrod ids are longs, while titles, texts, cover,
 * link, creation time and FavoriteCount are strings. The Landrod fields must keep that spelling in
 * their @JSONField names because it is the key read from JSON. IsFavorite is an int rather than a
 * boolean, and FavoriteCount must be parsed before any arithmetic.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

public class StoryInfo {
    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "Title")
    public String Title;
    @JSONField(name = "CityId")
    public long CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "LandrodId")
    public long LandrodId;
    @JSONField(name = "LandrodName")
    public String LandrodName;
    @JSONField(name = "LandrodDesc")
    public String LandrodDesc;
    @JSONField(name = "LandrodMark")
    public String LandrodMark;
    @JSONField(name = "LandrodAvatar")
    public String LandrodAvatar;
    @JSONField(name = "CoverUrl")
    public String CoverUrl;
    @JSONField(name = "FavoriteCount")
    public String FavoriteCount;
    @JSONField(name = "Link")
    public String Link;
    @JSONField(name = "CreateTime")
    public String CreateTime;
    @JSONField(name = "IsFavorite")
    public int IsFavorite;
}
