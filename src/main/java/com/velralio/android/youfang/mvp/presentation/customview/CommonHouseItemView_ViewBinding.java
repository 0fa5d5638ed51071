/*
 * Fills the view fields of a CommonHouseItemView from a given root view and clears them again on
 * unbind. Unlike the activity bindings, it has only the constructor that takes a source view, and
 * it sets no click handlers, so there are no listeners to remove. Every lookup is required: a
 * missing id or a view of the wrong class stops construction with an exception.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class CommonHouseItemView_ViewBinding implements Unbinder {
  private CommonHouseItemView target;

  @UiThread
  public CommonHouseItemView_ViewBinding(CommonHouseItemView target, View source) {
    this.target = target;

    target.ivHousePhoto = Utils.findRequiredViewAsType(source, R.id.iv_house_photo, "field 'ivHousePhoto'", ImageView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvRentalType = Utils.findRequiredViewAsType(source, R.id.tv_rental_type, "field 'tvRentalType'", TextView.class);
    target.tvCheckInNum = Utils.findRequiredViewAsType(source, R.id.tv_checkin_num, "field 'tvCheckInNum'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The divider is used only as a plain View, so it is taken without a class check.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.lvSellTags = Utils.findRequiredViewAsType(source, R.id.lv_sell_tags, "field 'lvSellTags'", LimitedListView.class);
    target.flNoInventory = Utils.findRequiredViewAsType(source, R.id.fl_no_inventory, "field 'flNoInventory'", FrameLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountIcon = Utils.findRequiredViewAsType(source, R.id.tv_discount_icon, "field 'tvDiscountIcon'", TextView.class);
    target.tvBedInfo = Utils.findRequiredViewAsType(source, R.id.tv_bed_info, "field 'tvBedInfo'", TextView.class);
    target.tvBookNumber = Utils.findRequiredViewAsType(source, R.id.tv_booking_num, "field 'tvBookNumber'", TextView.class);
    target.llHouseInfo = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'llHouseInfo'", LinearLayout.class);
    target.locationIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'locationIconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHouseItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Nulling each field means the CommonHouseItemView no longer holds the views it was bound to.
    target.ivHousePhoto = null;
    target.tvHouseName = null;
    target.tvDistance = null;
    target.tvCommentScore = null;
    target.tvRentalType = null;
    target.tvCheckInNum = null;
    target.tvCity = null;
    target.tvPrice = null;
    target.viewDivider = null;
    target.lvSellTags = null;
    target.flNoInventory = null;
    target.tvDiscount = null;
    target.tvDiscountIcon = null;
    target.tvBedInfo = null;
    target.tvBookNumber = null;
    target.llHouseInfo = null;
    target.locationIconImageView = null;
  }
}
