/*
 * Binds a SearchListParam built by the caller to the SearchListResponse reply type so that
 * BaseHandler.execute can send it. It supplies no default callback, so a caller that wants the
 * result passes its own BaseCallBack to execute.
 */
package com.velralio.android.apartment.mvp.presentation.search.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.presentation.base.BaseHandler;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

/**
 * 插件列表页请求Handler
 *
 */
public class PluginSearchListHandler extends BaseHandler<SearchListParam, SearchListResponse> {
    SearchListParam req;

    public PluginSearchListHandler(SearchListParam param) {
        req = param;
    }

    @Override
    public BaseCallBack<SearchListResponse> getDefaultCallBack() {
        return null;
    }

    @Override
    public Class<SearchListResponse> getResponseClazz() {
        return SearchListResponse.class;
    }

    @Override
    public SearchListParam getRequestOption() {
        return req;
    }
}
