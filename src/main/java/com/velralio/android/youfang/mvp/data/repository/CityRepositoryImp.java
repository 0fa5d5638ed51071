/*
 * Serves city data. The city list and the full city list are tried from the factory's disk store
 * first and fetched from its cloud store when the disk read fails, while city info and city search
 * go straight to the cloud store. Each result reaches the caller through its callback unchanged.
 * Only a cloud error is wrapped in a RepoExceptionBundle and reported, and a disk error is never
 * passed to the caller. A single instance is created lazily by getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.city.ICityDataStore;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

public class CityRepositoryImp implements CityRepository {

    private static CityRepositoryImp sInstance;
    private final CityStoreFactory mCityStoreFactory;
    private final Context mContext;

    /**
     * Only the first call's context and factory are kept; later calls return the existing
     * instance.
     */
    public static CityRepositoryImp getInstance(Context context, CityStoreFactory cityDataStore) {
        if (sInstance == null) {
            sInstance = new CityRepositoryImp(context, cityDataStore);
        }
        return sInstance;
    }

    protected CityRepositoryImp(Context context, CityStoreFactory cityStoreFactory) {
        // Holds the application context rather than the one passed in, so the shared instance does
        // not keep the caller's Activity alive.
        mContext = context.getApplicationContext();
        mCityStoreFactory = cityStoreFactory;
    }

    @Override
    public void getCityList(final NewGetCityListReq req, final OnGetCityListCallback callback) {
        // Disk first. If the cached list reads fine, the cloud store is never touched; if the disk
        // store reports any error, onError below switches to getCityListFromRemote with the same
        // req.
        ICityDataStore cityDataStore = mCityStoreFactory.createDiskStore();
        cityDataStore.getCityList(req, new ICityDataStore.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp data) {
                callback.onGetCityList(data);
            }

            @Override
            public void onError(Exception e) {
                // The disk exception is dropped here; the caller only hears of a failure if the
                // cloud request also fails.
                getCityListFromRemote(req, callback);
            }
        });
    }

    /**
     * Second half of the fallback, called only from the disk store's onError; it ends the chain by
     * wrapping any cloud error.
     */
    private void getCityListFromRemote(NewGetCityListReq req, final OnGetCityListCallback callback) {
        ICityDataStore cityDataStore = mCityStoreFactory.createCloudStore();
        cityDataStore.getCityList(req, new ICityDataStore.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp data) {
                callback.onGetCityList(data);
            }

            @Override
            public void onError(Exception e) {
                // There is no further fallback, so this is the one error a caller of getCityList
                // receives.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }


    @Override
    public void getCityInfo(GetCityInfoReq request, final OnGetCityInfoCallback callBack) {
        // City info has no disk path, so every call costs a cloud request.
        ICityDataStore iCityDataStore = mCityStoreFactory.createCloudStore();
        iCityDataStore.getCityInfo(request, new ICityDataStore.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp getCityInfoResp) {
                callBack.onGetCityInfo(getCityInfoResp);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void searchCity(CitySearchReq req, final OnSearchCityCallback callback) {
        ICityDataStore cityDataStore = mCityStoreFactory.createCloudStore();
        cityDataStore.searchCity(req, new ICityDataStore.OnSearchCityCallback() {
            @Override
            public void onSearchResult(SearchCityResp data) {
                callback.onSearchResult(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    /**
     * Same disk-then-cloud order as getCityList; req is final because the anonymous callback
     * captures it for the retry.
     */
    @Override
    public void getAllCityList(final GetAllCityListReq req, final OnGetAllCityListCallback callback) {
        ICityDataStore cityDataStore = mCityStoreFactory.createDiskStore();
        cityDataStore.getAllCityList(req, new ICityDataStore.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(GetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(Exception e) {
                getAllCityListRemote(req, callback);
            }
        });
    }

    private void getAllCityListRemote(GetAllCityListReq req, final OnGetAllCityListCallback callback) {
        ICityDataStore cityDataStore = mCityStoreFactory.createCloudStore();
        cityDataStore.getAllCityList(req, new ICityDataStore.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(GetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

}
