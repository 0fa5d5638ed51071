/*
 * Fills the three view fields of HomePageOthersActivity from the window's view tree and routes the
 * header back button's clicks to its onClickBack method. Each required lookup fails with a message
 * naming the field or method when its view id is missing. unbind reverses this by nulling the
 * fields and removing the listener, and it may be called only once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

public class HomePageOthersActivity_ViewBinding implements Unbinder {
  private HomePageOthersActivity target;

  private View backView;

  @UiThread
  public HomePageOthersActivity_ViewBinding(HomePageOthersActivity target) {
    // Uses the activity's decor view as the root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageOthersActivity_ViewBinding(final HomePageOthersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and the string names the field in the
    // error raised when the view is missing or of the wrong type.
    target.lvOtherHouse = Utils.findRequiredViewAsType(source, R.id.lv_other_house, "field 'lvOtherHouse'", ObservableListView.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.lytCommonHead = Utils.findRequiredViewAsType(source, R.id.lyt_common_head, "field 'lytCommonHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is cleared first, which makes
    // any later unbind call throw.
    HomePageOthersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.lvOtherHouse = null;
    target.ivBackTop = null;
    target.lytCommonHead = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
