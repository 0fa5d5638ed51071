/*
 * Declares the contract for homestay product data: home page, search list and header, details,
 * collections, comments, calendar, operations, traffic introduction, feedback and favorites. Each
 * void request method is paired with a nested callback that has one success method. Failures go
 * through the inherited ErrorCallback, whose onError the disk store feeds with cache and JSON
 * exceptions. Results never come back as return values: ProductDiskDataStore calls back before
 * returning in getFilterData, but in getHomeData only from a cache listener. ProductStoreFactory
 * builds this disk store and a cloud store from one shared cache.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.FeedBackParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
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
 * 民宿搜索数据源
 *
 */
public interface ProductDataStore {

    /**
     * The disk store answers this from the cache. Stale cached data reaches the caller through
     * onError, wrapped in CacheExpiredException, rather than through onHomeDataLoaded.
     */
    void getHomeData(GetHomeDataReq getHomeDataReq, HomeCallback homeCallback);

    interface HomeCallback extends ErrorCallback {
        void onHomeDataLoaded(HomeData homeData);
    }

    /**
     * The whole SearchListResponse is handed to the single success method, and errors use the
     * inherited error path.
     */
    void getListData(SearchListParam param, ListCallback callback);

    interface ListCallback extends ErrorCallback {
        void onListDataLoaded(SearchListResponse response);
    }

    void getDetailData(GetProductDetailsReq param, DetailCallback callback);

    interface DetailCallback extends ErrorCallback {
        void onDetailDataLoaded(ProductDetailsResp response);
    }

    /**
     * Adding carries no payload on success, so onAddCollectionDataLoaded only signals completion.
     */
    void getAddCollectionData(CollectionParam param, AddCollectionCallback callback);

    interface AddCollectionCallback extends ErrorCallback {
        void onAddCollectionDataLoaded();
    }

    /**
     * Like adding, deleting reports success with no data.
     */
    void getDeleteCollectionData(DeleteCollectionParam param, DeleteCollectionCallback callback);

    interface DeleteCollectionCallback extends ErrorCallback {
        void onDeleteCollectionDataLoaded();
    }

    /**
     * Success delivers a CollectionListResp, which carries Total and Pages alongside the
     * HouseItems list.
     */
    void getCollectionListData(GetCollectionListReq param, CollectionListCallback callback);

    interface CollectionListCallback extends ErrorCallback {
        void onCollectionListDataLoaded(CollectionListResp response);
    }

    /**
     * Takes a raw fastjson JSONObject instead of a typed request, so the keys sent depend entirely
     * on what the caller puts in it.
     */
    void getHomeExtendInfo(JSONObject param, HomeExtendInfoCallback callback);

    interface HomeExtendInfoCallback extends ErrorCallback {
        void onExtendDataLoaded(ExtendInfo extendInfo);
    }

    /**
     * Takes a Context rather than a request object. The disk store uses it to read a stored JSON
     * string, and the result is delivered as a list of ResultFilters.
     */
    void getFilterData(Context context, FilterCallback callCallback);

    interface FilterCallback extends ErrorCallback {
        void onFilterDataLoaded(List<ResultFilters> filters);
    }

    void getCommentListData(GetCommentListReq getCommentListReq, CommentListCallback callback);

    interface CommentListCallback extends ErrorCallback {
        void onCommentListDataLoaded(CommentResp commentResp);
    }

    /**
     * Success hands over a List of CalendarInfo rather than a response wrapper.
     */
    void getCalendarData(GetCalendar getCalendar, CalendarCallback callback);

    interface CalendarCallback extends ErrorCallback {
        void onCalendarDataLoaded(List<CalendarInfo> calendarInfoList);
    }

    /**
     * Success hands over a List of ActivityItem rather than a response wrapper.
     */
    void getOperations(OperationsParam param, GetOperationsCallBack getOperationsCallback);

    interface GetOperationsCallBack extends ErrorCallback {
        void onOperationsLoaded(List<ActivityItem> calendarInfoList);
    }

    /**
     * Saving feedback reports success without data through onSaveFeedBack.
     */
    void saveFeedBackInfo(FeedBackParam feedBackParam, SaveFeedBackInfoCallback saveFeedBackInfoCallback);

    interface SaveFeedBackInfoCallback extends ErrorCallback {
        void onSaveFeedBack();
    }

    /**
     * Its callback type, GetTrafficIntroCallBack, is declared further down, after the list header
     * pair.
     */
    void getTrafficIntro(HouseTrafficReq param, GetTrafficIntroCallBack callBack);

    void getListHeaderData(HeaderRequestParam param, ListHeaderCallBack callBack);

    interface ListHeaderCallBack extends ErrorCallback {
        void onListHeaderDataLoaded(ListHeaderData data);
    }

    interface GetTrafficIntroCallBack extends ErrorCallback {
        void onTrafficIntroDataLoaded(HouseTrafficResponse trafficResp);
    }

    /**
     * This is the only method that uses the generic BaseCallBack typed to BaseResp instead of a
     * nested ErrorCallback subtype, so its results follow BaseCallBack's own methods.
     */
    void addFavoriteInfo(FavoriteInfo favoriteInfo, BaseCallBack<BaseResp> baseCallBack);


}
