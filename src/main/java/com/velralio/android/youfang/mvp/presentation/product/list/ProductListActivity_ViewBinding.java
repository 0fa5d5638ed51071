/*
 * Connects a ProductListActivity to its layout. Each bound field is looked up by id and cast to
 * its type, and each click is routed through a DebouncingOnClickListener to the matching activity
 * method. Every view with a click handler is also kept in a field here, because several of them
 * (search bar, date, location, order, back, message, banner close) are not stored on the activity,
 * yet unbind still needs them to detach listeners. unbind reverses all of this and may run only
 * once.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;
import com.velralio.android.specialhouse.ui.nested.CompatStickyLinearLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * Holds the iv_switch_btn view so unbind can remove its onSwitchClick listener.
   */
  private View view2131296678;

  /**
   * Holds the iv_clear_search view so unbind can remove its onClearSearch listener.
   */
  private View view2131296677;

  /**
   * Holds the icon_back_top view so unbind can remove its backToTop listener.
   */
  private View view2131296467;

  /**
   * Holds the ll_banner view so unbind can remove its clickBanner listener.
   */
  private View view2131296997;

  /**
   * Holds the rl_list_filter view so unbind can remove its onFilterClick listener.
   */
  private View view2131296686;

  /**
   * Holds the rl_search_bar view, which is not stored on the activity, so unbind can remove its
   * listener.
   */
  private View view2131296674;

  /**
   * Holds the ll_check_date view, which is not stored on the activity, so unbind can remove its
   * listener.
   */
  private View view2131296679;

  /**
   * Holds the rl_list_location view so unbind can remove its onLocationClick listener.
   */
  private View view2131296683;

  /**
   * Holds the rl_list_order view so unbind can remove its onOrderClick listener.
   */
  private View view2131296680;

  /**
   * Holds the common_head_back view so unbind can remove its onBack listener.
   */
  private View view2131296484;

  /**
   * Holds the icon_message view so unbind can remove its onGotoMessage listener.
   */
  private View view2131296465;

  /**
   * Holds the iv_banner_close view so unbind can remove its closeBanner listener.
   */
  private View view2131297000;

  /**
   * Searches the window's decor view, so the activity's content must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can call it.
   */
  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted string only names the
    // field and method in that error. The found view is then cast, stored on the activity and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_switch_btn, "field 'ivSwitchBtn' and method 'onSwitchClick'");
    target.ivSwitchBtn = Utils.castView(view, R.id.iv_switch_btn, "field 'ivSwitchBtn'", ImageView.class);
    view2131296678 = view;
    // The debouncing listener ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap calls onSwitchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOut'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_list_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivSearchClear' and method 'onClearSearch'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_clear_search, "field 'ivSearchClear'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_list_location, "field 'tvLocation'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_list_order, "field 'tvOrder'", TextView.class);
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_red_dot, "field 'tvFilterNum'", TextView.class);
    target.productListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'productListRecyclerView'", LoadMoreRecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'pullToRefreshLayout'", PtrClassicFrameLayout.class);
    target.mSearchEmptyView = Utils.findRequiredViewAsType(source, R.id.view_search_empty, "field 'mSearchEmptyView'", SearchEmptyView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mFilterEmptyView = Utils.findRequiredView(source, R.id.view_filter_empty, "field 'mFilterEmptyView'");
    target.mNewMsgView = Utils.findRequiredView(source, R.id.icon_message_new, "field 'mNewMsgView'");
    view = Utils.findRequiredView(source, R.id.icon_back_top, "field 'ivBackTop' and method 'backToTop'");
    target.ivBackTop = Utils.castView(view, R.id.icon_back_top, "field 'ivBackTop'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop();
      }
    });
    target.llListHeader = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'llListHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_banner, "field 'llBanner' and method 'clickBanner'");
    target.llBanner = Utils.castView(view, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBanner();
      }
    });
    target.ivBannerIcon = Utils.findRequiredViewAsType(source, R.id.iv_banner_icon, "field 'ivBannerIcon'", ImageView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_list_filter, "field 'filterRelativeLayout' and method 'onFilterClick'");
    target.filterRelativeLayout = Utils.castView(view, R.id.rl_list_filter, "field 'filterRelativeLayout'", RelativeLayout.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.compatStickyLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_test, "field 'compatStickyLinearLayout'", CompatStickyLinearLayout.class);
    target.rvQuickFilter = Utils.findRequiredViewAsType(source, R.id.rv_quick_filter, "field 'rvQuickFilter'", RecyclerView.class);
    target.llQuickFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_quick_filter_container, "field 'llQuickFilterContainer'", LinearLayout.class);
    target.tvQuickFilterDesc = Utils.findRequiredViewAsType(source, R.id.tv_quick_filter_desc, "field 'tvQuickFilterDesc'", TextView.class);
    // Method-only binding: the view is kept here for unbind but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "method 'onSearchClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_date, "method 'onDateClick'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_location, "method 'onLocationClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_order, "method 'onOrderClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onBack'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_message, "method 'onGotoMessage'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "method 'closeBanner'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second call throws, because target was already cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ivSwitchBtn = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvSearch = null;
    target.ivSearchClear = null;
    target.tvLocation = null;
    target.tvOrder = null;
    target.tvFilterNum = null;
    target.productListRecyclerView = null;
    target.pullToRefreshLayout = null;
    target.mSearchEmptyView = null;
    target.mFilterEmptyView = null;
    target.mNewMsgView = null;
    target.ivBackTop = null;
    target.llListHeader = null;
    target.llBanner = null;
    target.ivBannerIcon = null;
    target.tvBanner = null;
    target.filterRelativeLayout = null;
    target.mDrawerLayout = null;
    target.compatStickyLinearLayout = null;
    target.rvQuickFilter = null;
    target.llQuickFilterContainer = null;
    target.tvQuickFilterDesc = null;

    // Removing the listeners stops the views from reaching the activity through their click
    // callbacks.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
