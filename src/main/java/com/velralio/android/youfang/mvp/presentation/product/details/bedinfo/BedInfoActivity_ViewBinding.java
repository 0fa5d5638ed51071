/*
 * Binds BedInfoActivity's bed list and makes the close text call onBack() through a debounced
 * click listener. unbind() nulls the list, removes that listener and throws if called a second
 * time.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.bedinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class BedInfoActivity_ViewBinding implements Unbinder {
  private BedInfoActivity target;

  private View view_tv_close_bed_info;

  @UiThread
  public BedInfoActivity_ViewBinding(BedInfoActivity target) {
    // The activity window's decor view is the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BedInfoActivity_ViewBinding(final BedInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lvBedInfo = Utils.findRequiredViewAsType(source, R.id.lv_bed_data, "field 'lvBedInfo'", ListView.class);
    // tv_close_bed_info has no field; it is looked up only to receive the click.
    view = Utils.findRequiredView(source, R.id.tv_close_bed_info, "method 'onBack'");
    view_tv_close_bed_info = view;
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
    BedInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBedInfo = null;

    // Removing the listener drops the reference to the activity that the close view held through
    // it.
    view_tv_close_bed_info.setOnClickListener(null);
    view_tv_close_bed_info = null;
  }
}
