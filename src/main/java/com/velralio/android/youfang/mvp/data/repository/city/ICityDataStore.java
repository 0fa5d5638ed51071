/*
 * Declares the asynchronous contract for city data. Each of the four operations takes a request
 * object and a listener, and the outcome comes back through that listener instead of a return
 * value. Every listener extends ErrorCallback, so an implementation can report failure through the
 * inherited error method as well as through the typed result method.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

/**
 * 城市
 */
public interface ICityDataStore {
    /**
     * The method returns nothing, so the caller gets data only when the callback fires and not
     * when this call returns.
     */
    void getAllCityList(GetAllCityListReq r, OnGetAllCityListCallback l);

    void getCityInfo(GetCityInfoReq r, OnGetCityInfoCallback l);

    void getCityList(NewGetCityListReq r, OnGetCityListCallback l);

    void searchCity(CitySearchReq r, OnSearchCityCallback l);

    interface OnGetAllCityListCallback extends ErrorCallback {
        void onGetAllCityList(GetAllCityListResp response);
    }

    interface OnGetCityInfoCallback extends ErrorCallback {
        void onGetCityInfo(GetCityInfoResp response);
    }

    interface OnGetCityListCallback extends ErrorCallback {
        void onGetCityList(GetCityListResp response);
    }

    interface OnSearchCityCallback extends ErrorCallback {
        /**
         * Unlike the other three listeners, this method is not named after its request.
         */
        void onSearchResult(SearchCityResp response);
    }
}
