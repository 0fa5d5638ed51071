/*
 * Defines the asynchronous fetch of search suggestions. Each method takes a request object and a
 * callback. Success goes to the callback's own method, and failure goes to the onError that it
 * inherits from ErrorCallback.
 */
package com.velralio.android.youfang.mvp.data.repository.search;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;

/**
 * 数据仓库
 **/

public interface ISearchDataStore {

    /**
     * Receives the parsed response of searchSuggest.
     */
    interface OnSearchSuggestCallback extends ErrorCallback{
        void onSearchSuggest(SearchSugResp response);
    }

    /**
     * Receives the parsed response of houseSuggest.
     */
    interface OnHouseSuggestCallback extends ErrorCallback{
        void onHouseSuggest(SearchHouseSugNewResp response);
    }

    void houseSuggest(SearchHouseSugNewReq req, OnHouseSuggestCallback callback);

    void searchSuggest(SearchSugReq req,OnSearchSuggestCallback callback);
}
