/*
 * Binds AreaFragment's area view and empty-message view and routes taps on the root layout to
 * hideFragment. unbind releases these once and fails if it is called again.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  /**
   * Kept so unbind can detach the root view's click listener.
   */
  private View view2131296489;

  @UiThread
  public AreaFragment_ViewBinding(final AreaFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required; lookup fails at bind time if the layout lacks either id.
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", CustomAreaView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_root_view, "method 'hideFragment'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaView = null;
    target.tvEmpty = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
