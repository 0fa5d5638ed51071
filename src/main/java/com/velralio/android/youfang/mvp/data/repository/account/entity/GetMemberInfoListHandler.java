/*
 * Handler for member info looked up by a list of ids. It returns the stored request, names
 * GetMemberInfoListResponse as the parse target, and returns null for the default callback, so it
 * adds no handling of its own.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetMemberInfoListHandler extends BaseHandler<GetMemberInfoListReq, GetMemberInfoListResponse> {

    GetMemberInfoListReq req;

    public GetMemberInfoListHandler(GetMemberInfoListReq reqObj) {
        req = reqObj;
    }

    @Override
    public GetMemberInfoListReq getRequestOption() {
        return req;
    }

    @Override
    public Class<GetMemberInfoListResponse> getResponseClazz() {
        return GetMemberInfoListResponse.class;
    }

    @Override
    public BaseCallBack<GetMemberInfoListResponse> getDefaultCallBack() {
        return null;
    }
}
