/*
 * Request for several members by user id, bound to CustomerApi.getMemberInfoList. Here TagType is
 * an int, whereas GetLandlordInfoReq sends it as a string.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class GetMemberInfoListReq extends RequestOption {
    public ArrayList<Long> UidList;
    public int TagType;

    public GetMemberInfoListReq() {
        super();
        this.setHusky(CustomerApi.getMemberInfoList);
    }

}
