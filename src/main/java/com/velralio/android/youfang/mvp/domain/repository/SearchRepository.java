/*
 * Declares the two search-suggestion lookups that SearchInteractor forwards to: a general
 * suggestion query and a house suggestion query. Each void method delivers its typed response or
 * an ErrorBundle through its own nested callback, which the interactor wraps and relays.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;

public interface SearchRepository {

    interface OnSearchSuggestCallback{
        void onSearchSuggest(SearchSugResp resp);

        void onError(ErrorBundle errorBundle);

    }
    /**
     * SearchInteractor passes mReq through unchanged and supplies its own anonymous implementation
     * of this callback.
     */
    void searchSuggest(SearchSugReq mReq, OnSearchSuggestCallback callback);

    interface OnHouseSuggestCallback{
        void onHouseSuggest(SearchHouseSugNewResp resp);

        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes the newer SearchHouseSugNewReq and answers with a SearchHouseSugNewResp through
     * onHouseSuggest.
     */
    void houseSuggest(SearchHouseSugNewReq mReq, OnHouseSuggestCallback callback);

}
