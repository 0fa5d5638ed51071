package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class HomeAdapter$BrowsedProductHolder_ViewBinding implements Unbinder {
  private HomeAdapter.BrowsedProductHolder target;

  @UiThread
  public HomeAdapter$BrowsedProductHolder_ViewBinding(HomeAdapter.BrowsedProductHolder target, View source) {
    this.target = target;

    target.rvBrowsedProductsContainer = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_list_location, "field 'rvBrowsedProductsContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.BrowsedProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrowsedProductsContainer = null;
  }
}
