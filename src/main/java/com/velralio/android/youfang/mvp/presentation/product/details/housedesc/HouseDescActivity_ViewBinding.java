/*
 * Binds a HouseDescActivity: lvHouseDesc is found by the id lv_house_desc, and a tap on empty_view
 * calls onBack. Both lookups are required, so a layout missing either id makes construction throw.
 * unbind releases the field and the click listener, and throws if it is called a second time.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.housedesc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class HouseDescActivity_ViewBinding implements Unbinder {
  private HouseDescActivity target;

  private View view_empty_view;

  @UiThread
  public HouseDescActivity_ViewBinding(HouseDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDescActivity_ViewBinding(final HouseDescActivity target, View source) {
    this.target = target;

    View view;
    target.lvHouseDesc = Utils.findRequiredViewAsType(source, R.id.lv_house_desc, "field 'lvHouseDesc'", ListView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onBack'");
    view_empty_view = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap calls onBack once.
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
    HouseDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHouseDesc = null;

    view_empty_view.setOnClickListener(null);
    view_empty_view = null;
  }
}
