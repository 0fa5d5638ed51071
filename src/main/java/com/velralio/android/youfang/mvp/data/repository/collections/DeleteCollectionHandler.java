/*
 * Adapts a DeleteCollectionReq to BaseHandler by returning the request it was built with. It also
 * names DeleteCollectionResponse as the class the reply is parsed into.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class DeleteCollectionHandler extends BaseHandler<DeleteCollectionReq, DeleteCollectionResponse> {
    DeleteCollectionReq req;

    public DeleteCollectionHandler(DeleteCollectionReq req) {
        this.req = req;
    }

    @Override
    public DeleteCollectionReq getRequestOption() {
        return req;
    }

    @Override
    public Class<DeleteCollectionResponse> getResponseClazz() {
        return DeleteCollectionResponse.class;
    }

    /**
     * No default callback is supplied here; this method returns null.
     */
    @Override
    public BaseCallBack<DeleteCollectionResponse> getDefaultCallBack() {
        return null;
    }
}
