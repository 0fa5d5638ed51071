/*
 * A landlord profile: id, name, picture, introduction, contact kind and contact value,
 * verification text and occupation.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class Landlord {

    @JSONField(name = "LandlordId")
    public String LandlordId;
    @JSONField(name = "LandlordName")
    public String LandlordName;
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
    @JSONField(name = "LandlordIntro")
    public String LandlordIntro;

    /**
     * A numeric contact kind, paired with the ConnectInfo string below.
     */
    @JSONField(name = "ConnectType")
    public int ConnectType;
    @JSONField(name = "ConnectInfo")
    public String ConnectInfo;
    @JSONField(name = "AuthenticationInfo")
    public String AuthenticationInfo;
    @JSONField(name = "Occupation")
    public String Occupation;
}
