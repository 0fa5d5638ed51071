package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseDateInStockHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseDateInStockHolder target;

  @UiThread
  public DetailAdapter$HouseDateInStockHolder_ViewBinding(DetailAdapter.HouseDateInStockHolder target, View source) {
    this.target = target;

    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDateInStockHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckInDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDate = null;
    target.tvCheckOutDateDesc = null;
    target.tvTotalNights = null;
  }
}
