/*
 * Turns home-page response data into the flat, ordered list of typed items that a list view
 * renders, and also builds the browsed-module and ad-image view models. converterToHomeViewModel
 * appends modules in a fixed order, each only when its source data is present, so the list order
 * is the screen order. The other two methods are independent one-pass mappings with no shared
 * state.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.StoryInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.home.entity.ActivityBannerData;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedModuleViewModel;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.android.youfang.mvp.presentation.home.entity.HotHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.HouseTypeData;
import com.velralio.android.youfang.mvp.presentation.home.entity.LocalHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.RecommendHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.StoryInfoData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Converter {

    /**
     * Walks the response once and appends modules in a fixed order: house types, guarantee note,
     * hot houses, activity banner, local houses, stories, recommended houses. homeData itself must
     * not be null. Example: with only two stories present, the result is the guarantee item, the
     * story header, two story items and the story footer, five items in all.
     */
    public static LinkedList<HomeDataBase> converterToHomeViewModel(HomeData.HomePageData homeData) {
        // the first constructor argument of each item is the module's view type
        LinkedList<HomeDataBase> homeDataBases = new LinkedList<>();

        // The title link is a fixed URL with an empty params value rather than one taken from the
        // response.
        if (homeData.HouseTypeList != null && homeData.HouseTypeList.size() > 0) {
            NavigationItem navigation = new NavigationItem();
            navigation.Url = "minsu://minsu.velralio.com/pageJump?app=minsuList&params=";
            HouseTypeData houseTypeData = new HouseTypeData(
                    0,
                    "房源类型",
                    navigation);
            houseTypeData.houseTypeList = homeData.HouseTypeList;
            homeDataBases.add(houseTypeData);
        }

        // Added unconditionally, so the returned list is never empty even when every other module
        // is missing.
        homeDataBases.add(new HomeDataBase(8, "保障说明"));

        // Hot and local house modules need their banner for the title and link; when the banner is
        // null the module is dropped even if houses exist, and the house list is passed on as is,
        // possibly null.
        if (homeData.HotHouseInfo != null) {
            NavigationItem hotHouseTitle = homeData.HotHouseInfo.HouseBanner;
            if (hotHouseTitle != null) {
                HotHouseData hotHouseData = new HotHouseData(
                        3,
                        hotHouseTitle.Title,
                        hotHouseTitle);
                hotHouseData.hotHouseList = homeData.HotHouseInfo.houseList;
                homeDataBases.add(hotHouseData);
            }
        }

        if (homeData.ActivityBanner != null && homeData.ActivityBanner.size() > 0) {
            ActivityBannerData bannerData = new ActivityBannerData(2, "活动");
            bannerData.activityList = homeData.ActivityBanner;
            homeDataBases.add(bannerData);
        }

        if (homeData.LocalHouseInfo != null) {
            NavigationItem localHouseTitle = homeData.LocalHouseInfo.HouseBanner;
            if (localHouseTitle != null) {
                LocalHouseData localHouseData = new LocalHouseData(
                        1,
                        localHouseTitle.Title,
                        localHouseTitle);
                localHouseData.localHouseList = homeData.LocalHouseInfo.houseList;
                homeDataBases.add(localHouseData);
            }
        }

        // Stories expand into one header, one item per story and a footer whose link is the
        // response's More value, so N stories add N + 2 items.
        if (homeData.StoryListVo != null && YouFangUtils.isNotEmpty(homeData.StoryListVo.StoryInfoList)) {
            HomeDataBase hotStoryTitle = new HomeDataBase(9, "房东Idol");
            homeDataBases.add(hotStoryTitle);
            for (StoryInfo storyInfo : homeData.StoryListVo.StoryInfoList) {
                StoryInfoData storyInfoData = new StoryInfoData(
                        11, "");
                storyInfoData.storyInfo = storyInfo;
                homeDataBases.add(storyInfoData);
            }
            HomeDataBase footer = new HomeDataBase(10, "更多故事");
            footer.nav = new NavigationItem();
            footer.nav.Url = homeData.StoryListVo.More;
            homeDataBases.add(footer);
        }

        // The banner controls the header and footer, which share the same NavigationItem; houses
        // are added one item each regardless, so with no banner they appear without a header or
        // footer.
        if (homeData.RecommendHouseInfo != null) {
            NavigationItem recommendHouseTitle = homeData.RecommendHouseInfo.HouseBanner;
            if (recommendHouseTitle != null) {
                HomeDataBase recommendHouseHeader =
                        new HomeDataBase(6,
                                recommendHouseTitle.Title);
                recommendHouseHeader.nav = recommendHouseTitle;
                homeDataBases.add(recommendHouseHeader);
            }
            if (homeData.RecommendHouseInfo.houseList != null && homeData.RecommendHouseInfo.houseList.size() > 0) {
                for (House house : homeData.RecommendHouseInfo.houseList) {
                    RecommendHouseData recommendHouseData = new RecommendHouseData(
                            4, "");
                    recommendHouseData.houseItem = house;
                    homeDataBases.add(recommendHouseData);
                }
            }
            if (recommendHouseTitle != null) {
                HomeDataBase recommendHouseFooter =
                        new HomeDataBase(7, "查看更多");
                recommendHouseFooter.nav = recommendHouseTitle;
                homeDataBases.add(recommendHouseFooter);
            }
        }

        return homeDataBases;
    }

    /**
     * Orders come first, then browsed products, each wrapped one-to-one; a null list is skipped,
     * so two nulls give an empty list, never null.
     */
    public static List<BrowsedModuleViewModel> converterToBrowsedViewModel(List<ExtendInfo.OrderInfo> orderList, List<BrowsedProduct>
            viewList) {

        List<BrowsedModuleViewModel> resultList = new ArrayList<>();
        if (orderList != null) {
            for (ExtendInfo.OrderInfo orderInfo : orderList) {
                BrowsedModuleViewModel viewModel = new BrowsedModuleViewModel(orderInfo);
                resultList.add(viewModel);
            }
        }

        if (viewList != null) {
            for (BrowsedProduct browsedProduct : viewList) {
                BrowsedModuleViewModel viewModel = new BrowsedModuleViewModel(browsedProduct);
                resultList.add(viewModel);
            }
        }

        return resultList;
    }

    /**
     * Copies title, image and link one field at a time; navigationItem must not be null.
     */
    public static AdImageInfo converterToAdsImageInfo(NavigationItem navigationItem) {
        AdImageInfo adsImageInfo = new AdImageInfo();
        adsImageInfo.title = navigationItem.Title;
        adsImageInfo.imageUrl = navigationItem.ImageUrl;
        adsImageInfo.url = navigationItem.Url;
        return adsImageInfo;
    }

}
