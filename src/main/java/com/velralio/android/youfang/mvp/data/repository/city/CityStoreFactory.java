/*
 * Creates the city cloud and disk stores around one CacheDispatcher, so what the cloud store
 * caches is what the disk store reads; getCache returns that same dispatcher.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class CityStoreFactory {

    private Context mContext;
    private CacheDispatcher mCacheDispatcher;

    public CityStoreFactory(Context context){
        mContext = context.getApplicationContext();
        mCacheDispatcher = CacheDispatcher.get(context);
    }

    public CityCloudDataStore createCloudStore(){
        return new CityCloudDataStore(mCacheDispatcher);
    }

    public CityDiskDataStore createDiskStore() {
        return new CityDiskDataStore(mCacheDispatcher);
    }

    public ICache getCache() {
        return mCacheDispatcher;
    }
}
