/*
 * The screen contract the product list presenter drives: it pushes list pages, search, location,
 * date, sort and quick-filter state, empty states, banners and the filter count, and reads back
 * the current sort text and the embedded filter and area fragments.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.RecommendSearchResult;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.product.area.AreaFragment;
import com.velralio.android.youfang.mvp.presentation.product.filternew.ProductFilterFragment;

import java.util.List;

public interface ProductListView extends BaseView {

    void renderList(List<House> products, boolean haveMore);

    void renderSearch(String title);

    void renderLocation(String address);

    void renderDate(String checkIn, String checkOut);

    void renderOrderBy(int index);

    void renderListWithDisplayMode(int displayMode);

    void renderQuickFilterState(int state);

    void renderQuickFilterList(List<QuickFilterItem> quickFilterItemList);

    void renderQuickFilterDesc(String desc);

    /**
     * The flag reports whether the page load failed, so the view can end its loading state either
     * way.
     */
    void onLoadMoreComplete(boolean loadFailed);

    void onPullToRefreshComplete(boolean refreshFailed);

    void showSearchEmpty(RecommendSearchResult recommendSearchResult);

    void showFilterEmpty(List<FilterTag> filterTags);

    void showNewMessage(boolean show);

    void renderActivityBanner(String desc, String iconUrl);

    void renderCommonFilterNum(int filterSize);

    String getCurrentOrderText();

    void initProductFilter();

    /**
     * The returned ProductFilterFragment returns null from its getters until its adapter has been
     * built.
     */
    ProductFilterFragment getFilterFragment();

    AreaFragment getAreaFragment();

    void showCoverMaskView(ActivityItem activityItem);

}
