/*
 * Adapts a GetHouseCollectionReq to BaseHandler by returning the request it was built with. It
 * also names GetHouseCollectionResponse as the class the reply is parsed into.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetHouseCollectionHandler extends BaseHandler<GetHouseCollectionReq, GetHouseCollectionResponse> {
    GetHouseCollectionReq req;

    public GetHouseCollectionHandler(GetHouseCollectionReq req) {
        this.req = req;
    }

    @Override
    public GetHouseCollectionReq getRequestOption() {
        return req;
    }

    @Override
    public Class<GetHouseCollectionResponse> getResponseClazz() {
        return GetHouseCollectionResponse.class;
    }

    /**
     * No default callback is supplied here; this method returns null.
     */
    @Override
    public BaseCallBack<GetHouseCollectionResponse> getDefaultCallBack() {
        return null;
    }
}
