/*
 * Request for the member that an access token belongs to, bound to
 * CustomerApi.getMemberInfoByAccessToken. Callers set AccessToken and TagType.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetMemberInfoReq extends RequestOption {

    public String AccessToken;
    public int TagType;


    public GetMemberInfoReq() {
        super();
        this.setHusky(CustomerApi.getMemberInfoByAccessToken);
    }

    /**
     * Only forwards to RequestOption, so header handling is the same as in the parent class.
     */
    @Override
    public void setHttpHeader(Map<String, String> headers) {
        super.setHttpHeader(headers);
    }


}
