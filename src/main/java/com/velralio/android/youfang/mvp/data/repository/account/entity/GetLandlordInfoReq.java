/*
 * Request for landlord profiles by user id, bound to AccountAPI.getLandlordInfo, so its URL is
 * Config.getServerUrl() plus that constant's stored url.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.account.AccountAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class GetLandlordInfoReq extends RequestOption {

    public GetLandlordInfoReq() {
        super();
        this.setHusky(AccountAPI.getLandlordInfo);
    }

    @JSONField(name = "UidList")
    public ArrayList<Long> UidList;

    @JSONField(name = "TagType")
    public String TagType = "0";

}
