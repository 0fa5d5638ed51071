/*
 * Binds the facility section of a detail row by finding the RecyclerView that holds the facility
 * cells and its root layout in the row view and assigning both to the HouseFacilityHolder.
 * unbind() drops both references and may be called only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseFacilityHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseFacilityHolder target;

  @UiThread
  public DetailAdapter$HouseFacilityHolder_ViewBinding(DetailAdapter.HouseFacilityHolder target, View source) {
    this.target = target;

    // The RecyclerView is only stored; this binding sets no layout manager or adapter on it.
    target.rvFacilityContainer = Utils.findRequiredViewAsType(source, R.id.rv_facility_container, "field 'rvFacilityContainer'", RecyclerView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.facility_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseFacilityHolder target = this.target;
    // Throws on a repeated unbind, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFacilityContainer = null;
    target.llRootView = null;
  }
}
