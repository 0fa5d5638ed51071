/*
 * Binds ProductDetailActivity's view fields to views in its layout by id, and routes clicks on the
 * chat icon and the book button to the activity's contact and onBookClick methods through Butter
 * Knife's debouncing listener. Each required lookup throws, naming the field, if the id is missing
 * or the view has the wrong type. unbind nulls every bound field and removes both click listeners;
 * a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;
import com.velralio.android.youfang.mvp.presentation.product.details.customerview.DetailHeaderBar;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Held apart from the target's fields so unbind can still clear their listeners after the target
   * reference is dropped.
   */
  private View ivChatView;
  private View btnBookView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    target.rvDetailContainer = Utils.findRequiredViewAsType(source, R.id.rv_detail_container, "field 'rvDetailContainer'", FlexibleRecyclerView.class);
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.view_bar, "field 'mHeaderBar'", DetailHeaderBar.class);
      target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llBottomView'", LinearLayout.class);
    target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChatBottom'", LinearLayout.class);
    // One lookup serves both the field cast and the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'contact'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    // The debouncing listener ignores further clicks until its debounce resets, so rapid taps call
    // contact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.contact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onBookClick'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBookClick();
      }
    });
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetailContainer = null;
    target.mHeaderBar = null;
      target.llBottomView = null;
    target.llChatBottom = null;
    target.ivChat = null;
    target.btnBook = null;
    target.tvPriceBottom = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
  }
}
