/*
 * Binds the views of ShortRentProductListActivity into its fields and connects click handlers from
 * a root view, which defaults to the Activity's decor view. The constructor looks up each required
 * view by id, casts it where a typed field needs one, and attaches a debouncing listener that
 * calls the matching Activity method. Each view that gets a listener is kept in a field so that
 * unbind can detach it. unbind may run only once: it clears the Activity's bound fields and
 * removes every listener it attached.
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

public class ShortRentProductListActivity_ViewBinding implements Unbinder {
  /**
   * The Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private ShortRentProductListActivity target;

  /**
   * Each viewNNN field keeps one view that received a click listener, so unbind can remove that
   * listener.
   */
  private View view2131296679;

  private View view2131296680;

  private View view2131296908;

  private View view2131296300;

  private View view2131296681;

  private View view2131296684;

  private View view2131296682;

  private View view2131296687;

  private View view2131296488;

  @UiThread
  public ShortRentProductListActivity_ViewBinding(ShortRentProductListActivity target) {
    // Uses the window's decor view as the root, so the Activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortRentProductListActivity_ViewBinding(final ShortRentProductListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception that names the field when no view with the id exists
    // under source.
    target.ptrHome = Utils.findRequiredViewAsType(source, R.id.ptr_home, "field 'ptrHome'", PtrClassicFrameLayout.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOut'", TextView.class);
    // One view serves as both the tvSearch field and the onSearchClick target, so it is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_list_search, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_list_search, "field 'tvSearch'", TextView.class);
    view2131296679 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // processed, so a double tap does not run onSearchClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivSearchClear' and method 'onClearSearch'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_clear_search, "field 'ivSearchClear'", ImageView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_list_location, "field 'tvLocation'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_list_order, "field 'tvOrder'", TextView.class);
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_red_dot, "field 'tvFilterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_btn, "field 'tvCity' and method 'onToCityPage'");
    target.tvCity = Utils.castView(view, R.id.tv_city_btn, "field 'tvCity'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCityPage();
      }
    });
    target.lvHouse = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvHouse'", FlexibleListView.class);
    target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_apartment_product_filtrate, "field 'llFiltrate'", LinearLayout.class);
    target.llHeaderSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_header_search_empty, "field 'llHeaderSearchEmpty'", LinearLayout.class);
    target.headerSearchEmptyTitle = Utils.findRequiredViewAsType(source, R.id.header_search_empty_title, "field 'headerSearchEmptyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back_top, "field 'ivBackTop' and method 'backToTop'");
    target.ivBackTop = Utils.castView(view, R.id.icon_back_top, "field 'ivBackTop'", ImageView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop();
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.mFilterEmptyView = Utils.findRequiredView(source, R.id.view_filter_empty, "field 'mFilterEmptyView'");
    // These views are bound only for their click handlers and have no field on the Activity.
    view = Utils.findRequiredView(source, R.id.ll_check_date, "method 'onDateClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_location, "method 'onLocationClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_order, "method 'onOrderClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_filter, "method 'onFilterClick'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    // The back button id comes from another module's R class, so that layout must be part of the
    // same view tree.
    view = Utils.findRequiredView(source, com.velralio.android.youfang.mvp.R.id.common_head_back, "method 'onBack'");
    view2131296488 = view;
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
    ShortRentProductListActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the binding is marked spent even if
    // a later step fails.
    this.target = null;

    // Clearing every bound field keeps the Activity from holding on to views after unbinding.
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
    target.mFilterEmptyView = null;

    // Detaching each listener removes the views' references to the target through the anonymous
    // listeners.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
