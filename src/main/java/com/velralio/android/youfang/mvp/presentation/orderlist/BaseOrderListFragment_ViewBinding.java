/*
 * Wires BaseOrderListFragment's @BindView fields and its @OnClick login handler to views under a
 * given root, and undoes this in unbind. The constructor looks up each id as a required view of
 * the expected type. It also installs a debounced click listener on the login button that calls
 * onLoginClick. unbind may run only once: it clears the target reference first, then nulls every
 * bound field and removes the click listener.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;

public class BaseOrderListFragment_ViewBinding implements Unbinder {
  private BaseOrderListFragment target;

  /**
   * Keeps the login button so unbind can remove its listener.
   */
  private View view2131230829;

  @UiThread
  public BaseOrderListFragment_ViewBinding(final BaseOrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or has another type,
    // naming the field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'viewPager'", ViewPager.class);
    target.rgOrderTabGroup = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_group, "field 'rgOrderTabGroup'", RadioGroup.class);
    target.rbOrder1 = Utils.findRequiredViewAsType(source, R.id.rb_order_1, "field 'rbOrder1'", RadioButton.class);
    target.rbOrder2 = Utils.findRequiredViewAsType(source, R.id.rb_order_2, "field 'rbOrder2'", RadioButton.class);
    target.rbOrder3 = Utils.findRequiredViewAsType(source, R.id.rb_order_3, "field 'rbOrder3'", RadioButton.class);
    target.rbOrder4 = Utils.findRequiredViewAsType(source, R.id.rb_order_4, "field 'rbOrder4'", RadioButton.class);
    target.llOrderView = Utils.findRequiredViewAsType(source, R.id.ll_order_view, "field 'llOrderView'", LinearLayout.class);
    target.llEmptyHint = Utils.findRequiredViewAsType(source, R.id.ll_empty_hint, "field 'llEmptyHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rgOrderTabGroup = null;
    target.rbOrder1 = null;
    target.rbOrder2 = null;
    target.rbOrder3 = null;
    target.rbOrder4 = null;
    target.llOrderView = null;
    target.llEmptyHint = null;

    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
