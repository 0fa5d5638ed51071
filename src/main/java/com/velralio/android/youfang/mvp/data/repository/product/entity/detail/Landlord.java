/*
 * Landlord profile in the product details: id, name, picture URL, occupation, authentication text
 * and intro, plus a contact pair. The class is not Serializable.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

public class Landlord {
    @JSONField(name = "LandlordId")
    public String LandlordId;
    @JSONField(name = "LandlordName")
    public String LandlordName;
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
    /**
     * An integer paired with the ConnectInfo string; a missing key leaves 0.
     */
    @JSONField(name = "ConnectType")
    public int ConnectType;
    @JSONField(name = "ConnectInfo")
    public String ConnectInfo;
    @JSONField(name = "Occupation")
    public String Occupation;
    @JSONField(name = "AuthenticationInfo")
    public String AuthenticationInfo;
    @JSONField(name = "LandlordIntro")
    public String LandlordIntro;
}
