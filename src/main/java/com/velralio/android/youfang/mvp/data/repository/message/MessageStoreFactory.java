/*
 * Gets a cache from CacheDispatcher once for the given context and passes it to every cloud store
 * it creates.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

/**
 * Message StoreFactory
 */

public class MessageStoreFactory {

    private ICache mCache;

    public MessageStoreFactory(Context context) {
        mCache = CacheDispatcher.get(context);
    }

    public MessageCloudDataStore createCloudStore() {
        // A new store is built on each call, but all of them share the one cache.
        return new MessageCloudDataStore(mCache);
    }

}
