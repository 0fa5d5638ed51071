/*
 * Connects the activity to its layout: each required view is looked up in the source view and
 * stored in the activity's fields, and five clickable views get listeners that call the matching
 * handler methods. unbind undoes both by clearing the fields and detaching the listeners, and it
 * may be called only once.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131230767;

  private View view2131230819;

  private View view2131230869;

  private View view2131230865;

  private View view2131230859;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both stored in mBtnBack and wired to goToBack. findRequiredView throws when the
    // id is missing, and the description string names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBtnBack' and method 'goToBack'");
    target.mBtnBack = Utils.castView(view, R.id.iv_back, "field 'mBtnBack'", ImageView.class);
    view2131230767 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToBack();
      }
    });
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status_text, "field 'mOrderStatus'", TextView.class);
    target.mTvOrderStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_order_status_tip_text, "field 'mTvOrderStatusTip'", TextView.class);
    target.mTvOrderTotalFee = Utils.findRequiredViewAsType(source, R.id.order_total_fee, "field 'mTvOrderTotalFee'", TextView.class);
    target.mTvOrderTotalDiscount = Utils.findRequiredViewAsType(source, R.id.order_total_discount, "field 'mTvOrderTotalDiscount'", TextView.class);
    target.ptrRootView = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'ptrRootView'", PtrClassicFrameLayout.class);
    target.ll_detail_layout = Utils.findRequiredViewAsType(source, R.id.order_detail_layout, "field 'll_detail_layout'", LinearLayout.class);
    target.mTvOrderUnsubscribeTip = Utils.findRequiredViewAsType(source, R.id.order_unsubscribe_tip, "field 'mTvOrderUnsubscribeTip'", TextView.class);
    // The remaining four views are click targets only and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.contact_service_tv, "method 'contactService'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.contactService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_book_rule, "method 'gotoCancelRuleAct'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoCancelRuleAct();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_detail, "method 'toOrderDetail'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_head_ll, "method 'gotoDetialLogs'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoDetialLogs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mOrderStatus = null;
    target.mTvOrderStatusTip = null;
    target.mTvOrderTotalFee = null;
    target.mTvOrderTotalDiscount = null;
    target.ptrRootView = null;
    target.ll_detail_layout = null;
    target.mTvOrderUnsubscribeTip = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
  }
}
