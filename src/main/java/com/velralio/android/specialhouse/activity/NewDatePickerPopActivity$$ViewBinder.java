/*
 * Connects a layout to fields of NewDatePickerPopActivity. bind looks up six views by resource ID,
 * casts each to its widget type and stores it in the target, then attaches a close-button click
 * handler that calls target.onCloseClick. unbind clears the six fields, so bind must run before
 * the activity reads them.
 */
package com.velralio.android.specialhouse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.specialhouse.R;

public class NewDatePickerPopActivity$$ViewBinder<T extends NewDatePickerPopActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field description if the ID is absent from source;
    // castView checks the widget type.
    View view = (View)finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = ((ScrollView)finder.castView(view, R.id.scrollView, "field 'mScrollView'"));
    view = (View)finder.findRequiredView(source, R.id.flCalendar, "field 'mFlCalendar'");
    target.mFlCalendar = ((FrameLayout)finder.castView(view, R.id.flCalendar, "field 'mFlCalendar'"));
    view = (View)finder.findRequiredView(source, R.id.ll_nights, "field 'llNights'");
    target.llNights = ((LinearLayout)finder.castView(view, R.id.ll_nights, "field 'llNights'"));
    view = (View)finder.findRequiredView(source, R.id.tv_total_nights, "field 'mTvInterval'");
    target.mTvInterval = ((TextView)finder.castView(view, R.id.tv_total_nights, "field 'mTvInterval'"));
    view = (View)finder.findRequiredView(source, R.id.tv_checkin_date, "field 'mCheckIn'");
    target.mCheckIn = ((TextView)finder.castView(view, R.id.tv_checkin_date, "field 'mCheckIn'"));
    view = (View)finder.findRequiredView(source, R.id.tv_checkout_date, "field 'mCheckOut'");
    target.mCheckOut = ((TextView)finder.castView(view, R.id.tv_checkout_date, "field 'mCheckOut'"));
    // The close button gets no field; it is looked up only to attach the click handler.
    view = (View)finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    
    // The debouncing listener suppresses rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onCloseClick();
      }
    });
  }
  
  public void unbind(T target)
  {
    // Only the fields are cleared; the close button keeps its listener, which still references
    // target.
    target.mScrollView = null;
    target.mFlCalendar = null;
    target.llNights = null;
    target.mTvInterval = null;
    target.mCheckIn = null;
    target.mCheckOut = null;
  }
}
