/*
 * Screen callbacks the city-switch presenter uses to show the hot-city list, the full city list,
 * search history, search results, the selected city and the side bar, and to ask for a location
 * request.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;

import java.util.List;

public interface ICitySwitchView extends BaseView {
    void renderCurrentPosition(String position);
    void renderSearchHistory(List<CachedCity> list);
    void renderHotCity(List<CityItem> list);
    void renderCityList(List<CityItem> cityList);
    void renderCurrentSelectedCity(CachedCity city);
    void renderSearchResultList(List<SearchCityResp.SearchCityRespItem> dataList);
    void renderSideBar();
    /**
     * Called as the last step of initData, after the city-list request has been sent.
     */
    void requestHeaderRequestLocation();
}
