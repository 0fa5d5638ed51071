/*
 * Holds the landlord block of a product detail reply: name, id, occupation, verification text,
 * avatar, introduction and a contact entry.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * LandlordId is a String here, while OrderListItem keeps LandloardId as a long, so ids from the
 * two replies need converting before comparison. ConnectType is an int code sent next to
 * ConnectInfo and is 0 when missing.
 */
public class Landlord {

    /**
     * 房主名称
     */
    @JSONField(name = "LandlordName")
    public String LandlordName;

    /**
     * 房主id
     */
    @JSONField(name = "LandlordId")
    public String LandlordId;

    /**
     * 房主职业
     */
    @JSONField(name = "Occupation")
    public String Occupation;

    /**
     * 房主认证描述
     */
    @JSONField(name = "AuthenticationInfo")
    public String AuthenticationInfo;
    /**
     *  联系方式类型
     */
    @JSONField(name = "ConnectType")
    public int ConnectType;

    /**
     * 联系方式信息
     */
    @JSONField(name = "ConnectInfo")
    public String ConnectInfo;
    /**
     *  房主头像url
     */
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;

    /**
     * 房主介绍
     */
    @JSONField(name = "LandlordIntro")
    public String LandlordIntro;


}
