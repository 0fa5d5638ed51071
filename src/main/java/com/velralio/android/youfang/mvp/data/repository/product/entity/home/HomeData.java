/*
 * Home page response: BaseResp plus one HomePageData object with banners, navigation entries,
 * activities, a story block, house type links and three house lists. The recommended, hot and
 * local lists share the HomeHouseInfo shape, a list of houses with an optional banner.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeData extends BaseResp {
    @JSONField(name = "HomePageData")
    public HomePageData HomePageData;

    public static class HomePageData {
        @JSONField(name = "HeadBanner")
        public List<NavigationItem> HeadBanner;
        @JSONField(name = "ActivityBanner")
        public List<NavigationItem> ActivityBanner;
        @JSONField(name = "ActivityItemsList")
        public List<ActivityItem> ActivityItemsList;
        @JSONField(name = "StoryListVo")
        public StoryListVo StoryListVo;
        @JSONField(name = "HouseTypeList")
        public List<NavigationItem> HouseTypeList;        //民居类型列表
        @JSONField(name = "RecommendHouseInfo")
        public HomeHouseInfo RecommendHouseInfo; //推荐民居列表
        @JSONField(name = "Navigation")
        public List<NavigationItem> Navigation;
        @JSONField(name = "HotHouseInfo")
        public HomeHouseInfo HotHouseInfo;         //热门民居列表
        @JSONField(name = "LocalHouseInfo")
        public HomeHouseInfo LocalHouseInfo;       //当地民居列表
        /**
         * Values are boxed Booleans, so a key absent from the map reads as null, and unboxing that
         * null into a boolean throws.
         */
        @JSONField(name = "CommentPopSwitch")
        public HashMap<String, Boolean> CommentPopSwitch;
    }

    public static class HomeHouseInfo {
        /**
         * Starts as an empty ArrayList, so the list is not null when the response has no HouseList
         * key.
         */
        @JSONField(name = "HouseList")
        public List<House> houseList =  new ArrayList<>();
        @JSONField(name = "HouseBanner")
        public NavigationItem HouseBanner;
    }
}
