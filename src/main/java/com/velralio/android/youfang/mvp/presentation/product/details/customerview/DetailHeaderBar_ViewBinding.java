/*
 * Binds DetailHeaderBar's back, share and collect images, title text and split line by id in a
 * given source view, and routes taps on the three images to back(), share() and collect(). Only
 * the two-argument constructor exists, so the caller supplies the root view to search. Each
 * clickable view is kept in its own field so unbind() can detach the listener it attached; after
 * unbind() the bar's fields are null and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.customerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class DetailHeaderBar_ViewBinding implements Unbinder {
  private DetailHeaderBar target;

  private View view_details_head_back;

  private View view_iv_share;

  private View view_iv_collect;

  @UiThread
  public DetailHeaderBar_ViewBinding(final DetailHeaderBar target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needs it.
    view = Utils.findRequiredView(source, R.id.details_head_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.details_head_back, "field 'ivBack'", ImageView.class);
    view_details_head_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_head_title, "field 'tvTitle'", TextView.class);
    // splitLine is stored as a plain View, so no type check is made on it.
    target.splitLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'splitLine'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view_iv_collect = view;
    // Each listener calls its method on the target captured at construction, and a quick second
    // tap on any of the three images is ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailHeaderBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.splitLine = null;
    target.ivShare = null;
    target.ivCollect = null;

    // The listeners are removed after the bar's fields are cleared; the views are still reachable
    // here because this binding keeps its own references to them.
    view_details_head_back.setOnClickListener(null);
    view_details_head_back = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_iv_collect.setOnClickListener(null);
    view_iv_collect = null;
  }
}
