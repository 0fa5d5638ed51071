package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$HorizontalHouseHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HorizontalHouseHolder target;

  @UiThread
  public HomeAdapter$HorizontalHouseHolder_ViewBinding(HomeAdapter.HorizontalHouseHolder target, View source) {
    this.target = target;

    target.rvHouseContainer = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.rv_house_container, "field 'rvHouseContainer'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velralio.android.youfang.mvp.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HorizontalHouseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHouseContainer = null;
    target.tvTitle = null;
  }
}
