/*
 * Connects the fragment's @BindView fields and @OnClick methods to the views of an inflated
 * layout, and undoes that link. The constructor looks up each required view, casts it to the
 * field's type, and installs debouncing click listeners that call onLoginClick and switchIdentity.
 * The two clicked views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and can run only once per binding.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;

public class BaseMessageListFragment_ViewBinding implements Unbinder {
  private BaseMessageListFragment target;

  /**
   * Kept only so unbind can remove the login button's listener.
   */
  private View view2131230791;

  /**
   * Kept only so unbind can remove the role-switch bar's listener.
   */
  private View view2131230786;

  @UiThread
  public BaseMessageListFragment_ViewBinding(final BaseMessageListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if source lacks the id or the view has another type, so the
    // layout must contain all six ids.
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'messageListView'", FlexibleListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ly_no_message, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131230791 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_identity, "field 'llSwitchIdentity' and method 'switchIdentity'");
    target.llSwitchIdentity = Utils.castView(view, R.id.ll_switch_identity, "field 'llSwitchIdentity'", LinearLayout.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentity();
      }
    });
    target.tvSwitchIdentity = Utils.findRequiredViewAsType(source, R.id.tv_switch_identity, "field 'tvSwitchIdentity'", TextView.class);
    target.tvRedDotCount = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_count, "field 'tvRedDotCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageListFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared right after, so this
    // check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListView = null;
    target.emptyView = null;
    target.loginBtn = null;
    target.llSwitchIdentity = null;
    target.tvSwitchIdentity = null;
    target.tvRedDotCount = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
