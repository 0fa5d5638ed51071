/*
 * fastjson request body for the landlord lookup. TagType defaults to "0", and UidList stays null
 * until the caller sets it.
 */
package com.velralio.android.youfang.mvp.presentation.account.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLandlordInfoReq implements Serializable {
    @JSONField(name = "TagType")
    public String TagType = "0";
    @JSONField(name = "UidList")
    public ArrayList<Long> UidList;
}
