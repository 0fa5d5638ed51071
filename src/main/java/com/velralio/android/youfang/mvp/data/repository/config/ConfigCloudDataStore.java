/*
 * Loads area data from the network and writes each successful reply into the shared cache before
 * passing it on. An anonymous BaseHandler supplies the AreaParam as the request and AreaTreeData
 * as the parse target. On success the reply is turned back into JSON and stored under the same
 * AreaParam key with a one-day lifetime, where ConfigDiskDataStore can read it.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

import java.util.concurrent.TimeUnit;

public class ConfigCloudDataStore implements ConfigDataStore {
    private ICache mCache;

    public ConfigCloudDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getAreaData(final AreaParam param, final AreaCallback callback) {
        BaseHandler<AreaParam, AreaTreeData> handler = new BaseHandler<AreaParam, AreaTreeData>() {

            @Override
            public AreaParam getRequestOption() {
                return param;
            }

            @Override
            public Class<AreaTreeData> getResponseClazz() {
                return AreaTreeData.class;
            }


        };
        handler.execute(new BaseCallBack<AreaTreeData>() {
            @Override
            public void onSuccess(AreaTreeData response) {
                // The reply is re-serialized because the cache stores text, and the disk store
                // parses this same text back into AreaTreeData.
                String content = JSONObject.toJSONString(response);
                long cacheTs = System.currentTimeMillis();
                // One day is 86,400,000 ms; together with cacheTs, this sets when the disk store
                // starts reporting the entry as expired.
                long ageMax = TimeUnit.DAYS.toMillis(1);
                mCache.putCache(param, cacheTs, ageMax, content);
                callback.onAreaDataLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                // The failure passes through unchanged, and nothing is cached.
                callback.onError(e);
            }
        });
    }
}
