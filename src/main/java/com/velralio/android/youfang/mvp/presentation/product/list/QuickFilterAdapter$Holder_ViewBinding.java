/*
 * Fills the quick-filter row holder's layout and two text fields from its item view, and nulls
 * them again on unbind, which may be called only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class QuickFilterAdapter$Holder_ViewBinding implements Unbinder {
  private QuickFilterAdapter.Holder target;

  @UiThread
  public QuickFilterAdapter$Holder_ViewBinding(QuickFilterAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so binding fails if the layout is missing one of these
    // ids or uses a different view class for it.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ly_quick_filter, "field 'linearLayout'", LinearLayout.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_quick_filter, "field 'tvItem'", TextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tv_quick_filter_pp, "field 'tvPP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickFilterAdapter.Holder target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvItem = null;
    target.tvPP = null;
  }
}
