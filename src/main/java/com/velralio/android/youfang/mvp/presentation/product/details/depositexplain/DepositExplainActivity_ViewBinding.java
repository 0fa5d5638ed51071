/*
 * Wires a DepositExplainActivity to its views. The constructor looks up the deposit text field and
 * sends clicks on the back image to onBack, and unbind undoes both. Binding happens as soon as the
 * object is built. unbind may be called only once; after it the activity's field is null.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.depositexplain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class DepositExplainActivity_ViewBinding implements Unbinder {
  private DepositExplainActivity target;

  private View view_iv_back;

  @UiThread
  public DepositExplainActivity_ViewBinding(DepositExplainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositExplainActivity_ViewBinding(final DepositExplainActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view_iv_back = view;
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
    DepositExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeposit = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
