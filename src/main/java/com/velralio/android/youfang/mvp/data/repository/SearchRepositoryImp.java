/*
 * Forwards search-suggestion and house-suggestion requests to a cloud ISearchDataStore obtained
 * from the factory and relays the replies to the SearchRepository callbacks. Responses pass
 * through unchanged, and any store exception is wrapped in a RepoExceptionBundle. One shared
 * instance is created lazily by getInstance, which needs a non-null Context on its first call.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.search.ISearchDataStore;
import com.velralio.android.youfang.mvp.data.repository.search.SearchStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.domain.repository.SearchRepository;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;

public class SearchRepositoryImp implements SearchRepository {

    private static SearchRepositoryImp sInstance;
    private final Context mContext;
    private final SearchStoreFactory mSearchStoreFactory;

    public static SearchRepositoryImp getInstance(Context context,
                                                  SearchStoreFactory searchStoreFactory) {
        // Only the first call builds the instance; the context and factory passed on later calls
        // are ignored, so the first factory serves all later searches.
        if (sInstance == null) {
            sInstance = new SearchRepositoryImp(context, searchStoreFactory);
        }
        return sInstance;
    }

    protected SearchRepositoryImp(Context context, SearchStoreFactory productStoreFactory) {
        // The application context is stored so the static singleton does not keep whatever
        // shorter-lived context the first caller passed in.
        mContext = context.getApplicationContext();
        mSearchStoreFactory = productStoreFactory;
    }

    @Override
    public void searchSuggest(SearchSugReq searchSugReq,
                              final OnSearchSuggestCallback onSearchSuggestCallback) {
        // A cloud store is requested on every call; suggestions have no disk or cached path here,
        // so each query goes to the cloud store.
        ISearchDataStore cloudStore = mSearchStoreFactory.createCloudStore();
        cloudStore.searchSuggest(searchSugReq, new ISearchDataStore.OnSearchSuggestCallback() {
            @Override
            public void onSearchSuggest(SearchSugResp searchSugResp) {
                onSearchSuggestCallback.onSearchSuggest(searchSugResp);
            }

            @Override
            public void onError(Exception exception) {
                // Errors reach the caller only as a RepoExceptionBundle wrapping the store's
                // exception, never as the raw exception.
                onSearchSuggestCallback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void houseSuggest(SearchHouseSugNewReq searchHouseSugNewReq,
                             final OnHouseSuggestCallback onHouseSuggestCallback) {
        ISearchDataStore cloudStore = mSearchStoreFactory.createCloudStore();
        // House suggestions take a SearchHouseSugNewReq and return a SearchHouseSugNewResp, both
        // passed through without change.
        cloudStore.houseSuggest(searchHouseSugNewReq, new ISearchDataStore.OnHouseSuggestCallback() {
            @Override
            public void onHouseSuggest(SearchHouseSugNewResp searchHouseSugNewResp) {
                onHouseSuggestCallback.onHouseSuggest(searchHouseSugNewResp);
            }

            @Override
            public void onError(Exception exception) {
                // As with searchSuggest, the failure is wrapped before it is handed to
                // onHouseSuggestCallback.
                onHouseSuggestCallback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

}
