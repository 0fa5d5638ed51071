/*
 * Builds cloud search stores that share one cache, which the factory gets once at construction.
 */
package com.velralio.android.youfang.mvp.data.repository.search;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

/**
 * 数据仓库工厂
 **/

public class SearchStoreFactory {
    private Context mContext;
    private ICache  mCache;

    public SearchStoreFactory(Context context) {
        // Keeps the application context rather than the caller's, so the factory does not keep an
        // Activity alive.
        this.mContext = context.getApplicationContext();
        this.mCache = CacheDispatcher.get(context);
    }

    /**
     * Each call returns a new store, but all of them get the same cache instance.
     */
    public SearchCloudDataStore createCloudStore() {
        return new SearchCloudDataStore(mCache);
    }

}
