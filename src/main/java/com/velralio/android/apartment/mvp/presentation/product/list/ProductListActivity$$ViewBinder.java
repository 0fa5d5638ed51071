/*
 * Connects ProductListActivity's view fields and click handlers to the views of its layout. bind
 * finds each id through the Finder and casts the view to the field's type. For clickable ids it
 * also attaches a DebouncingOnClickListener that calls a no-argument method on the target. Every
 * lookup uses findRequiredView, so a missing id makes bind fail, and the quoted description
 * strings only show up in that failure message. unbind clears the fields, but the click listeners
 * stay on the views.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Restricting T to ProductListActivity lets bind write the target's fields and call its handlers
 * directly, so those members must not be private.
 */
public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each castView or setOnClickListener call must
    // stay right after the lookup it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.tv_check_in_date, "field 'tvCheckIn'");
    target.tvCheckIn = finder.castView(view, R.id.tv_check_in_date, "field 'tvCheckIn'");
    view = finder.findRequiredView(source, R.id.tv_check_out_date, "field 'tvCheckOut'");
    target.tvCheckOut = finder.castView(view, R.id.tv_check_out_date, "field 'tvCheckOut'");
    // The description names both the field and the click method, so a missing id reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.tv_list_search, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = finder.castView(view, R.id.tv_list_search, "field 'tvSearch'");
    // A debouncing listener ignores a rapid second tap, so the search handler does not fire twice
    // for one quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSearchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'ivSearchClear' and method 'onClearSearch'");
    target.ivSearchClear = finder.castView(view, R.id.iv_clear_search, "field 'ivSearchClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClearSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_list_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_list_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_list_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_list_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_filter_red_dot, "field 'tvFilterNum'");
    target.tvFilterNum = finder.castView(view, R.id.tv_filter_red_dot, "field 'tvFilterNum'");
    view = finder.findRequiredView(source, R.id.tv_city_btn, "field 'tvCity' and method 'onToCityPage'");
    target.tvCity = finder.castView(view, R.id.tv_city_btn, "field 'tvCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onToCityPage();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_product_list, "field 'lvHouse'");
    target.lvHouse = finder.castView(view, R.id.lv_product_list, "field 'lvHouse'");
    view = finder.findRequiredView(source, R.id.ll_apartment_product_filtrate, "field 'llFiltrate'");
    target.llFiltrate = finder.castView(view, R.id.ll_apartment_product_filtrate, "field 'llFiltrate'");
    view = finder.findRequiredView(source, R.id.ll_header_search_empty, "field 'llHeaderSearchEmpty'");
    target.llHeaderSearchEmpty = finder.castView(view, R.id.ll_header_search_empty, "field 'llHeaderSearchEmpty'");
    view = finder.findRequiredView(source, R.id.header_search_empty_title, "field 'headerSearchEmptyTitle'");
    target.headerSearchEmptyTitle = finder.castView(view, R.id.header_search_empty_title, "field 'headerSearchEmptyTitle'");
    view = finder.findRequiredView(source, R.id.icon_back_top, "field 'ivBackTop' and method 'backToTop'");
    target.ivBackTop = finder.castView(view, R.id.icon_back_top, "field 'ivBackTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backToTop();
        }
      });
    // Both empty-state fields are plain Views, so the found view is stored without a cast.
    target.mSearchEmptyView = finder.findRequiredView(source, R.id.view_search_empty, "field 'mSearchEmptyView'");
    target.mFilterEmptyView = finder.findRequiredView(source, R.id.view_filter_empty, "field 'mFilterEmptyView'");
    // This id and the ones that follow are bound only for clicks; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_check_date, "method 'onDateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_list_location, "method 'onLocationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLocationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_list_order, "method 'onOrderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOrderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_list_filter, "method 'onFilterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFilterClick();
        }
      });
    // The header back button goes through the same debounced path as the other click targets.
    view = finder.findRequiredView(source, R.id.common_head_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ptrHome = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvSearch = null;
    target.ivSearchClear = null;
    target.tvLocation = null;
    target.tvOrder = null;
    target.tvFilterNum = null;
    target.tvCity = null;
    target.lvHouse = null;
    target.llFiltrate = null;
    target.llHeaderSearchEmpty = null;
    target.headerSearchEmptyTitle = null;
    target.ivBackTop = null;
    target.mSearchEmptyView = null;
    target.mFilterEmptyView = null;
  }
}
