/*
 * Connects a CollectionListActivity to its layout. The collection list, the empty-state container
 * and the login button go into fields. Taps on the login button call login() and taps on the back
 * view call back(). unbind reverses every link and throws if called twice.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.SuperListView;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  private View view_btn_login;

  private View view_iv_back;

  @UiThread
  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    // Lookups start at the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    this.target = target;

    View view;
    target.lvCollect = Utils.findRequiredViewAsType(source, R.id.lv_collection, "field 'lvCollect'", SuperListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_hint, "field 'llEmpty'", LinearLayout.class);
    // The login button is looked up once and used for both its field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view_btn_login = view;
    // Debounced: a second tap that arrives before the first is handled is dropped, so a quick
    // double tap starts login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.lvCollect = null;
    target.llEmpty = null;
    target.btnLogin = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
