/*
 * Binds a HouseListHolder's title text, the RecyclerView holding the houses and the tv_page text,
 * each found by id in the row view, and clears all three on unbind().
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseListHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseListHolder target;

  @UiThread
  public DetailAdapter$HouseListHolder_ViewBinding(DetailAdapter.HouseListHolder target, View source) {
    this.target = target;

    // The tv_title id is taken from the com.velralio.android.youfang.mvp R class, not from the
    // imported R that the other two lookups use.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velralio.android.youfang.mvp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvHouseContainer = Utils.findRequiredViewAsType(source, R.id.rv_house_container, "field 'rvHouseContainer'", RecyclerView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseListHolder target = this.target;
    // A second unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvHouseContainer = null;
    target.tvPage = null;
  }
}
