/*
 * Reads area data from the shared cache instead of the network and maps the cache outcome onto
 * AreaCallback. A valid entry is parsed and delivered as a result. An expired entry is still
 * parsed, but it goes to onError wrapped in CacheExpiredException, so the stale data travels with
 * the error. A failed read becomes a CacheException.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.CacheResponse;
import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.exception.CacheExpiredException;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

public class ConfigDiskDataStore implements ConfigDataStore {
    private final ICache mCache;

    public ConfigDiskDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getAreaData(AreaParam param, final AreaCallback callback) {

        mCache.getCache(param, new GetCacheListener() {
            @Override
            public void onGetCache(CacheResponse cacheResponse) {
                // A null response is treated the same as a failed read.
                if (cacheResponse == null) {
                    callback.onError(new CacheException("read cache failed！"));
                    return;
                }

                // 2: valid cache, 1: expired cache, 0: read failed
                switch (cacheResponse.responseCode) {
                    case 2: {
                        AreaTreeData result = JSONObject.parseObject(cacheResponse.response, AreaTreeData.class);
                        callback.onAreaDataLoaded(result);
                        break;
                    }
                    case 1: {
                        AreaTreeData result = JSONObject.parseObject(cacheResponse.response, AreaTreeData.class);
                        // Expired data goes to onError, not to onAreaDataLoaded; the parsed object
                        // is carried inside the exception for the caller to use.
                        callback.onError(new CacheExpiredException(result));
                        break;
                    }
                    case 0: {
                        callback.onError(new CacheException("read cache failed！"));
                        break;
                    }
                    // Any other code runs neither callback method, so the caller gets no answer
                    // for that request.
                    default:
                        break;
                }
            }
        });
    }
}
