/*
 * Request options that carry an access token and a tag type; the header setter adds nothing and
 * only forwards to the parent.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetMemberInfoReq extends RequestOption
{
    public String AccessToken;

    public Integer TagType;

    @Override
    public void setHttpHeader(Map<String, String> httpHeader)
    {
        super.setHttpHeader(httpHeader);
    }
}
