/*
 * Connects a CancleRulesActivity to its layout. It fills the cancelList field and makes the close
 * view call close(), and unbind later drops both links.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class CancleRulesActivity_ViewBinding implements Unbinder {
  private CancleRulesActivity target;

  private View view_iv_close;

  @UiThread
  public CancleRulesActivity_ViewBinding(CancleRulesActivity target) {
    // Without a given root, lookups start at the activity window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleRulesActivity_ViewBinding(final CancleRulesActivity target, View source) {
    this.target = target;

    View view;
    target.cancelList = Utils.findRequiredViewAsType(source, R.dimen.calendar_cell_height_50, "field 'cancelList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view_iv_close = view;
    // The debounced listener drops a second click that comes in before the first is handled, so
    // one tap runs close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleRulesActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelList = null;

    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
  }
}
