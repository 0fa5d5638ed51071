/*
 * Builds fixed, in-memory sample objects for the home page and the search list, so those screens
 * can be filled without a server reply. The home data gets two separate navigation lists, each
 * from its own call to the same helper. The search response gets placeholder houses and paging
 * info with hand-set counts.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListPageInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;

import java.util.ArrayList;
import java.util.List;

public class Mock {


    public HomeData mockHomeData() {
        HomeData data = new HomeData();
        // The nested HomePageData must exist before its lists are assigned, or the next
        // assignments would throw NullPointerException.
        data.HomePageData = new HomeData.HomePageData();
        //头图
        data.HomePageData.HeadBanner = mockNavigationItems();
        //导航
        data.HomePageData.Navigation = mockNavigationItems();

        return data;
    }

    /**
     * Returns four items numbered 0 to 3. Index i feeds ImageUrl, ItemId and Title, so item 2 gets
     * ImageUrl2, 2 and title2, while every item shares the same Url.
     */
    private List<NavigationItem> mockNavigationItems() {
        List<NavigationItem> navigationItems = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            NavigationItem navigationItem = new NavigationItem();
            navigationItem.ImageUrl = "ImageUrl" + i;
            navigationItem.ItemId = i;
            navigationItem.Title = "title" + i;
            // The Url embeds a multi-line JSON params block holding one common filter entry and
            // SearchType 0.
            navigationItem.Url = "minsu://app.example/pageJump?app=minsuList&params={\n" +
                    "    \"CommonFilters\":{\n" +
                    "        \"1\":[\n" +
                    "            {\n" +
                    "                \"Name\":\"闪订\",\n" +
                    "                \"Value\":301\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"SearchType\":0\n" +
                    "}";
            navigationItems.add(navigationItem);
        }
        return navigationItems;
    }

    public SearchListResponse mockSearchList() {

        SearchListResponse response = new SearchListResponse();
        response.HouseItems = new ArrayList<>();
        // Four default-constructed houses with no fields set.
        response.HouseItems.add(new House());
        response.HouseItems.add(new House());
        response.HouseItems.add(new House());
        response.HouseItems.add(new House());

        response.ResultType = 0;

        response.PageInfo = new SearchListPageInfo();
        // HouseCount is set on its own to 20 and does not follow the four items added above.
        response.PageInfo.HouseCount = 20;

        return response;
    }


}
