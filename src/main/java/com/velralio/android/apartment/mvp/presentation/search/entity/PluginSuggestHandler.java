/*
 * Pairs a HouseSuggestVReq with the HouseSuggestVResponse class for BaseHandler; because
 * getDefaultCallBack returns null, suggestions reach calling code through the callback given to
 * execute(BaseCallBack).
 */
package com.velralio.android.apartment.mvp.presentation.search.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.presentation.base.BaseHandler;

/**
 * 插件联想接口Handler
 *
 */
public class PluginSuggestHandler extends BaseHandler<HouseSuggestVReq, HouseSuggestVResponse> {
    HouseSuggestVReq req;

    /**
     * The request is kept by reference, so changes made to it before execute are what get sent.
     */
    public PluginSuggestHandler(HouseSuggestVReq param) {
        req = param;
    }

    @Override
    public BaseCallBack<HouseSuggestVResponse> getDefaultCallBack() {
        return null;
    }

    @Override
    public Class<HouseSuggestVResponse> getResponseClazz() {
        return HouseSuggestVResponse.class;
    }

    @Override
    public HouseSuggestVReq getRequestOption() {
        return req;
    }
}
