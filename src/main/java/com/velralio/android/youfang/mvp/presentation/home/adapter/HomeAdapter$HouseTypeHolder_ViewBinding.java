package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$HouseTypeHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HouseTypeHolder target;

  @UiThread
  public HomeAdapter$HouseTypeHolder_ViewBinding(HomeAdapter.HouseTypeHolder target, View source) {
    this.target = target;

    target.rvHouseType = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.iv_date_sun, "field 'rvHouseType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HouseTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHouseType = null;
  }
}
