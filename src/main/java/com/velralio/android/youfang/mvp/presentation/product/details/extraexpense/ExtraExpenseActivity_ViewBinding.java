/*
 * Connects an ExtraExpenseActivity to its layout. The constructor stores the extra-charge list in
 * lvExtraExpense and sends clicks on the empty view to onBack. unbind clears the field and the
 * listener, and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.extraexpense;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class ExtraExpenseActivity_ViewBinding implements Unbinder {
  private ExtraExpenseActivity target;

  private View view_empty_view;

  @UiThread
  public ExtraExpenseActivity_ViewBinding(ExtraExpenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraExpenseActivity_ViewBinding(final ExtraExpenseActivity target, View source) {
    this.target = target;

    View view;
    // The id (lv_extra_charge) and the field name (lvExtraExpense) differ, so searching the code
    // for one will not find the other.
    target.lvExtraExpense = Utils.findRequiredViewAsType(source, R.id.lv_extra_charge, "field 'lvExtraExpense'", ListView.class);
    // A tap on the empty view, not on a back button, closes the page through onBack.
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onBack'");
    view_empty_view = view;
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
    ExtraExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExtraExpense = null;

    view_empty_view.setOnClickListener(null);
    view_empty_view = null;
  }
}
