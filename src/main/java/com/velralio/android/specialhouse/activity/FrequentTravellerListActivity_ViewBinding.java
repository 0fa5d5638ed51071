/*
 * Connects the header back button of FrequentTravellerListActivity to its onClickBack method.
 * ButterKnife.bind creates this binding, and unbind detaches the listener.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class FrequentTravellerListActivity_ViewBinding implements Unbinder {
  private FrequentTravellerListActivity target;

  private View backView;

  @UiThread
  public FrequentTravellerListActivity_ViewBinding(FrequentTravellerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentTravellerListActivity_ViewBinding(final FrequentTravellerListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another one,
    // so quick repeated taps call onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
