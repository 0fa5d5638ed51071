/*
 * Connects a HouseInfoHolder to the views that show the house's area, bed count, type, rooms and
 * number of people, plus the bed info layout, by looking each one up by id in the row view. All
 * six lookups are required, so the row layout must contain every id with a matching view type.
 * unbind() clears them, once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseInfoHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseInfoHolder target;

  @UiThread
  public DetailAdapter$HouseInfoHolder_ViewBinding(DetailAdapter.HouseInfoHolder target, View source) {
    this.target = target;

    // rlBed is the only container among these fields; the other five are text views.
    target.rlBed = Utils.findRequiredViewAsType(source, R.id.rl_bed_info, "field 'rlBed'", RelativeLayout.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed_num, "field 'tvBed'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvHouseRoom = Utils.findRequiredViewAsType(source, R.id.tv_house_room, "field 'tvHouseRoom'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any second unbind() hits the check above and
    // throws.
    this.target = null;

    target.rlBed = null;
    target.tvHouseArea = null;
    target.tvBed = null;
    target.tvHouseType = null;
    target.tvHouseRoom = null;
    target.tvPeople = null;
  }
}
