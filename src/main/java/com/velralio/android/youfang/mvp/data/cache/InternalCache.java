/*
 * Synchronous get, put and remove by request. Cache provides it through its internalCache field,
 * and CacheDispatcher calls it on its background thread.
 */
package com.velralio.android.youfang.mvp.data.cache;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.IOException;

public interface InternalCache {

    CacheResponse get(RequestOption requestOption) throws IOException;

    void put(RequestOption request, long newCacheTs, long newMaxAge, String response) throws IOException;

    void remove(RequestOption requestOption) throws IOException;
}
