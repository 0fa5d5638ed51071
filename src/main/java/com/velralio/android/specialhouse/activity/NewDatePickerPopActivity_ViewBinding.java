/*
 * Ties the date picker page's views to its fields and its close icon to onCloseClick; unbind
 * undoes both. The binding holds the target until unbind, which may run only once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class NewDatePickerPopActivity_ViewBinding implements Unbinder {
  private NewDatePickerPopActivity target;

  private View view_iv_close;

  @UiThread
  public NewDatePickerPopActivity_ViewBinding(NewDatePickerPopActivity target) {
    // With no source view given, the lookups search the window's decor view, which holds the whole
    // content of the page.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDatePickerPopActivity_ViewBinding(final NewDatePickerPopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.mCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'mCheckIn'", TextView.class);
    target.mCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_checkout_date, "field 'mCheckOut'", TextView.class);
    target.mTvInterval = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'mTvInterval'", TextView.class);
    target.llNights = Utils.findRequiredViewAsType(source, R.id.ll_nights, "field 'llNights'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mFlCalendar = Utils.findRequiredViewAsType(source, R.id.flCalendar, "field 'mFlCalendar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view_iv_close = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // double tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDatePickerPopActivity target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckIn = null;
    target.mCheckOut = null;
    target.mTvInterval = null;
    target.llNights = null;
    target.mScrollView = null;
    target.mFlCalendar = null;

    // Removing the listener drops its reference to the target, so the close view no longer holds
    // the page.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
  }
}
