/*
 * Fetches product data through request handlers and hands each result to a callback supplied by
 * the caller. Most calls build an anonymous BaseHandler. Its getRequestOption returns the caller's
 * parameter object, and its getResponseClazz names the class the reply is parsed into. execute
 * then reports through a BaseCallBack that forwards success or the same Exception to the matching
 * callback method. Calls that only need success or failure use BaseRespHandler with a BaseResp
 * callback instead. The injected cache is written only after a successful home-data load.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.FeedBackParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.OperationsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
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
import com.velralio.framework.netmid.request.RequestOption;

import java.util.concurrent.TimeUnit;

public class ProductCloudDataStore implements ProductDataStore {

    /**
     * Only getHomeData writes here, and no method in this class reads it back.
     */
    private ICache mCache;

    public ProductCloudDataStore(ICache mCache) {
        this.mCache = mCache;
    }

    /**
     * The parameters are final so the anonymous handler and callback can capture them.
     */
    @Override
    public void getListData(final SearchListParam param, final ListCallback callback) {
        // getRequestOption hands the caller's param straight to the handler. getResponseClazz
        // makes the reply parse into SearchListResponse before onSuccess runs.
        new BaseHandler<SearchListParam, SearchListResponse>() {
            @Override
            public SearchListParam getRequestOption() {
                return param;
            }

            @Override
            public Class<SearchListResponse> getResponseClazz() {
                return SearchListResponse.class;
            }
        }.execute(new BaseCallBack<SearchListResponse>() {
            @Override
            public void onSuccess(SearchListResponse data) {
                // The parsed response reaches the callback unchanged.
                callback.onListDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getDetailData(final GetProductDetailsReq param, final DetailCallback callback) {

        // Same pattern as getListData, parsing into ProductDetailsResp.
        new BaseHandler<GetProductDetailsReq, ProductDetailsResp>() {
            @Override
            public GetProductDetailsReq getRequestOption() {
                return param;
            }

            @Override
            public Class<ProductDetailsResp> getResponseClazz() {
                return ProductDetailsResp.class;
            }
        }.execute(new BaseCallBack<ProductDetailsResp>() {
            @Override
            public void onSuccess(ProductDetailsResp data) {
                callback.onDetailDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /**
     * param is not final here because it goes into the BaseRespHandler constructor rather than
     * being captured by an anonymous class.
     */
    @Override
    public void getAddCollectionData(CollectionParam param, final AddCollectionCallback callback) {
        // BaseRespHandler yields only the common BaseResp. Success carries no payload to the
        // caller, only the notification.
        new BaseRespHandler<CollectionParam>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                callback.onAddCollectionDataLoaded();
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getDeleteCollectionData(DeleteCollectionParam param, final DeleteCollectionCallback callback) {
        // Mirrors the add call: success is reported with no data, and failures keep their
        // Exception.
        new BaseRespHandler<DeleteCollectionParam>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                callback.onDeleteCollectionDataLoaded();
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getCollectionListData(final GetCollectionListReq param, final CollectionListCallback callback) {
        // Collection list follows the BaseHandler pattern, parsing into CollectionListResp.
        new BaseHandler<GetCollectionListReq, CollectionListResp>() {
            @Override
            public GetCollectionListReq getRequestOption() {
                return param;
            }

            @Override
            public Class<CollectionListResp> getResponseClazz() {
                return CollectionListResp.class;
            }
        }.execute(new BaseCallBack<CollectionListResp>() {
            @Override
            public void onSuccess(CollectionListResp data) {
                callback.onCollectionListDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getHomeData(final GetHomeDataReq param, final HomeCallback callback) {

        // Home data is the only typed call here that also stores its result in the cache.
        new BaseHandler<GetHomeDataReq, HomeData>() {
            @Override
            public GetHomeDataReq getRequestOption() {
                return param;
            }

            @Override
            public Class<HomeData> getResponseClazz() {
                return HomeData.class;
            }
        }.execute(new BaseCallBack<HomeData>() {
            @Override
            public void onSuccess(HomeData data) {
                // Serialising before the callback runs captures the data as parsed, so later
                // changes the callback makes to the object do not reach the cache.
                String homeDataJsonStr = JSONObject.toJSONString(data);
                // The callback runs before the cache write, so the caller gets data first. If the
                // callback throws, the cache write below is skipped.
                callback.onHomeDataLoaded(data);
                // This holds the current epoch time in milliseconds and is passed to putCache
                // together with the expiry.
                long cacheDelaySec = System.currentTimeMillis();

                // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
                long expire = TimeUnit.DAYS.toMillis(1);
                //存到cache
                mCache.putCache(param, cacheDelaySec, expire, homeDataJsonStr);

            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 首页延时请求
     *
     * @param requestOption
     * @param callback
     */
    @Override
    public void getHomeExtendInfo(JSONObject requestOption,final HomeExtendInfoCallback callback) {

        // The caller supplies only a JSONObject, so a fresh RequestOption is built and bound to
        // ProductAPI.getHomeExtendInfo with that object as its JSON parameter. It is final so the
        // handler can capture it.
        final RequestOption requestOption1 = new RequestOption();
        requestOption1.setHusky(ProductAPI.getHomeExtendInfo);
        requestOption1.setJsonParam(requestOption);
        new BaseHandler<RequestOption, ExtendInfo>() {

            @Override
            public RequestOption getRequestOption() {
                return requestOption1;
            }

            @Override
            public Class<ExtendInfo> getResponseClazz() {
                return ExtendInfo.class;
            }

        }.execute(new BaseCallBack<ExtendInfo>() {
            @Override
            public void onSuccess(ExtendInfo response) {
                // Extend info goes straight to the callback and, unlike home data, is not cached.
                callback.onExtendDataLoaded(response);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 获取筛选条件数据.
     *
     * @param callback
     */
    @Override
    public void getFilterData(Context context, FilterCallback callback) {
    }

    @Override
    public void getCommentListData(final GetCommentListReq param, final CommentListCallback callback) {
        // Comment list uses the same handler pattern, parsing into CommentResp.
        new BaseHandler<GetCommentListReq, CommentResp>() {
            @Override
            public GetCommentListReq getRequestOption() {
                return param;
            }

            @Override
            public Class<CommentResp> getResponseClazz() {
                return CommentResp.class;
            }
        }.execute(new BaseCallBack<CommentResp>() {
            @Override
            public void onSuccess(CommentResp data) {
                callback.onCommentListDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getCalendarData(final GetCalendar param, final CalendarCallback callback) {
        new BaseHandler<GetCalendar, CalendarResp>() {
            @Override
            public GetCalendar getRequestOption() {
                return param;
            }

            @Override
            public Class<CalendarResp> getResponseClazz() {
                return CalendarResp.class;
            }
        }.execute(new BaseCallBack<CalendarResp>() {
            @Override
            public void onSuccess(CalendarResp data) {
                // Only the CalendarList field reaches the callback, and the rest of CalendarResp
                // is dropped.
                callback.onCalendarDataLoaded(data.CalendarList);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getOperations(final OperationsParam param, final GetOperationsCallBack callback) {
        new BaseHandler<OperationsParam, OperationsResp>(){
            @Override
            public OperationsParam getRequestOption() {
                return param;
            }

            @Override
            public Class<OperationsResp> getResponseClazz() {
                return OperationsResp.class;
            }
        }.execute(new BaseCallBack<OperationsResp>() {
            @Override
            public void onSuccess(OperationsResp data) {
                // Likewise, only activityItemList is passed on from OperationsResp.
                callback.onOperationsLoaded(data.activityItemList);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void saveFeedBackInfo(FeedBackParam param, final SaveFeedBackInfoCallback callback) {
        // Feedback is a status-only call: success calls onSaveFeedBack with no data.
        new BaseRespHandler<FeedBackParam> (param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                callback.onSaveFeedBack();
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getTrafficIntro(final HouseTrafficReq param,final GetTrafficIntroCallBack callBack) {
        new BaseHandler<HouseTrafficReq,HouseTrafficResponse>(){

            @Override
            public HouseTrafficReq getRequestOption() {
                return param;
            }

            @Override
            public Class<HouseTrafficResponse> getResponseClazz() {
                return HouseTrafficResponse.class;
            }
        }.execute(new BaseCallBack<HouseTrafficResponse>() {
            @Override
            public void onSuccess(HouseTrafficResponse data) {
                // Passes the whole HouseTrafficResponse through, unlike the calendar and
                // operations calls, which unwrap one field.
                callBack.onTrafficIntroDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void getListHeaderData(final HeaderRequestParam param, final ListHeaderCallBack callBack) {
        // List header data uses the same pattern, parsing into ListHeaderData.
        new BaseHandler<HeaderRequestParam, ListHeaderData>() {
            @Override
            public HeaderRequestParam getRequestOption() {
                return param;
            }

            @Override
            public Class<ListHeaderData> getResponseClazz() {
                return ListHeaderData.class;
            }
        }.execute(new BaseCallBack<ListHeaderData>() {
            @Override
            public void onSuccess(ListHeaderData data) {
                callBack.onListHeaderDataLoaded(data);
            }

            @Override
            public void onError(Exception error) {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void addFavoriteInfo(FavoriteInfo param, BaseCallBack<BaseResp> callBack) {
        // The caller's BaseCallBack goes to the handler directly, with no adapter in between, so
        // it receives the raw BaseResp on success.
        new BaseRespHandler<FavoriteInfo>(param).execute(callBack);
    }
}
