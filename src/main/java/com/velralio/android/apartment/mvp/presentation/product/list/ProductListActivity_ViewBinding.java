/*
 * Binds the activity's view fields and click handlers from a view tree, in the pattern ButterKnife
 * generates. The constructor looks up each id and casts the view to its field's type. For
 * clickable views it keeps the view in a view_ field and installs a debouncing listener that calls
 * the matching activity method. unbind reverses all of this once: it nulls the fields and removes
 * the listeners, and any second call fails.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeated unbind is detected.
   */
  private ProductListActivity target;

  /**
   * Each view_ field keeps a clicked view only so unbind can remove its listener; this includes
   * the two views that have a click method but no activity field.
   */
  private View view_iv_clear_search;

  private View view_tv_check_in_date;

  private View view_tv_list_location;

  private View view_tv_list_order;

  private View view_tv_list_search;

  private View view_tv_city_btn;

  private View view_icon_back_top;

  private View view_tv_list_filter_wrapper;

  private View view_iv_left_back;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: when the id is missing or the view has another type, binding fails at
    // once with the quoted field description instead of leaving a null field.
    target.headerSearchEmptyTitle = Utils.findRequiredViewAsType(source, R.id.header_search_empty_title, "field 'headerSearchEmptyTitle'", TextView.class);
    // Views with both a field and a click method are found once, cast separately, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivSearchClear' and method 'onClearSearch'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_clear_search, "field 'ivSearchClear'", ImageView.class);
    view_iv_clear_search = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap calls onClearSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_in_date, "field 'tvCheckIn' and method 'onDateClick'");
    target.tvCheckIn = Utils.castView(view, R.id.tv_check_in_date, "field 'tvCheckIn'", TextView.class);
    view_tv_check_in_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_list_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_list_location, "field 'tvLocation'", TextView.class);
    view_tv_list_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_order, "field 'tvOrder' and method 'onOrderClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_list_order, "field 'tvOrder'", TextView.class);
    view_tv_list_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    // Bound for display only; unlike the views around it, it gets no click handler.
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_red_dot, "field 'tvFilterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_list_search, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_list_search, "field 'tvSearch'", TextView.class);
    view_tv_list_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.llHeaderSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_header_search_empty, "field 'llHeaderSearchEmpty'", LinearLayout.class);
    target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_apartment_product_filtrate, "field 'llFiltrate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city_btn, "field 'tvCity' and method 'onToCityPage'");
    target.tvCity = Utils.castView(view, R.id.tv_city_btn, "field 'tvCity'", TextView.class);
    view_tv_city_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCityPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back_top, "field 'ivBackTop' and method 'backToTop'");
    target.ivBackTop = Utils.castView(view, R.id.icon_back_top, "field 'ivBackTop'", ImageView.class);
    view_icon_back_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop();
      }
    });
    target.lvHouse = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvHouse'", FlexibleListView.class);
    // Typed as plain View, so no cast is checked for these two empty-state views.
    target.mSearchEmptyView = Utils.findRequiredView(source, R.id.view_search_empty, "field 'mSearchEmptyView'");
    target.mFilterEmptyView = Utils.findRequiredView(source, R.id.view_filter_empty, "field 'mFilterEmptyView'");
    target.ptrHome = Utils.findRequiredViewAsType(source, R.id.ptr_home, "field 'ptrHome'", PtrClassicFrameLayout.class);
    // This view has no activity field; only the view_ field refers to it, so that unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.tv_list_filter_wrapper, "method 'onFilterClick'");
    view_tv_list_filter_wrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onBack'");
    view_iv_left_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.headerSearchEmptyTitle = null;
    target.ivSearchClear = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvLocation = null;
    target.tvOrder = null;
    target.tvFilterNum = null;
    target.tvSearch = null;
    target.llHeaderSearchEmpty = null;
    target.llFiltrate = null;
    target.tvCity = null;
    target.ivBackTop = null;
    target.lvHouse = null;
    target.mSearchEmptyView = null;
    target.mFilterEmptyView = null;
    target.ptrHome = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // listener's captured target.
    view_iv_clear_search.setOnClickListener(null);
    view_iv_clear_search = null;
    view_tv_check_in_date.setOnClickListener(null);
    view_tv_check_in_date = null;
    view_tv_list_location.setOnClickListener(null);
    view_tv_list_location = null;
    view_tv_list_order.setOnClickListener(null);
    view_tv_list_order = null;
    view_tv_list_search.setOnClickListener(null);
    view_tv_list_search = null;
    view_tv_city_btn.setOnClickListener(null);
    view_tv_city_btn = null;
    view_icon_back_top.setOnClickListener(null);
    view_icon_back_top = null;
    view_tv_list_filter_wrapper.setOnClickListener(null);
    view_tv_list_filter_wrapper = null;
    view_iv_left_back.setOnClickListener(null);
    view_iv_left_back = null;
  }
}
