/*
 * Wires HomeFragment to the views of its layout. The constructor looks up each required view under
 * the given root, stores it in a field of the fragment and, for clickable views, installs a
 * listener that calls the matching handler on the fragment. A copy of each clickable view is also
 * kept here, so unbind can clear the fragment's fields and still detach every listener it
 * installed. The constructor runs once after the layout exists, and unbind at most once after
 * that; a second unbind throws.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark that the bindings are
   * already cleared.
   */
  private HomeFragment target;

  /**
   * This field and the View fields below hold only the views that got a click listener. That lets
   * unbind remove those listeners without reading the fragment's fields, which it nulls first.
   */
  private View mask;

  private View ll_search_container_small;

  private View tvLocation;

  private View tvSearch;

  private View ivClearCondition;

  private View tvCheckinDate;

  private View tvCheckoutDate;

  private View btnSearchMinsu;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ptrHome = Utils.findRequiredViewAsType(source, R.id.ptr_home, "field 'ptrHome'", FixPtrFrameLayout.class);
    target.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", FlexibleRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onMaskClick'");
    target.mask = view;
    mask = view;
    // Clicks go through a debouncing listener, which drops clicks that arrive before the previous
    // one has been handled. A rapid double tap therefore calls onMaskClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaskClick();
      }
    });
    target.tvSearchContainerSmall = Utils.findRequiredViewAsType(source, R.id.tv_search_container_small, "field 'tvSearchContainerSmall'", TextView.class);
    // The view is fetched once as a plain View for the listener and then cast to LinearLayout for
    // the fragment's field. A wrong view type therefore fails here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.ll_search_container_small, "field 'llSearchContainerSmall' and method 'onSmallSearchContainerClick'");
    target.llSearchContainerSmall = Utils.castView(view, R.id.ll_search_container_small, "field 'llSearchContainerSmall'", LinearLayout.class);
    ll_search_container_small = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallSearchContainerClick();
      }
    });
    target.llSearchContainerBig = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'llSearchContainerBig'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchTvClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search_condition, "field 'ivClearCondition' and method 'onClearClick'");
    target.ivClearCondition = Utils.castView(view, R.id.iv_clear_search_condition, "field 'ivClearCondition'", ImageView.class);
    ivClearCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkin_date, "field 'tvCheckinDate' and method 'onCheckinDateClick'");
    target.tvCheckinDate = Utils.castView(view, R.id.tv_checkin_date, "field 'tvCheckinDate'", TextView.class);
    tvCheckinDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkout_date, "field 'tvCheckoutDate' and method 'onCheckoutDateClick'");
    target.tvCheckoutDate = Utils.castView(view, R.id.tv_checkout_date, "field 'tvCheckoutDate'", TextView.class);
    tvCheckoutDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutDateClick();
      }
    });
    // The search button is only wired to a handler and the fragment gets no field for it. For this
    // view, unbind therefore nulls no target field and only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btn_search_minsu, "method 'onSearchBtnClick'");
    btnSearchMinsu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and this.target nulled before anything is cleared. A second call then
    // fails at once with the exception instead of touching cleared state.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views of a layout that is
    // being torn down.
    target.ptrHome = null;
    target.rvHomeContainer = null;
    target.mask = null;
    target.tvSearchContainerSmall = null;
    target.llSearchContainerSmall = null;
    target.llSearchContainerBig = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.ivClearCondition = null;
    target.tvCheckinDate = null;
    target.tvCheckoutDate = null;

    // Detaching each listener drops the view's reference, through the anonymous listener, to the
    // fragment. The local view reference is then released as well.
    mask.setOnClickListener(null);
    mask = null;
    ll_search_container_small.setOnClickListener(null);
    ll_search_container_small = null;
    tvLocation.setOnClickListener(null);
    tvLocation = null;
    tvSearch.setOnClickListener(null);
    tvSearch = null;
    ivClearCondition.setOnClickListener(null);
    ivClearCondition = null;
    tvCheckinDate.setOnClickListener(null);
    tvCheckinDate = null;
    tvCheckoutDate.setOnClickListener(null);
    tvCheckoutDate = null;
    btnSearchMinsu.setOnClickListener(null);
    btnSearchMinsu = null;
  }
}
