/*
 * Binds the filter fragment's list and its two buttons from the given root view, and routes taps
 * on the clear and confirm buttons to the fragment's onClearClick and onClickConfirm. unbind
 * undoes every step and may be called only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class ProductFilterFragment_ViewBinding implements Unbinder {
  private ProductFilterFragment target;

  /**
   * Kept so that unbind can detach the clear button's listener. view2131296668 does the same for
   * the confirm button.
   */
  private View view2131296667;

  private View view2131296668;

  @UiThread
  public ProductFilterFragment_ViewBinding(final ProductFilterFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View because it serves both the field cast and the
    // click listener. A required lookup fails here if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_clear_filters, "field 'clearBtn' and method 'onClearClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear_filters, "field 'clearBtn'", Button.class);
    view2131296667 = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not
    // clear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_filters, "field 'confirmBtn' and method 'onClickConfirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm_filters, "field 'confirmBtn'", Button.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterFragment target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clearBtn = null;
    target.confirmBtn = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it after unbinding.
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
  }
}
