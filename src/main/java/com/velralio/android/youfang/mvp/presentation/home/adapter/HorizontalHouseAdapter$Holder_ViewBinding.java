/*
 * Fills and clears the house item field of a HorizontalHouseAdapter.Holder. The constructor looks
 * up the required house_item view inside the item view and stores it as a CommonHouseItemView.
 * unbind drops both that view and the holder reference, so the holder no longer holds the view.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;

public class HorizontalHouseAdapter$Holder_ViewBinding implements Unbinder {
  private HorizontalHouseAdapter.Holder target;

  @UiThread
  public HorizontalHouseAdapter$Holder_ViewBinding(HorizontalHouseAdapter.Holder target,
      View source) {
    this.target = target;

    target.houseItemView = Utils.findRequiredViewAsType(source, R.id.house_item, "field 'houseItemView'", CommonHouseItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalHouseAdapter.Holder target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseItemView = null;
  }
}
