/*
 * Links a LandlordDemandActivity to its views, filling tvDemand from tv_demand and routing clicks
 * on empty_view to onBack. The binding holds the activity until unbind. unbind nulls the field,
 * detaches the listener and makes any later call throw an IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.landlorddemand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class LandlordDemandActivity_ViewBinding implements Unbinder {
  private LandlordDemandActivity target;

  private View view_empty_view;

  @UiThread
  public LandlordDemandActivity_ViewBinding(LandlordDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlordDemandActivity_ViewBinding(final LandlordDemandActivity target, View source) {
    this.target = target;

    View view;
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onBack'");
    view_empty_view = view;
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
    LandlordDemandActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails fast instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemand = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    view_empty_view.setOnClickListener(null);
    view_empty_view = null;
  }
}
