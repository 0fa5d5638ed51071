/*
 * Serves product data from local storage: home data from the injected ICache, and filter
 * definitions from a JSON string read via CustomerUtils. getHomeData turns the cache's response
 * code into either onHomeDataLoaded or onError, parsing cached JSON into HomeData with fastjson.
 * getFilterData parses a stored array into ResultFilters synchronously. The cache is the only
 * state and is set once in the constructor; ProductStoreFactory hands this store the same instance
 * it gives the cloud store.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.cache.CacheResponse;
import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.exception.CacheExpiredException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.FeedBackParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;
import com.velralio.android.youfang.mvp.presentation.entity.GetCommentListReq;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.home.FavoriteInfo;
import com.velralio.android.youfang.mvp.presentation.home.GetHomeDataReq;
import com.velralio.android.youfang.mvp.presentation.home.entity.OperationsParam;
import com.velralio.android.youfang.mvp.presentation.product.HeaderRequestParam;
import com.velralio.android.youfang.mvp.presentation.product.ListHeaderData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseTrafficReq;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import java.util.List;

/**
 * 民宿搜索本地数据源实现
 */
public class ProductDiskDataStore implements ProductDataStore {
    /**
     * Never replaced after construction. When built by ProductStoreFactory, this is the same
     * instance the factory passes to ProductCloudDataStore.
     */
    private ICache mCache;

    /**
     * 使用传入的缓存实例
     */
    public ProductDiskDataStore(ICache cache) {
        // There is no null check here, so a null cache fails only later, when getHomeData calls
        // getCache.
        this.mCache = cache;
    }

    @Override
    public void getListData(SearchListParam param, ListCallback callback) {

    }

    @Override
    public void getDetailData(GetProductDetailsReq param, DetailCallback callback) {

    }

    @Override
    public void getAddCollectionData(CollectionParam param, AddCollectionCallback callback) {

    }

    @Override
    public void getDeleteCollectionData(DeleteCollectionParam param, DeleteCollectionCallback callback) {

    }

    @Override
    public void getCollectionListData(GetCollectionListReq param, CollectionListCallback callback) {

    }

    @Override
    public void getHomeData(GetHomeDataReq getHomeDataReq, final HomeCallback callback) {
        // The request object is passed straight to the cache. The answer arrives in onGetCache, so
        // the callback runs whenever the cache calls the listener, not necessarily before
        // getHomeData returns.
        mCache.getCache(getHomeDataReq, new GetCacheListener() {
            @Override
            public void onGetCache(CacheResponse response) {
                // A null response is reported exactly like code 0, so callers cannot tell a
                // missing response from an unreadable cache.
                if (response == null) {
                    callback.onError(new CacheException("read cache failed！"));
                    return;
                }
                switch (response.responseCode) {
                    case 2:
                        // 数据正确返回
                        HomeData homeData = JSONObject.parseObject(response.response, HomeData.class);
                        // fastjson parse errors are not caught here, unlike in getFilterData, so
                        // malformed cached text throws out of onGetCache instead of reaching
                        // onError.
                        callback.onHomeDataLoaded(homeData);
                        break;
                    case 0:
                        // 无法获取缓存
                        callback.onError(new CacheException("read cache failed！"));
                        break;
                    case 1:
                        // 缓存过期，过期数据随错误回调返回
                        HomeData homeData2 = JSONObject.parseObject(response.response, HomeData.class);
                        // Example: code 1 with a stored home JSON string parses into homeData2.
                        // Then onError receives a CacheExpiredException wrapping it, and
                        // onHomeDataLoaded is never called for that request.
                        callback.onError(new CacheExpiredException(homeData2));
                        break;
                }
            }
        });
    }

    @Override
    public void getHomeExtendInfo(JSONObject param, HomeExtendInfoCallback callback) {

    }

    @Override
    public void getFilterData(Context context, FilterCallback callback) {
        // Reads the stored filter JSON through CustomerUtils under the minsu_filter key; neither
        // the cache nor the network is involved.
        String filterStr = CustomerUtils.getStringFromSP(context, "minsu_filter");
        try {
            // parseArray turns a JSON array string into ResultFilters elements, so an array of two
            // objects yields a two-element list.
            List<ResultFilters> test = JSON.parseArray(filterStr, ResultFilters.class);
            // This call sits inside the try, so a JSONException raised by the listener itself is
            // also routed to onError after the success call has started.
            callback.onFilterDataLoaded(test);
        } catch (JSONException e) {
            // Only JSONException is caught; other runtime exceptions propagate to whoever called
            // getFilterData.
            callback.onError(e);
        }
    }

    @Override
    public void getCommentListData(GetCommentListReq getCommentListReq, CommentListCallback callback) {

    }

    @Override
    public void getCalendarData(GetCalendar getCalendar, CalendarCallback callback) {

    }

    @Override
    public void getOperations(OperationsParam param, GetOperationsCallBack getOperationsCallBack) {

    }

    @Override
    public void saveFeedBackInfo(FeedBackParam feedBackParam, SaveFeedBackInfoCallback saveFeedBackInfoCallback) {

    }

    @Override
    public void getTrafficIntro(HouseTrafficReq param, GetTrafficIntroCallBack callBack) {
    }

    @Override
    public void getListHeaderData(HeaderRequestParam param, ListHeaderCallBack callBack) {
    }

    @Override
    public void addFavoriteInfo(FavoriteInfo favoriteInfo, BaseCallBack<BaseResp> baseCallBack) {

    }
}
