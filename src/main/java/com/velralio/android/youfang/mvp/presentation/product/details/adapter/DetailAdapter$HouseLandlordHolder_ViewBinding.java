/*
 * Wires a HouseLandlordHolder to the landlord section of a detail row, eight views in all, each
 * located by id in the row view. Only field references are set here, and this binding attaches no
 * click listener to btnContact. unbind() nulls all eight references and throws if called again.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;

public class DetailAdapter$HouseLandlordHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseLandlordHolder target;

  @UiThread
  public DetailAdapter$HouseLandlordHolder_ViewBinding(DetailAdapter.HouseLandlordHolder target, View source) {
    this.target = target;

    // The photo must be a CircleImageView in the layout; a plain ImageView under
    // img_landlord_photo fails the type check here with an exception naming ivPhoto.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.img_landlord_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_landlord_name, "field 'tvName'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_landlord_occupation, "field 'tvOccupation'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info, "field 'tvAuthentication'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_landlord_intro, "field 'tvIntro'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact_landlord, "field 'btnContact'", Button.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.landlord_root_view, "field 'llRootView'", LinearLayout.class);
    // iv_arrow is the same id the description holder's arrow uses; each lookup searches only its
    // own source view, so the two holders do not collide.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseLandlordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvOccupation = null;
    target.tvAuthentication = null;
    target.tvIntro = null;
    target.btnContact = null;
    target.llRootView = null;
    target.ivArrow = null;
  }
}
