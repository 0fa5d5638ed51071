/*
 * Declares what the product list screen must redraw when asked: the date, search, sort, filter,
 * city and location state in its header area; the house list and its navigation header; and the
 * empty-result views and the city-change dialog. Callers push ready values in, and the interface
 * fixes no call order.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;

import java.util.List;

/**
 * 列表页面的视图接口
 */
public interface ProductListView extends BaseView {

    void renderDate(String checkIn, String checkOut);

    void renderSearch(String search);

    void renderOrderBy(int index);

    void renderFilter(int count);

    void renderCurrentCity(String city);

    void renderLocation(String location);

    void renderHouseTypeAdapter(boolean isUseable);

    void renderListHeader(List<NavigationItem> navItems, List<NavigationItem> tipItems);

    void renderList(List<House> list, int type);

    void showChangeCityDialog();

    void showSearchEmpty(List<House> list);

    void showFilterEmpty(List<FilterTag> tags);
}
