/*
 * Fills a HouseDescriptionHolder's description text, arrow image and root layout from the row view
 * by id, and clears them again on unbind(). The lookups happen once per holder, in the
 * constructor, so every later bind reuses the same view references.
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

public class DetailAdapter$HouseDescriptionHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseDescriptionHolder target;

  @UiThread
  public DetailAdapter$HouseDescriptionHolder_ViewBinding(DetailAdapter.HouseDescriptionHolder target, View source) {
    this.target = target;

    // The id here is tv_description while the field is tvDesc; the quoted field name is what
    // appears in the error if the view is missing.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDesc'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.desc_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDescriptionHolder target = this.target;
    // A second unbind() on the same binding throws, since the first one already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.ivArrow = null;
    target.llRootView = null;
  }
}
