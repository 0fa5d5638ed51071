package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseChannelHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseChannelHolder target;

  @UiThread
  public DetailAdapter$HouseChannelHolder_ViewBinding(DetailAdapter.HouseChannelHolder target, View source) {
    this.target = target;

    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannel = null;
  }
}
