/*
 * Handler for a landlord's house list. It gives BaseHandler the stored request and
 * GetLandlordHouseListResponse as the parse target, and returns null for the default callback, so
 * it adds no handling of its own.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetLandlordHouseListHandler extends BaseHandler<GetLandlordHouseListReq, GetLandlordHouseListResponse> {

    GetLandlordHouseListReq req;

    public GetLandlordHouseListHandler(GetLandlordHouseListReq reqObj) {
        req = reqObj;
    }

    @Override
    public GetLandlordHouseListReq getRequestOption() {
        return req;
    }

    @Override
    public Class<GetLandlordHouseListResponse> getResponseClazz() {
        return GetLandlordHouseListResponse.class;
    }

    @Override
    public BaseCallBack<GetLandlordHouseListResponse> getDefaultCallBack() {
        return null;
    }
}
