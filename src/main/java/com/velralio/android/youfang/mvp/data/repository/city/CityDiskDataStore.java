/*
 * Serves city lists from the cache instead of the network, matching the cloud store's calls for
 * the two list requests. Each method asks the ICache for the entry that matches the request and
 * turns the result into a callback. A null result or code 0 becomes a CacheException. Code 1
 * (expired) parses the stale JSON and delivers it inside a CacheExpiredException through onError.
 * Code 2 parses the JSON and reports success.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.CacheResponse;
import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.exception.CacheExpiredException;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

public class CityDiskDataStore implements ICityDataStore {

    private ICache mCache;

    public CityDiskDataStore(ICache cache) {
        this.mCache = cache;
    }


    @Override
    public void getCityList(final NewGetCityListReq req, final OnGetCityListCallback callback) {
        // Sets the same endpoint the cloud store sets before writing, so the lookup and the write
        // use an identically tagged request.
        req.setHusky(CityAPI.getCityList);

        mCache.getCache(req, new GetCacheListener() {
            @Override
            public void onGetCache(CacheResponse cacheResponse) {
                if (cacheResponse == null) {
                    callback.onError(new CacheException("read cache failed！"));
                } else {
                    // The switch has no default branch: a response code other than 0, 1 or 2 calls
                    // neither callback method.
                    switch (cacheResponse.responseCode) {
                        case 0://失败
                            callback.onError(new CacheException("read cache failed！"));
                            break;
                        // Expired data still reaches the caller, but only through onError; a
                        // caller must unwrap the CacheExpiredException to use it.
                        case 1://过期
                            GetCityListResp expiredCityListResp = JSONObject.parseObject(cacheResponse.response, GetCityListResp.class);
                            callback.onError(new CacheExpiredException(expiredCityListResp));
                            break;
                        case 2://未过期
                            GetCityListResp getCityListResp = JSONObject.parseObject(cacheResponse.response, GetCityListResp.class);
                            callback.onGetCityList(getCityListResp);
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void getCityInfo(GetCityInfoReq request, OnGetCityInfoCallback callBack) {

    }

    @Override
    public void searchCity(CitySearchReq req, OnSearchCityCallback callback) {

    }

    @Override
    public void getAllCityList(final GetAllCityListReq req, final OnGetAllCityListCallback callback) {

        // As in the cloud store's getAllCityList, no endpoint is set here, so the request reaches
        // the cache just as the caller built it.
        mCache.getCache(req, new GetCacheListener() {
            @Override
            public void onGetCache(CacheResponse cacheResponse) {
                if (cacheResponse == null) {
                    callback.onError(new CacheException("read cache failed！"));
                } else {
                    switch (cacheResponse.responseCode) {
                        case 0://失败
                            callback.onError(new CacheException("read cache failed！"));
                            break;
                        case 1://过期
                            GetAllCityListResp resp = JSONObject.parseObject(cacheResponse.response, GetAllCityListResp.class);
                            callback.onError(new CacheExpiredException(resp));
                            break;
                        // A fresh entry, parsed back from the JSON that CityCloudDataStore stored
                        // with a one-day lifetime.
                        case 2://未过期
                            GetAllCityListResp screenNationalCityList = JSONObject.parseObject(cacheResponse.response, GetAllCityListResp.class);
                            callback.onGetAllCityList(screenNationalCityList);
                            break;
                    }
                }
            }
        });
    }

}
