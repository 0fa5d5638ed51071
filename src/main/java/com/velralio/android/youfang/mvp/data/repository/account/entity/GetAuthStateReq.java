/*
 * Request for one user's verification status, bound to CustomerApi.getAuthState by its
 * constructor, so callers only set Uid.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAuthStateReq extends RequestOption {
    public long Uid;

    public GetAuthStateReq() {
        super();
        this.setHusky(CustomerApi.getAuthState);
    }
}
