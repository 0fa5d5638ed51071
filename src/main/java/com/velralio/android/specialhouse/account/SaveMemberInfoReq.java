/*
 * Request options carrying public Sex, NickName, Brith, AccessToken and Intro fields; header setup
 * is handed unchanged to RequestOption.
 */
package com.velralio.android.specialhouse.account;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class SaveMemberInfoReq extends RequestOption
{ 
    public int Sex;
    public String NickName;
    public String Brith;
    public String AccessToken;
    public String Intro;
    
    @Override
    public void setHttpHeader(Map<String, String> headerMap)
    {
        super.setHttpHeader(headerMap);
    }
}
