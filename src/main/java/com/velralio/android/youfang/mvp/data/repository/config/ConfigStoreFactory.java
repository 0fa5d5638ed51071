/*
 * Creates the cloud and disk area-data stores around one cache from CacheDispatcher, so writes by
 * the cloud store are what the disk store reads.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class ConfigStoreFactory {
    private Context mContext;
    private ICache mCache;

    public ConfigStoreFactory(Context context) {
        // The application context is kept instead of the one passed in, so the factory does not
        // keep a shorter-lived context alive.
        mContext = context.getApplicationContext();
        mCache = CacheDispatcher.get(mContext);
    }

    public ConfigDataStore createCloudStore() {
        return new ConfigCloudDataStore(mCache);
    }

    public ConfigDataStore createDiskStore() {
        return new ConfigDiskDataStore(mCache);
    }
}
