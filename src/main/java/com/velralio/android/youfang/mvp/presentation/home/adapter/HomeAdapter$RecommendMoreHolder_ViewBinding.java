package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$RecommendMoreHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RecommendMoreHolder target;

  @UiThread
  public HomeAdapter$RecommendMoreHolder_ViewBinding(HomeAdapter.RecommendMoreHolder target, View source) {
    this.target = target;

    target.btnMore = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_order_book, "field 'btnMore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RecommendMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
  }
}
