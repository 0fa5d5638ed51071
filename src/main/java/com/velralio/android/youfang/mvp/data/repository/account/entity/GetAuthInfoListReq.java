/*
 * Request for verification records, bound to the CustomerApi.getAuthInfoList endpoint by its
 * constructor, so callers only fill in Uids.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAuthInfoListReq extends RequestOption {
    public String Uids;

    public GetAuthInfoListReq() {
        super();
        this.setHusky(CustomerApi.getAuthInfoList);
    }
}
