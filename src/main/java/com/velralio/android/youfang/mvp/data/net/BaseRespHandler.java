/*
 * Handler for requests whose reply needs no fields beyond BaseResp, so the request option is just
 * passed in.
 */
package com.velralio.android.youfang.mvp.data.net;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.netmid.request.RequestOption;

public class BaseRespHandler<T extends RequestOption> extends BaseHandler<T, BaseResp> {

    /**
     * Returned as is by getRequestOption; nothing here checks it for null.
     */
    T request;

    public BaseRespHandler(T requestOption) {
        this.request = requestOption;
    }

    @Override
    public T getRequestOption() {
        return request;
    }

    @Override
    public Class<BaseResp> getResponseClazz() {
        return BaseResp.class;
    }
}
