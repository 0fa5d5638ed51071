/*
 * Serves product data (listings, home content, comments, filters, details, collections, calendars,
 * operations, feedback, traffic and list headers) by asking ProductStoreFactory for a cloud or
 * disk ProductDataStore and adapting the store's callbacks to ProductRepository callbacks. Most
 * calls go only to the cloud store; getFilterData reads only from the disk store, and getHomeData
 * reads disk first unless a refresh is forced, then falls back to the cloud. Store exceptions are
 * wrapped in RepoExceptionBundle in every method except addFavoriteInfo, which hands the caller's
 * callback straight to the store. One instance is shared, created lazily by getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.exception.CacheExpiredException;
import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.product.ProductDataStore;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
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
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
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

public class ProductRepositoryImp implements ProductRepository {

    private static ProductRepositoryImp sInstance;
    private final Context mContext;
    private final ProductStoreFactory mProductStoreFactory;

    public static ProductRepositoryImp getInstance(Context context,
                                                   ProductStoreFactory productStoreFactory) {
        // Only the first call constructs the instance; later arguments are ignored, so the first
        // caller's context and factory fix the behaviour of every later request.
        if (sInstance == null) {
            sInstance = new ProductRepositoryImp(context, productStoreFactory);
        }
        return sInstance;
    }

    protected ProductRepositoryImp(Context context, ProductStoreFactory productStoreFactory) {
        // The application context is kept because the singleton outlives any Activity passed in;
        // getFilterData later hands this context to the disk store.
        mContext = context.getApplicationContext();
        mProductStoreFactory = productStoreFactory;
    }

    @Override
    public void getListData(SearchListParam searchListParam, final ListCallback listCallback) {
        // A cloud store is obtained from the factory per call and not kept in a field; the search
        // response is forwarded unchanged and errors are wrapped.
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        cloudDataStore.getListData(searchListParam, new ProductDataStore.ListCallback() {

            @Override
            public void onListDataLoaded(SearchListResponse data) {
                listCallback.onListDataLoaded(data);
            }

            @Override
            public void onError(Exception exception) {
                listCallback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getHomeData(GetHomeDataReq homeParam, final HomeCallback homeCallback,
                            boolean isForceRefresh) {
        // The cloud store and its adapter are built before the branch so that the forced-refresh
        // path and the disk-failure fallback below both reuse the same tmpCallback and report to
        // the caller the same way.
        final ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        final ProductDataStore.HomeCallback tmpCallback = new ProductDataStore.HomeCallback() {
            @Override
            public void onHomeDataLoaded(HomeData data) {
                homeCallback.onHomeDataLoaded(data);
            }

            @Override
            public void onError(Exception exception) {
                homeCallback.onError(new RepoExceptionBundle(exception));
            }
        };

        // A forced refresh skips the disk store entirely: the caller receives either the cloud
        // HomeData or a wrapped cloud error, exactly once.
        if (isForceRefresh) {
            cloudDataStore.getHomeData(homeParam, tmpCallback);
        } else {
            // Without a forced refresh the disk store is tried first; a disk hit is delivered
            // straight to the caller and no cloud request is made.
            ProductDataStore diskDataStore = mProductStoreFactory.createDiskStore();
            diskDataStore.getHomeData(homeParam, new ProductDataStore.HomeCallback() {
                @Override
                public void onHomeDataLoaded(HomeData data) {
                    homeCallback.onHomeDataLoaded(data);
                }

                // Any disk error leads to the cloud request below, not only an expired cache, so a
                // missing or unreadable cache still ends in a network load rather than an error
                // for the caller.
                @Override
                public void onError(Exception exception) {
                    // 缓存数据过期，加载网络数据

                    if (exception instanceof CacheExpiredException) {
                        // An expired cache can still carry stale data; when it is HomeData it is
                        // shown at once while the cloud request runs. The caller may therefore get
                        // onHomeDataLoaded twice (stale, then fresh), or stale data followed by
                        // onError if the cloud call fails.
                        Object expiredData = ((CacheExpiredException) exception).getExpiredData();
                        // Expired data of any other type, or null, fails this check and is
                        // dropped, so the caller waits for the cloud result alone.
                        if (expiredData instanceof HomeData) {
                            homeCallback.onHomeDataLoaded((HomeData) expiredData);
                        }
                    }

                    cloudDataStore.getHomeData(homeParam, tmpCallback);
                }
            });
        }
    }

    @Override
    public void getHomeExtendInfo(JSONObject homeExtendParam,
                                  final HomeExtendInfoCallback homeExtendInfoCallback) {
        // The extend-info parameters are a raw fastjson JSONObject passed to the cloud store
        // unchanged, unlike the typed request objects the other methods take.
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        cloudDataStore.getHomeExtendInfo(homeExtendParam,
                new ProductDataStore.HomeExtendInfoCallback() {
                    @Override
                    public void onExtendDataLoaded(ExtendInfo extendInfo) {
                        homeExtendInfoCallback.onExtendDataLoaded(extendInfo);
                    }

                    @Override
                    public void onError(Exception exception) {
                        homeExtendInfoCallback.onError(new RepoExceptionBundle(exception));
                    }
                });
    }

    @Override
    public void getCommentListData(GetCommentListReq commentReq,
                                   final CommentListCallback commentListCallback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // Comment pages come from the cloud store only; the CommentResp is forwarded unchanged and
        // any failure is wrapped.
        cloudDataStore.getCommentListData(commentReq, new ProductDataStore.CommentListCallback() {

            @Override
            public void onCommentListDataLoaded(CommentResp commentResp) {
                commentListCallback.onCommentListDataLoaded(commentResp);
            }

            @Override
            public void onError(Exception exception) {
                commentListCallback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getFilterData(final FilterCallback callback) {
        // Filters are read from the disk store only, never from the cloud, using mContext; an
        // error is wrapped and passed on with no fallback source.
        ProductDataStore diskStore = mProductStoreFactory.createDiskStore();
        diskStore.getFilterData(mContext, new ProductDataStore.FilterCallback() {
            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }

            @Override
            public void onFilterDataLoaded(List<ResultFilters> resultFiltersList) {
                callback.onFilterDataLoaded(resultFiltersList);
            }
        });
    }

    @Override
    public void getDetailsData(GetProductDetailsReq productDetailsReq,
                               final DetailsCallback detailsCallback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // The store's getDetailData and onDetailDataLoaded are mapped to the caller's
        // onDetailsDataLoaded with the same ProductDetailsResp.
        cloudDataStore.getDetailData(productDetailsReq, new ProductDataStore.DetailCallback() {
            @Override
            public void onDetailDataLoaded(ProductDetailsResp detailsResp) {
                detailsCallback.onDetailsDataLoaded(detailsResp);
            }

            @Override
            public void onError(Exception exception) {
                detailsCallback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getAddCollectStatus(CollectionParam collectParam,
                                    final AddCollectCallback addCollectCallback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // Adding a collection carries no result data: success is signalled by a no-argument
        // callback, so the caller learns only that the request completed.
        cloudDataStore.getAddCollectionData(collectParam,
                new ProductDataStore.AddCollectionCallback() {
                    @Override
                    public void onAddCollectionDataLoaded() {
                        addCollectCallback.onAddCollectDataLoaded();
                    }

                    @Override
                    public void onError(Exception exception) {
                        addCollectCallback.onError(new RepoExceptionBundle(exception));
                    }
                });
    }

    @Override
    public void getDeleteCollectStatus(DeleteCollectionParam deleteCollectionParam,
                                       final DeleteCollectCallback addCollectCallback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // Deletion follows the same shape as adding: a no-argument success signal, or a wrapped
        // error.
        cloudDataStore.getDeleteCollectionData(deleteCollectionParam,
                new ProductDataStore.DeleteCollectionCallback() {
                    @Override
                    public void onDeleteCollectionDataLoaded() {
                        addCollectCallback.onDeleteCollectDataLoaded();
                    }

                    @Override
                    public void onError(Exception exception) {
                        addCollectCallback.onError(new RepoExceptionBundle(exception));
                    }
                });
    }

    @Override
    public void getCollectionList(GetCollectionListReq getCollectionListParam,
                                  final CollectionListCallback callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // The store's onCollectionListDataLoaded is relayed as the caller's
        // onGetCollectionDataLoaded with the CollectionListResp unchanged.
        cloudDataStore.getCollectionListData(getCollectionListParam,
                new ProductDataStore.CollectionListCallback() {
                    @Override
                    public void onCollectionListDataLoaded(CollectionListResp collectionListResp) {
                        callback.onGetCollectionDataLoaded(collectionListResp);
                    }

                    @Override
                    public void onError(Exception exception) {
                        callback.onError(new RepoExceptionBundle(exception));
                    }
                });
    }

    @Override
    public void getCalendarData(GetCalendar getCalendar, final GetCalendarCallback callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // Whatever CalendarInfo list the store returns is forwarded without any check here,
        // including an empty one.
        cloudDataStore.getCalendarData(getCalendar, new ProductDataStore.CalendarCallback() {
            @Override
            public void onCalendarDataLoaded(List<CalendarInfo> dataList) {
                callback.onGetCalendarDataLoaded(dataList);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getOperations(OperationsParam operationsParam,
                              final GetOperationsCallback callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // The ActivityItem list from the store's GetOperationsCallBack goes to the caller's
        // onOperationsLoaded unchanged.
        cloudDataStore.getOperations(operationsParam, new ProductDataStore.GetOperationsCallBack() {
            @Override
            public void onOperationsLoaded(List<ActivityItem> activityItemList) {
                callback.onOperationsLoaded(activityItemList);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void saveFeedBackInfo(FeedBackParam mFeedBackParams,
                                 final SaveFeedBackInfoCallback callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // Saving feedback reports success only through the no-argument onSaveFeedBackInfo; there
        // is no response body to pass on.
        cloudDataStore.saveFeedBackInfo(mFeedBackParams, new ProductDataStore.SaveFeedBackInfoCallback() {
            @Override
            public void onSaveFeedBack() {
                callback.onSaveFeedBackInfo();
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getTrafficIntro(HouseTrafficReq houseTrafficReq,
                                final GetTrafficIntroCallBack callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // The store's onTrafficIntroDataLoaded is relayed as the caller's onGetTrafficIntro with
        // the HouseTrafficResponse unchanged.
        cloudDataStore.getTrafficIntro(houseTrafficReq, new ProductDataStore.GetTrafficIntroCallBack() {
            @Override
            public void onTrafficIntroDataLoaded(HouseTrafficResponse introResp) {
                callback.onGetTrafficIntro(introResp);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getListHeaderData(HeaderRequestParam param, final GetListHeaderCallBack callback) {
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        // List header data comes from the cloud store only and is forwarded as the same
        // ListHeaderData object.
        cloudDataStore.getListHeaderData(param, new ProductDataStore.ListHeaderCallBack() {
            @Override
            public void onListHeaderDataLoaded(ListHeaderData data) {
                callback.onListHeaderDataLoaded(data);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void addFavoriteInfo(FavoriteInfo favoriteInfo, BaseCallBack<BaseResp> callBack) {
        // Unlike the other methods, the caller's BaseCallBack goes directly to the store, so
        // results and errors arrive exactly as the store delivers them, with no
        // RepoExceptionBundle wrapping in this class.
        ProductDataStore cloudDataStore = mProductStoreFactory.createCloudStore();
        cloudDataStore.addFavoriteInfo(favoriteInfo, callBack);
    }
}
