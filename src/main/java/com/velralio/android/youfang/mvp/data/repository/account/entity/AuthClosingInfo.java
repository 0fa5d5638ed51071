/*
 * One verification record from the auth list endpoint, filled from JSON by fastjson using the
 * JSONField key names. IdentityState is the field that GetAuthListHandler turns into an AuthState.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AuthClosingInfo implements Serializable {
    @JSONField(name = "CreateTime")
    public long CreateTime;

    @JSONField(name = "IdentityState")
    public int IdentityState;  // 认证状态，2：认证通过；0：认证失败；1：认证中；3：未认证；

    @JSONField(name = "IdentityTime")
    public long IdentityTime;

    @JSONField(name = "IdentityType")
    public int IdentityType; //证件类型，1：身份证;2:护照

    @JSONField(name = "IdNumber")
    public String IdNumber; //证件号

    @JSONField(name = "Message")
    public String Message; //提示信息

    @JSONField(name = "RealName")
    public String RealName; //真实姓名

    @JSONField(name = "Uid")
    public long Uid;
}
