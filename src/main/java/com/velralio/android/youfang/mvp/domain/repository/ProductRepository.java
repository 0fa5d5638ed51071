/*
 * Declares the listing and product data operations: home data, search lists and filters, details,
 * collections, calendar, comments, feedback, operations, favourites, traffic and list headers.
 * Every method is void. All but addFavoriteInfo take a nested callback with a typed success method
 * and onError(ErrorBundle); addFavoriteInfo takes a generic BaseCallBack<BaseResp> instead. Most
 * requests are typed parameter objects, but getHomeExtendInfo takes a raw fastjson JSONObject and
 * getFilterData takes no request at all.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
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
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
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

public interface ProductRepository {

    interface HomeCallback{
        void onHomeDataLoaded(HomeData homeData);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * The refresh flag is passed alongside the request, and its effect is left to the
     * implementation. It is the only method here with a parameter after the callback.
     */
    void getHomeData(GetHomeDataReq req,HomeCallback callback,boolean refresh);

    interface HomeExtendInfoCallback{
        void onExtendDataLoaded(ExtendInfo extendInfo);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes an untyped JSONObject, so the compiler does not check the parameter keys; they must
     * match what the implementation reads.
     */
    void getHomeExtendInfo(JSONObject params,HomeExtendInfoCallback callback);


    interface ListCallback{
        void onListDataLoaded(SearchListResponse listData);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Answers a SearchListParam with a SearchListResponse.
     */
    void getListData(SearchListParam req,ListCallback callback);


    interface FilterCallback{
        /**
         * Filters arrive as a List<ResultFilters>.
         */
        void onFilterDataLoaded(List<ResultFilters> filters);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes only this callback, so the filter set cannot vary with a caller-supplied request.
     */
    void getFilterData(FilterCallback callback);


    interface DetailsCallback{
        void onDetailsDataLoaded(ProductDetailsResp productDetailsResp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Answers a GetProductDetailsReq with a ProductDetailsResp.
     */
    void getDetailsData(GetProductDetailsReq req,DetailsCallback callback);


    /**
     * Adding to the collection reports success with no data, so an updated list must be fetched
     * again through getCollectionList.
     */
    interface AddCollectCallback{
        void onAddCollectDataLoaded();
        void onError(ErrorBundle errorBundle);
    }
    void getAddCollectStatus(CollectionParam req,AddCollectCallback callback);

    /**
     * Removing from the collection likewise reports success with no data.
     */
    interface DeleteCollectCallback{
        void onDeleteCollectDataLoaded();
        void onError(ErrorBundle errorBundle);
    }
    void getDeleteCollectStatus(DeleteCollectionParam req,DeleteCollectCallback callback);


    interface CollectionListCallback{
        void onGetCollectionDataLoaded(CollectionListResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Answers a GetCollectionListReq with a CollectionListResp.
     */
    void getCollectionList(GetCollectionListReq req,CollectionListCallback callback);


    interface GetCalendarCallback{
        /**
         * Calendar data arrives as a plain List<CalendarInfo> rather than inside a wrapping
         * response object.
         */
        void onGetCalendarDataLoaded(List<CalendarInfo> resp);
        void onError(ErrorBundle errorBundle);
    }
    void getCalendarData(GetCalendar req,GetCalendarCallback callback);


    interface CommentListCallback{
        void onCommentListDataLoaded(CommentResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Answers a GetCommentListReq with a CommentResp.
     */
    void getCommentListData(GetCommentListReq req,CommentListCallback callback);


    /**
     * Saving feedback reports success without data.
     */
    interface SaveFeedBackInfoCallback{
        void onSaveFeedBackInfo();
        void onError(ErrorBundle errorBundle);
    }
    /**
     * FeedBackParam comes from the data layer's detail entities, unlike most requests here.
     */
    void saveFeedBackInfo(FeedBackParam req,SaveFeedBackInfoCallback callback);


    interface GetOperationsCallback{
        /**
         * Operations arrive as a List<ActivityItem> from the home entities.
         */
        void onOperationsLoaded(List<ActivityItem> homeList);
        void onError(ErrorBundle errorBundle);
    }
    void getOperations(OperationsParam req,GetOperationsCallback callback);

    /**
     * The only method without a nested callback. The generic BaseCallBack<BaseResp> receives the
     * base response type from the specialhouse entities.
     */
    void addFavoriteInfo(FavoriteInfo mReq, BaseCallBack<BaseResp> callback);

    interface GetTrafficIntroCallBack{
        void onGetTrafficIntro(HouseTrafficResponse houseTrafficResponse);
        void onError(ErrorBundle errorBundle);
    }

    /**
     * Pairs a presentation-layer HouseTrafficReq with a data-layer HouseTrafficResponse.
     */
    void getTrafficIntro(HouseTrafficReq houseTrafficReq, GetTrafficIntroCallBack callback);

    interface GetListHeaderCallBack{
        void onListHeaderDataLoaded(ListHeaderData data);
        void onError(ErrorBundle errorBundle);
    }

    /**
     * ListHeaderData, like HeaderRequestParam, comes from the presentation package rather than the
     * data layer.
     */
    void getListHeaderData(HeaderRequestParam param, GetListHeaderCallBack callback);

}
