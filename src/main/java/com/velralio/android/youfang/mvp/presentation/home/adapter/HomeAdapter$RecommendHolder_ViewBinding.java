package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;

public class HomeAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RecommendHolder target;

  @UiThread
  public HomeAdapter$RecommendHolder_ViewBinding(HomeAdapter.RecommendHolder target, View source) {
    this.target = target;

    target.houseItemView = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.house_item, "field 'houseItemView'", CommonHouseItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseItemView = null;
  }
}
