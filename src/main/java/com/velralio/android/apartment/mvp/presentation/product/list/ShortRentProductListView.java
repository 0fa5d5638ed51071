/*
 * Declares the callbacks a short-rent product list screen implements, on top of BaseView, so other
 * code can push location, city, dates, search text, filter count, sort order, house results,
 * header items and empty states into it.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ShortRentProductListView extends BaseView {
    void renderLocation(String location);

    void renderCurrentCity(String city);

    void renderDate(String start, String date);

    void renderSearch(String search);

    void renderFilter(int count);

    void renderOrderBy(int orderBy);

    /**
     * Both empty-state callbacks take history lists rather than current results: filter tags for
     * the filter case and houses for the search case.
     */
    void showFilterEmpty(List<FilterTag> historyFilter);

    void showSearchEmpty(List<House> historyHouse);

    void renderHouseTypeAdapter(boolean loadMore);

    void renderList(List<House> list, int resultCount);

    void renderListHeader(List<NavigationItem> list, List<NavigationItem> ads);

    void showChangeCityDialog(String city, boolean need);
}
