/*
 * Wires HomeHeaderView to the views it inflated. The one-argument constructor uses the header
 * itself as the search root. Each required child view is stored in a header field, and clickable
 * ones also get a listener that calls the header's matching handler. Clickable views are kept here
 * too, so unbind can detach their listeners after nulling the header's fields; unbind may run only
 * once.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;

public class HomeHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private HomeHeaderView target;

  /**
   * This field and the View fields below are kept only for views that got a listener, so unbind
   * can detach them.
   */
  private View tvLocation;

  private View tvSearch;

  private View ivClearCondition;

  private View tvTotalNights;

  private View btnSearchMinsu;

  private View llCheckinDate;

  private View llCheckoutDate;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // The header is both target and root, so every id is looked up among its own children. This
    // must run after the header layout has been inflated into it.
    this(target, target);
  }

  @UiThread
  public HomeHeaderView_ViewBinding(final HomeHeaderView target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field and method from the quoted
    // text.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocation = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap runs onLocationClick once.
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
    // The date text views only get fields. Their clicks are handled by the ll_checkin_date and
    // ll_checkout_date containers bound at the end.
    target.tvCheckinDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'tvCheckinDate'", TextView.class);
    target.tvCheckoutDate = Utils.findRequiredViewAsType(source, R.id.tv_checkout_date, "field 'tvCheckoutDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_nights, "field 'tvTotalNights' and method 'onTotalNightClick'");
    target.tvTotalNights = Utils.castView(view, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    tvTotalNights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalNightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_minsu, "field 'btnSearchMinsu' and method 'onSearchBtnClick'");
    target.btnSearchMinsu = Utils.castView(view, R.id.btn_search_minsu, "field 'btnSearchMinsu'", Button.class);
    btnSearchMinsu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
    target.rvNav = Utils.findRequiredViewAsType(source, R.id.rv_nav, "field 'rvNav'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.ivDateMoon = Utils.findRequiredViewAsType(source, R.id.iv_date_moon, "field 'ivDateMoon'", ImageView.class);
    target.ivDateSun = Utils.findRequiredViewAsType(source, R.id.iv_date_sun, "field 'ivDateSun'", ImageView.class);
    // These containers have handlers but no header field, so unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.ll_checkin_date, "method 'onCheckinDateClick'");
    llCheckinDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkout_date, "method 'onCheckoutDateClick'");
    llCheckoutDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderView target = this.target;
    // Because the first call nulled target, any later call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the header's fields stops it from holding views once the bindings are gone.
    target.tvLocation = null;
    target.tvSearch = null;
    target.ivClearCondition = null;
    target.tvCheckinDate = null;
    target.tvCheckoutDate = null;
    target.tvTotalNights = null;
    target.btnSearchMinsu = null;
    target.rvNav = null;
    target.mBanner = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDateDesc = null;
    target.ivDateMoon = null;
    target.ivDateSun = null;

    // Removing each listener drops the view's reference to the header held by the anonymous
    // listener. Unlike the fields above, these are this object's own references.
    tvLocation.setOnClickListener(null);
    tvLocation = null;
    tvSearch.setOnClickListener(null);
    tvSearch = null;
    ivClearCondition.setOnClickListener(null);
    ivClearCondition = null;
    tvTotalNights.setOnClickListener(null);
    tvTotalNights = null;
    btnSearchMinsu.setOnClickListener(null);
    btnSearchMinsu = null;
    llCheckinDate.setOnClickListener(null);
    llCheckinDate = null;
    llCheckoutDate.setOnClickListener(null);
    llCheckoutDate = null;
  }
}
