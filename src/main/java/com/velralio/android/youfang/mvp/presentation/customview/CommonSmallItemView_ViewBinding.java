/*
 * Connects each annotated view field of CommonSmallItemView to the child with the matching id and
 * later clears them. The constructor resolves all twelve fields from a source view and fails if an
 * id is missing or has the wrong type. unbind drops the target and nulls every field, and may run
 * only once.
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

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class CommonSmallItemView_ViewBinding implements Unbinder {
  private CommonSmallItemView target;

  @UiThread
  public CommonSmallItemView_ViewBinding(CommonSmallItemView target) {
    this(target, target);
  }

  @UiThread
  public CommonSmallItemView_ViewBinding(CommonSmallItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or of the wrong class, and the quoted field name
    // appears in the error message.
    target.tvBookNumber = Utils.findRequiredViewAsType(source, R.id.tv_booking_num, "field 'tvBookNumber'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.ivHousePhoto = Utils.findRequiredViewAsType(source, R.id.iv_house_photo, "field 'ivHousePhoto'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.lvSellTags = Utils.findRequiredViewAsType(source, R.id.lv_sell_tags, "field 'lvSellTags'", LimitedListView.class);
    target.flNoInventory = Utils.findRequiredViewAsType(source, R.id.fl_no_inventory, "field 'flNoInventory'", FrameLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llHouseInfo = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'llHouseInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSmallItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view's references to its child views.
    target.tvBookNumber = null;
    target.tvHouseName = null;
    target.ivHousePhoto = null;
    target.tvPrice = null;
    target.tvCommentScore = null;
    target.tvDistance = null;
    target.tvCommentNum = null;
    target.tvRoomType = null;
    target.lvSellTags = null;
    target.flNoInventory = null;
    target.tvDiscount = null;
    target.llHouseInfo = null;
  }
}
