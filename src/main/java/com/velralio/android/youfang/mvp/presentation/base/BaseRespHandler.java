/*
 * Generic handler for requests whose reply needs no fields beyond BaseResp: it stores the given
 * request, declares BaseResp as the reply class and inherits the null default callback.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 基类请求handler
 */

public class BaseRespHandler<T extends RequestOption> extends BaseHandler<T, BaseResp> {

    T request;

    public BaseRespHandler(T request) {
        this.request = request;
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
