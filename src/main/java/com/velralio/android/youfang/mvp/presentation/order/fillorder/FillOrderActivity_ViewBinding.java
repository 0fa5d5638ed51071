/*
 * Connects the views of a FillOrderActivity layout to the activity's fields and click handlers,
 * and undoes that on unbind. The two-argument constructor finds each required view under the given
 * root, casts it to the field's type and stores it on the target. Each view with a handler is also
 * kept in its own view2131… field so unbind can detach the listener. Each listener is a
 * DebouncingOnClickListener that forwards to one no-argument method on the activity. unbind works
 * once per binding: it clears the target's fields, removes the listeners and rejects any later
 * call.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private FillOrderActivity target;

  /**
   * This and the following View fields each keep one clickable view for the sole purpose of
   * letting unbind remove its listener and drop the reference.
   */
  private View view2131296651;

  private View view2131296656;

  private View view2131296384;

  private View view2131296324;

  private View view2131296396;

  private View view2131296645;

  private View view2131296660;

  private View view2131296640;

  private View view2131296641;

  private View view2131296317;

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    // Searches the activity window's decor view, so the activity must already have set its content
    // view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    // Reused for every view that has a click handler, right before that view's listener is
    // attached.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.llvFrequentTraveller = Utils.findRequiredViewAsType(source, R.id.llv_frequent_traveller, "field 'llvFrequentTraveller'", LimitedListView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlFillOrderRoot = Utils.findRequiredViewAsType(source, R.id.rlFillOrderRoot, "field 'rlFillOrderRoot'", RelativeLayout.class);
    // Clickable views are found as a plain View first and then cast, so the same instance fills
    // the field, gets the listener and is kept for unbind. The description names both field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    view2131296651 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvRentalType = Utils.findRequiredViewAsType(source, R.id.tv_rental_type, "field 'tvRentalType'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_facility_detail, "field 'tvFacilityDetail' and method 'onClickFacilityDetail'");
    target.tvFacilityDetail = Utils.castView(view, R.id.tv_facility_detail, "field 'tvFacilityDetail'", TextView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacilityDetail();
      }
    });
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_num, "field 'tvLeaveNum'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.cetContactName = Utils.findRequiredViewAsType(source, R.id.cet_contact_name, "field 'cetContactName'", ClearableEditText.class);
    target.cetContactPhone = Utils.findRequiredViewAsType(source, R.id.cet_contact_phone, "field 'cetContactPhone'", ClearableEditText.class);
    target.tvOrderRule = Utils.findRequiredViewAsType(source, R.id.tv_order_rule, "field 'tvOrderRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_rule, "field 'tvCancelRule' and method 'onClickCancelRule'");
    target.tvCancelRule = Utils.castView(view, R.id.tv_cancel_rule, "field 'tvCancelRule'", TextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelRule();
      }
    });
    target.tvElongRule = Utils.findRequiredViewAsType(source, R.id.tv_elong_rule_desc, "field 'tvElongRule'", TextView.class);
    target.tvMaxInPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_max_people_num_desc, "field 'tvMaxInPeopleNum'", TextView.class);
    // tvPrice and the ll_price_detail view below both forward to onClickPriceDetail, so either tap
    // runs the same handler.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClickPriceDetail'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceDetail();
      }
    });
    target.tvDepositDesc = Utils.findRequiredViewAsType(source, R.id.tv_deposit_description, "field 'tvDepositDesc'", TextView.class);
    target.llFrequentTraveller = Utils.findRequiredViewAsType(source, R.id.ll_frequent_traveller, "field 'llFrequentTraveller'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_frequent_traveller, "field 'tvAddTraveller' and method 'onClickAddFreqquentTraveller'");
    // Despite its tv prefix this is cast to LinearLayout; the cast must match the view class in
    // the layout, or castView throws.
    target.tvAddTraveller = Utils.castView(view, R.id.tv_add_frequent_traveller, "field 'tvAddTraveller'", LinearLayout.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFreqquentTraveller();
      }
    });
    // Second entry point that shares onClickAddFreqquentTraveller with tvAddTraveller, so both
    // add-traveller views behave the same.
    view = Utils.findRequiredView(source, R.id.tv_second_add_frequent_traveller, "field 'tvSecondAddTraveller' and method 'onClickAddFreqquentTraveller'");
    target.tvSecondAddTraveller = Utils.castView(view, R.id.tv_second_add_frequent_traveller, "field 'tvSecondAddTraveller'", LinearLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFreqquentTraveller();
      }
    });
    target.rlDiscountMoneyInfo = Utils.findRequiredViewAsType(source, R.id.rl_discount_money_info, "field 'rlDiscountMoneyInfo'", RelativeLayout.class);
    // A TextView despite the rl prefix, unlike rlDiscountMoneyInfo above.
    target.rlDiscountMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_num, "field 'rlDiscountMoneyNum'", TextView.class);
    // This view and the next three get a listener but no activity field, so the view2131… field is
    // their only reference here.
    view = Utils.findRequiredView(source, R.id.ll_product_num, "method 'onSelectProductNum'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProductNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_detail, "method 'onClickPriceDetail'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "method 'onGoToPay'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    // A second unbind reaches this check with target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling each bound field means the activity no longer holds its views after unbind; using
    // them afterwards gives a NullPointerException.
    target.llvFrequentTraveller = null;
    target.rlBottom = null;
    target.rlFillOrderRoot = null;
    target.phoneAreaCodeTextView = null;
    target.ivHouse = null;
    target.tvHouseName = null;
    target.tvRentalType = null;
    target.tvRoomDesc = null;
    target.tvFacilityDetail = null;
    target.tvTotalNights = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDateDesc = null;
    target.tvProductNum = null;
    target.tvLeaveNum = null;
    target.ivArrow = null;
    target.cetContactName = null;
    target.cetContactPhone = null;
    target.tvOrderRule = null;
    target.tvCancelRule = null;
    target.tvElongRule = null;
    target.tvMaxInPeopleNum = null;
    target.tvPrice = null;
    target.tvDepositDesc = null;
    target.llFrequentTraveller = null;
    target.tvAddTraveller = null;
    target.tvSecondAddTraveller = null;
    target.rlDiscountMoneyInfo = null;
    target.rlDiscountMoneyNum = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // activity reachable.
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
