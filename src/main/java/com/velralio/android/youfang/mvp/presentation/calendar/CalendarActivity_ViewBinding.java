/*
 * Connects CalendarActivity's view fields and close button to the inflated layout. The constructor
 * looks up each view by id under a root view (by default the window's decor view), writes it
 * straight into the activity's fields, and attaches a debounced click handler that calls onBack.
 * unbind undoes this by clearing the fields and the listener, and it may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View closeView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the decor view as the search root, so this must run after setContentView or the lookups
    // will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type; the
    // description string names the field in the error.
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.tvDawnTips = Utils.findRequiredViewAsType(source, R.id.tv_dawn_tips, "field 'tvDawnTips'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
    target.tvInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_checkin_desc, "field 'tvInDateDesc'", TextView.class);
    target.ivDateMorning = Utils.findRequiredViewAsType(source, R.id.iv_date_morning, "field 'ivDateMorning'", ImageView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tvOutDate'", TextView.class);
    target.tvOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_checkout_desc, "field 'tvOutDateDesc'", TextView.class);
    target.ivDateNoon = Utils.findRequiredViewAsType(source, R.id.iv_date_noon, "field 'ivDateNoon'", ImageView.class);
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.llTotalNights = Utils.findRequiredViewAsType(source, R.id.ll_nights, "field 'llTotalNights'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBack'");
    closeView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so
    // onBack and finish are not run twice from a double tap.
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
    CalendarActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCalendar = null;
    target.tvDawnTips = null;
    target.tvInDate = null;
    target.tvInDateDesc = null;
    target.ivDateMorning = null;
    target.tvOutDate = null;
    target.tvOutDateDesc = null;
    target.ivDateNoon = null;
    target.tvTotalNights = null;
    target.llTotalNights = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
