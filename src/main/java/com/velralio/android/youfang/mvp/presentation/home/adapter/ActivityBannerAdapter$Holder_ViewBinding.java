/*
 * Fills and clears the image field of an ActivityBannerAdapter.Holder. The constructor looks up
 * the required iv_img view inside the given item view and stores it in the holder. unbind drops
 * both that view and the holder reference.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class ActivityBannerAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityBannerAdapter.Holder target;

  @UiThread
  public ActivityBannerAdapter$Holder_ViewBinding(ActivityBannerAdapter.Holder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBannerAdapter.Holder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
