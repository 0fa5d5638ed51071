/*
 * CacheDispatcher calls this on the main thread with the lookup result, possibly null.
 */
package com.velralio.android.youfang.mvp.data.cache;

public interface GetCacheListener {

    void onGetCache(CacheResponse cacheResponse);
}
