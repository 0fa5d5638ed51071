/*
 * Routes clicks on PriceDetailActivity's cancel icon to onClickCancel through a debouncing
 * listener, so quick repeat taps close the screen only once. unbind removes that listener and
 * throws if it is called a second time.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
  private PriceDetailActivity target;

  private View cancelView;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailActivity_ViewBinding(final PriceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the target method in the error raised when iv_cancel is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
