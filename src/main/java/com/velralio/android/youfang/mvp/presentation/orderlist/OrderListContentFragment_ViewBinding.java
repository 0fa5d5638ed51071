/*
 * Assigns OrderListContentFragment's annotated fields from views found by id in its layout, and
 * routes close-icon clicks to onCloseTips. The constructor looks up each required view and fails
 * if one is missing or has the wrong type. The click listener is a debouncing listener. unbind
 * nulls every assigned field, detaches that listener and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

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
import com.velralio.android.specialhouse.ui.SuperListView;

public class OrderListContentFragment_ViewBinding implements Unbinder {
  private OrderListContentFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View ivCloseTipsView;

  @UiThread
  public OrderListContentFragment_ViewBinding(final OrderListContentFragment target, View source) {
    this.target = target;

    View view;
    target.lvOrderList = Utils.findRequiredViewAsType(source, R.id.lv_order_list, "field 'lvOrderList'", SuperListView.class);
    target.llNoResultView = Utils.findRequiredViewAsType(source, R.id.ll_order_no_result, "field 'llNoResultView'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_order_tips, "field 'ivCloseTips' and method 'onCloseTips'");
    target.ivCloseTips = Utils.castView(view, R.id.iv_close_order_tips, "field 'ivCloseTips'", ImageView.class);
    ivCloseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTips();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListContentFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrderList = null;
    target.llNoResultView = null;
    target.tvTips = null;
    target.ivCloseTips = null;

    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;
  }
}
