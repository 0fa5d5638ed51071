/*
 * Binds AggregateDetailActivity's bottom bar, house name, price texts, book text and notes
 * RecyclerView by id, and routes clicks on the book text and the back area to onBookClick() and
 * onBackClick(). The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set when it runs. unbind() clears the fields, removes both click
 * listeners and can run once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class AggregateDetailActivity_ViewBinding implements Unbinder {
  private AggregateDetailActivity target;

  /**
   * Kept so that unbind() removes the listener from the same view it was attached to.
   */
  private View view_tv_book;

  private View view_ll_back;

  @UiThread
  public AggregateDetailActivity_ViewBinding(AggregateDetailActivity target) {
    // The window's decor view is the search root and contains the content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AggregateDetailActivity_ViewBinding(final AggregateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvPriceDiscount'", TextView.class);
    // findRequiredView returns the plain View first so that it can be both cast to the field type
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onBookClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    view_tv_book = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a quick double tap does not call onBookClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookClick();
      }
    });
    target.rvNotesInfo = Utils.findRequiredViewAsType(source, R.id.rv_notes_info, "field 'rvNotesInfo'", RecyclerView.class);
    // ll_back has no field; the view is looked up only to attach the back click.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AggregateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.tvHouseName = null;
    target.tvPrice = null;
    target.tvPriceDiscount = null;
    target.tvBook = null;
    target.rvNotesInfo = null;

    // The listeners are removed so these views stop holding the anonymous listeners, which
    // reference the activity.
    view_tv_book.setOnClickListener(null);
    view_tv_book = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
