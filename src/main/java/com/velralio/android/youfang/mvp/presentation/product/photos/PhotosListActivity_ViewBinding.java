/*
 * Connects a PhotosListActivity to its views: the constructor looks up the required views under
 * the given root, stores the list in the activity's lvPhopos field and sends debounced back-button
 * clicks to onBackClick, and unbind clears both again. The one-argument constructor uses the
 * activity's window decor view as the root, so the activity's content must already be set. A
 * missing view, or one of the wrong type, makes the lookup throw an exception that names the field
 * or method.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class PhotosListActivity_ViewBinding implements Unbinder {
  private PhotosListActivity target;

  private View view_left_back_iv;

  @UiThread
  public PhotosListActivity_ViewBinding(PhotosListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosListActivity_ViewBinding(final PhotosListActivity target, View source) {
    this.target = target;

    View view;
    target.lvPhopos = Utils.findRequiredViewAsType(source, R.id.bt_online, "field 'lvPhopos'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_back_iv, "method 'onBackClick'");
    view_left_back_iv = view;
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
    PhotosListActivity target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPhopos = null;

    view_left_back_iv.setOnClickListener(null);
    view_left_back_iv = null;
  }
}
