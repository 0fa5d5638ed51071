/*
 * Relays two search-suggestion lookups from callers to a SearchRepository and passes each outcome
 * back unchanged. Each method wraps the caller's callback in an anonymous repository callback that
 * forwards either the success response or the ErrorBundle. Callers therefore depend only on this
 * class's own callback interfaces and never on the repository's.
 */
package com.velralio.android.youfang.mvp.domain.interactor.search;

import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.SearchRepository;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;

public class SearchInteractor {
    /**
     * Set once in the constructor; every request from this class goes through this repository.
     */
    private final SearchRepository mSearchRepository;
    public SearchInteractor(SearchRepository searchRepository) {
        mSearchRepository = searchRepository;
    }
    /**
     * Hands mReq straight to the repository with no validation or transformation. The caller's
     * callback is invoked only from inside the anonymous repository callback, so it fires only
     * when the repository reports a result or an error.
     */
    public void searchSuggest(SearchSugReq mReq,OnSearchSuggestCallback callback){
        mSearchRepository.searchSuggest(mReq, new SearchRepository.OnSearchSuggestCallback() {
            @Override
            public void onSearchSuggest(SearchSugResp resp) {
                callback.onSearchSuggest(resp);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });
    }

    /**
     * Mirrors SearchRepository.OnSearchSuggestCallback method for method, so callers never need to
     * see the repository type.
     */
    public interface OnSearchSuggestCallback{
        void onSearchSuggest(SearchSugResp resp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Same forwarding pattern as searchSuggest, this time for house suggestions with the newer
     * request and response types.
     */
    public void houseSuggest(SearchHouseSugNewReq mReq, OnHouseSuggestCallback callback) {
        mSearchRepository.houseSuggest(mReq, new SearchRepository.OnHouseSuggestCallback() {
            @Override
            public void onHouseSuggest(SearchHouseSugNewResp resp) {
                callback.onHouseSuggest(resp);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });
    }
    public interface OnHouseSuggestCallback{
        void onHouseSuggest(SearchHouseSugNewResp resp);

        void onError(ErrorBundle errorBundle);
    }


}
