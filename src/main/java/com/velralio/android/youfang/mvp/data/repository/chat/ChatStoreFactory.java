/*
 * Builds chat data stores around one cache, obtained from CacheDispatcher for the given context;
 * each createCloudStore call returns a new store wrapping that same cache.
 */
package com.velralio.android.youfang.mvp.data.repository.chat;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class ChatStoreFactory {

    private ICache mCache;

    public ChatStoreFactory(Context context) {
        this.mCache = CacheDispatcher.get(context);
    }

    public ChatCloudDataStore createCloudStore(){
        return new ChatCloudDataStore(mCache);
    }

}
