/*
 * Wires PaySuccessActivity's views and click handlers and releases them again, in the ButterKnife
 * binding style. The constructor finds the contact-number text view and the three clickable views,
 * and routes their clicks to the activity's handler methods. unbind clears all of it and may be
 * called only once.
 */
package com.velralio.android.youfang.mvp.presentation.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Each clicked view is kept in a field so unbind can detach its listener later.
   */
  private View view2131296439;

  private View view2131296440;

  private View view2131296317;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no root view given, the activity window's decor view is used, so lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onOrderDetailClick'");
    view2131296439 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens the order page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_detail, "method 'onProductDetailClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any later unbind attempt hits the check
    // above.
    this.target = null;

    target.tvContactMobile = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
