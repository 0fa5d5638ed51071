/*
 * Landlord data read by fastjson: an id, a name and a picture URL, each kept as a string.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房东类
 */
public class Landloard {
    @JSONField(name = "LandlordId")
    public String LandlordId;
    @JSONField(name = "LandlordName")
    public String LandlordName;
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
}
