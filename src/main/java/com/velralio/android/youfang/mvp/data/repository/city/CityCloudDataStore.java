/*
 * Fetches city data from the server. For the two list requests it also writes the parsed reply
 * back into the cache as JSON, with an expiry. Each method wraps the request in an anonymous
 * BaseHandler that names the response class, runs it, and passes success or failure to the
 * caller's callback. CityDiskDataStore later reads the cached entries with the same kind of
 * request objects. City info and search results go straight to the callback without caching.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.concurrent.TimeUnit;

public class CityCloudDataStore implements ICityDataStore {
    /**
     * When both stores come from one CityStoreFactory, this is the same dispatcher the disk store
     * reads, so entries written here are the ones it finds.
     */
    private ICache mCacheDispatcher;

    public CityCloudDataStore(CacheDispatcher cacheDispatcher) {
        mCacheDispatcher = cacheDispatcher;
    }

    @Override
    public void getCityList(final NewGetCityListReq req, final OnGetCityListCallback callback) {
        // Tags the request with the getCityList endpoint before it is sent and handed to putCache.
        // CityDiskDataStore sets the same endpoint before reading, so both sides use an
        // identically tagged request.
        req.setHusky(CityAPI.getCityList);

        new BaseHandler<NewGetCityListReq, GetCityListResp>() {
            @Override
            public NewGetCityListReq getRequestOption() {
                return req;
            }

            @Override
            public Class<GetCityListResp> getResponseClazz() {
                return GetCityListResp.class;
            }
        }.execute(new BaseCallBack<GetCityListResp>() {
            @Override
            public void onSuccess(GetCityListResp result) {
                // The reply is turned back into JSON for storage; the disk store parses it into
                // GetCityListResp again.
                String json = JSON.toJSONString(result);
                long storeTime = System.currentTimeMillis();
                // Six hours in milliseconds: 6 × 3,600,000 = 21,600,000. It is passed with the
                // store time so the cache can mark the entry expired after that span.
                long expireTime = TimeUnit.HOURS.toMillis(6);
                mCacheDispatcher.putCache(req, storeTime, expireTime, json);
                callback.onGetCityList(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getCityInfo(final GetCityInfoReq param,
                            final OnGetCityInfoCallback callback) {

        new BaseHandler<GetCityInfoReq, GetCityInfoResp>() {
            @Override
            public GetCityInfoReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetCityInfoResp> getResponseClazz() {
                return GetCityInfoResp.class;
            }
        }.execute(new BaseCallBack<GetCityInfoResp>() {
            @Override
            public void onSuccess(GetCityInfoResp response) {
                callback.onGetCityInfo(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void searchCity(final CitySearchReq req, final OnSearchCityCallback callback) {

        new BaseHandler<CitySearchReq, SearchCityResp>() {
            @Override
            public CitySearchReq getRequestOption() {
                return req;
            }

            @Override
            public Class<SearchCityResp> getResponseClazz() {
                return SearchCityResp.class;
            }
        }.execute(new BaseCallBack<SearchCityResp>() {
            @Override
            public void onSuccess(SearchCityResp result) {
                callback.onSearchResult(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getAllCityList(final GetAllCityListReq req, final OnGetAllCityListCallback callback) {

        // Typed on RequestOption rather than the request class; GetAllCityListReq is returned as
        // that supertype.
        new BaseHandler<RequestOption, GetAllCityListResp>() {
            @Override
            public RequestOption getRequestOption() {
                return req;
            }

            @Override
            public Class<GetAllCityListResp> getResponseClazz() {
                return GetAllCityListResp.class;
            }
        }.execute(new BaseCallBack<GetAllCityListResp>() {
            @Override
            public void onSuccess(GetAllCityListResp response) {
                String json = JSON.toJSONString(response);
                long storeTime = System.currentTimeMillis();
                // One day, 86,400,000 ms, so the full city list is kept four times longer than the
                // six-hour getCityList entry.
                long expireTime = TimeUnit.DAYS.toMillis(1);
                mCacheDispatcher.putCache(req, storeTime, expireTime, json);
                callback.onGetAllCityList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });

    }


}
