/*
 * Binds every view a HouseRatePlanHolder uses for a rate plan row (images, texts, the book button
 * and the root layout) by id in the row view. Every lookup is required, so a layout that lacks one
 * of these ids, or holds a view of another type under it, throws in the constructor before the
 * holder is used. unbind() nulls all eleven fields and is allowed once.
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

public class DetailAdapter$HouseRatePlanHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseRatePlanHolder target;

  @UiThread
  public DetailAdapter$HouseRatePlanHolder_ViewBinding(DetailAdapter.HouseRatePlanHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The ids in this row carry an rp_ prefix (tv_rp_title, tv_rp_rule and so on) while the fields
    // drop it; an error reports the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rp_title, "field 'tvTitle'", TextView.class);
    // btnBook is only stored; this binding attaches no listener to it.
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'btnBook'", Button.class);
    target.tvCoverInfo = Utils.findRequiredViewAsType(source, R.id.tv_cover_info, "field 'tvCoverInfo'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rp_rule, "field 'tvRule'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_type, "field 'tvType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_rp_info, "field 'tvInfo'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.rp_root_view, "field 'llRootView'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_rp_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_rp_price_discount, "field 'tvPriceDiscount'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rp_isconfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseRatePlanHolder target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.btnBook = null;
    target.tvCoverInfo = null;
    target.tvRule = null;
    target.tvType = null;
    target.tvInfo = null;
    target.llRootView = null;
    target.tvPrice = null;
    target.tvPriceDiscount = null;
    target.tvConfirm = null;
  }
}
