/*
 * Declares configuration loads for city data, area data and ads. Only getAreaDate takes a request
 * and a callback, which delivers an AreaTreeData or an ErrorBundle. getCityData and getAdsData
 * take no arguments.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

public interface ConfigRepository {

    interface CityCallback{
        /**
         * Delivers the city data as a single String rather than a parsed object.
         */
        void onCityDataLoaded(String citys);
        void onError(ErrorBundle errorBundle);
    }
    void getCityData();


    interface AreaCallback{
        void onAreaDataLoaded(AreaTreeData areaTreeData);
        void onError(ErrorBundle errorBundle);
    }
    void getAreaDate(AreaParam req,AreaCallback callback);


    void getAdsData();
}
