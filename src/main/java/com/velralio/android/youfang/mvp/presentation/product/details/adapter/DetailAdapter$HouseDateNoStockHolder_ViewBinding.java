/*
 * Looks up the six views of a HouseDateNoStockHolder row by id in its item view and stores them in
 * the holder's fields: the date and intro texts, the pre/next buttons, the date pager and the
 * modify-date text. The constructor must run before the holder reads those fields. unbind() later
 * nulls them all and can run only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class DetailAdapter$HouseDateNoStockHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private DetailAdapter.HouseDateNoStockHolder target;

  @UiThread
  public DetailAdapter$HouseDateNoStockHolder_ViewBinding(DetailAdapter.HouseDateNoStockHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the named
    // type, and quotes the field name in the message, so a layout without tv_date_desc fails here
    // rather than later with a null.
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_inventory_intro, "field 'tvIntro'", TextView.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.vpDate = Utils.findRequiredViewAsType(source, R.id.vp_date, "field 'vpDate'", ViewPager.class);
    target.tvModifyDate = Utils.findRequiredViewAsType(source, R.id.tv_modify_date, "field 'tvModifyDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseDateNoStockHolder target = this.target;
    // The field is read into a local and cleared before the views are nulled, so a repeated call
    // fails loudly instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateDesc = null;
    target.tvIntro = null;
    target.btnPre = null;
    target.btnNext = null;
    target.vpDate = null;
    target.tvModifyDate = null;
  }
}
