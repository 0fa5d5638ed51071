/*
 * Ties a ProductFilterActivity to its filter screen. It fills listFeatureLabel and tvConfirm, and
 * wires the confirm, cancel and clear taps to onClickConfirm, onClickCancel and onClearClick. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind nulls the
 * two activity fields and the three listeners, the same set that was bound.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class ProductFilterActivity_ViewBinding implements Unbinder {
  private ProductFilterActivity target;

  private View view_tv_confirm;

  private View view_tv_cancel;

  private View view_tv_filter_clear;

  @UiThread
  public ProductFilterActivity_ViewBinding(ProductFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFilterActivity_ViewBinding(final ProductFilterActivity target, View source) {
    this.target = target;

    View view;
    target.listFeatureLabel = Utils.findRequiredViewAsType(source, R.id.list_feature_label, "field 'listFeatureLabel'", ListView.class);
    // tv_confirm is both a field and a click target, so it is found once and then cast to
    // TextView; the cast throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view_tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    // Cancel and clear are click targets only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_clear, "method 'onClearClick'");
    view_tv_filter_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, even if one of the steps below fails.
    this.target = null;

    target.listFeatureLabel = null;
    target.tvConfirm = null;

    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_filter_clear.setOnClickListener(null);
    view_tv_filter_clear = null;
  }
}
