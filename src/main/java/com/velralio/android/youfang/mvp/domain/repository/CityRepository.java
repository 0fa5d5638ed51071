/*
 * Declares four city lookups: the full city list, a city list, a city search and one city's info.
 * Each is a void method paired with a nested callback that carries either a typed response or an
 * ErrorBundle. Every response type comes from the data layer's city entities. Of the requests,
 * only GetAllCityListReq does; the other three come from presentation-layer entity packages.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

public interface CityRepository {

    interface OnGetAllCityListCallback{
        void onGetAllCityList(GetAllCityListResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Its request type lives in the data layer, unlike the other three requests in this interface.
     */
    void getAllCityList(GetAllCityListReq req,OnGetAllCityListCallback callback);

    interface OnGetCityListCallback{
        void onGetCityList(GetCityListResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes a NewGetCityListReq and answers through OnGetCityListCallback with a GetCityListResp.
     */
    void getCityList(NewGetCityListReq req,OnGetCityListCallback callback);

    interface OnSearchCityCallback{
        void onSearchResult(SearchCityResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Search results arrive as a single SearchCityResp through onSearchResult.
     */
    void searchCity(CitySearchReq req,OnSearchCityCallback callback);

    interface OnGetCityInfoCallback{
        void onGetCityInfo(GetCityInfoResp resp);
        void onError(ErrorBundle errorBundle);
    }
    /**
     * Takes a GetCityInfoReq from the presentation entity package and answers with a data-layer
     * GetCityInfoResp.
     */
    void getCityInfo(GetCityInfoReq req,OnGetCityInfoCallback callback);



}
