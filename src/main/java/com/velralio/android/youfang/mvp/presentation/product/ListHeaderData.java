/*
 * Response model that fastjson fills from a reply. The HomePageData key holds a nested object
 * whose HeadBanner and HouseTypeList arrays become NavigationItem lists, next to the fields
 * BaseResp declares.
 */
package com.velralio.android.youfang.mvp.presentation.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.List;

/**
 * 首页banner和入住类型
 */
public class ListHeaderData extends BaseResp {

    @JSONField(name = "HomePageData")
    public HomePageData HomePageData;

    public static class HomePageData {

        @JSONField(name = "HeadBanner")
        public List<NavigationItem> HeadBanner;

        @JSONField(name = "HouseTypeList")
        public List<NavigationItem> HouseTypeList;
    }
}
