/*
 * Asynchronous cache front: putCache stores a body with its timestamp and max age, and getCache
 * delivers the lookup to a GetCacheListener.
 */
package com.velralio.android.youfang.mvp.data.cache.interfaces;

import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.framework.netmid.request.RequestOption;

public interface ICache {

    void putCache(RequestOption request, long newCacheTs, long newMaxAge, String response);

    void getCache(RequestOption requestOption, GetCacheListener listener);
}
