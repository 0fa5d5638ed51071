/*
 * Connects four clickable views in DetailMapActivity's layout to its onBack, onNavigation,
 * onMyLocation and onHouseLocation methods. The constructor looks up each view and attaches a
 * debouncing listener that calls the target. unbind detaches all of them and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailMapActivity_ViewBinding implements Unbinder {
  private DetailMapActivity target;

  private View viewMapBack;
  private View viewMapNavigation;
  private View viewMyLocation;
  private View viewHouseLocation;

  @UiThread
  public DetailMapActivity_ViewBinding(DetailMapActivity target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMapActivity_ViewBinding(final DetailMapActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the handler method, so a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.iv_map_back, "method 'onBack'");
    viewMapBack = view;
    // A DebouncingOnClickListener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_navigation, "method 'onNavigation'");
    viewMapNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_mylocationn, "method 'onMyLocation'");
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_house_locationn, "method 'onHouseLocation'");
    viewHouseLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind, or an unbind after clearing, throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener so the views no longer hold a reference to the activity.
    viewMapBack.setOnClickListener(null);
    viewMapBack = null;
    viewMapNavigation.setOnClickListener(null);
    viewMapNavigation = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewHouseLocation.setOnClickListener(null);
    viewHouseLocation = null;
  }
}
