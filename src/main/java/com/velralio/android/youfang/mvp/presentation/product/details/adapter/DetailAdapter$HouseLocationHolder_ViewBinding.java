/*
 * Finds the address text, location description text, map image and root layout of a
 * HouseLocationHolder in its row view and stores them on the holder. The binding keeps the holder
 * until unbind(), which nulls those four fields and refuses any later call.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseLocationHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseLocationHolder target;

  @UiThread
  public DetailAdapter$HouseLocationHolder_ViewBinding(DetailAdapter.HouseLocationHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocationDesc'", TextView.class);
    // Only the ImageView reference is stored; nothing is loaded into ivMap here.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'ivMap'", ImageView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.location_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on target is null, so any later unbind() throws at the check above.
    this.target = null;

    target.tvAddress = null;
    target.tvLocationDesc = null;
    target.ivMap = null;
    target.llRootView = null;
  }
}
