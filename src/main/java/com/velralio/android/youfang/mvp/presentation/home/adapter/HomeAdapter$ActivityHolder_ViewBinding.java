package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$ActivityHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ActivityHolder target;

  @UiThread
  public HomeAdapter$ActivityHolder_ViewBinding(HomeAdapter.ActivityHolder target, View source) {
    this.target = target;

    target.rvBannerActivityContainer = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.rl_list_location, "field 'rvBannerActivityContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ActivityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBannerActivityContainer = null;
  }
}
