package com.velralio.android.youfang.mvp.presentation.product.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View view_tv_clear;

  private View view_tv_cancel;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", CustomAreaView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClearClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view_tv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaView = null;
    target.tvClear = null;

    view_tv_clear.setOnClickListener(null);
    view_tv_clear = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
