/*
 * Implements ISearchDataStore over the network. Each call builds a new anonymous BaseHandler that
 * returns the captured request and names the response class to parse into. The handler runs with a
 * BaseCallBack that passes a parsed response to the matching callback method and sends any
 * exception to callback.onError. The two methods share no state with each other; the cache given
 * to the constructor is stored but not read by them.
 */
package com.velralio.android.youfang.mvp.data.repository.search;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;

/**
 * 云端查询
 **/

public class SearchCloudDataStore implements ISearchDataStore {
    private ICache mCache;

    public SearchCloudDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void houseSuggest(final SearchHouseSugNewReq req, final OnHouseSuggestCallback callback) {
        // The handler is created, used and dropped inside this call, so concurrent requests never
        // share one; req is captured as final for the anonymous class.
        new BaseHandler<SearchHouseSugNewReq, SearchHouseSugNewResp>() {

            @Override
            public SearchHouseSugNewReq getRequestOption() {
                return req;
            }

            @Override
            public Class<SearchHouseSugNewResp> getResponseClazz() {
                // Tells the handler which class to parse the response body into; changing it
                // requires the callback's response type to match.
                return SearchHouseSugNewResp.class;
            }
        }.execute(new BaseCallBack<SearchHouseSugNewResp>() {
            @Override
            public void onSuccess(SearchHouseSugNewResp response) {
                // The response is passed on unchanged. The callback is dereferenced without a null
                // check, so callers must supply one.
                callback.onHouseSuggest(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void searchSuggest(final SearchSugReq req, final OnSearchSuggestCallback callback) {
        // Follows the same pattern as houseSuggest, with the search suggestion request and
        // response types.
        new BaseHandler<SearchSugReq, SearchSugResp>() {

            @Override
            public SearchSugReq getRequestOption() {
                return req;
            }

            @Override
            public Class<SearchSugResp> getResponseClazz() {
                return SearchSugResp.class;
            }
        }.execute(new BaseCallBack<SearchSugResp>() {
            @Override
            public void onSuccess(SearchSugResp response) {
                callback.onSearchSuggest(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
