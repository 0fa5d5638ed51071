/*
 * Shapes the home page reply: BaseResp wraps one HomePageData, which holds four NavigationItem
 * lists for banners, navigation and house types, and three HomeHouseInfo sections, each a banner
 * plus a House list.
 */
package com.velralio.android.youfang.mvp.data.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.entity.product.list.House;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页返回的数据对象
 */
public class HomeData extends BaseResp {
    @JSONField(name = "HomePageData")
    public HomePageData HomePageData;

    public static class HomePageData {
        @JSONField(name = "HeadBanner")
        public List<NavigationItem> HeadBanner;

        @JSONField(name = "ActivityBanner")
        public List<NavigationItem> ActivityBanner;

        @JSONField(name = "Navigation")
        public List<NavigationItem> Navigation;

        @JSONField(name = "HouseTypeList")
        public List<NavigationItem> HouseTypeList;

        @JSONField(name = "HotHouseInfo")
        public HomeHouseInfo HotHouseInfo;

        @JSONField(name = "RecommendHouseInfo")
        public HomeHouseInfo RecommendHouseInfo;

        @JSONField(name = "LocalHouseInfo")
        public HomeHouseInfo LocalHouseInfo;
    }

    public static class HomeHouseInfo {
        @JSONField(name = "HouseBanner")
        public NavigationItem HouseBanner;

        /**
         * Starts as an empty ArrayList, so when the "HouseList" key is absent callers get an empty
         * list, whereas the NavigationItem lists above stay null.
         */
        @JSONField(name = "HouseList")
        public List<House> houseList = new ArrayList<>();
    }

}
