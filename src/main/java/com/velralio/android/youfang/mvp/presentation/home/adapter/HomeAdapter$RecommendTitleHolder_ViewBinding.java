package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$RecommendTitleHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RecommendTitleHolder target;

  @UiThread
  public HomeAdapter$RecommendTitleHolder_ViewBinding(HomeAdapter.RecommendTitleHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_order_to_comment, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RecommendTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
