/*
 * Fills LodgerRulesActivity's WebView and header title fields from its window and routes the
 * header back button to onClickBack. unbind clears both fields and the listener, and a second call
 * throws because target is already null.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class LodgerRulesActivity_ViewBinding implements Unbinder {
  private LodgerRulesActivity target;

  private View backView;

  @UiThread
  public LodgerRulesActivity_ViewBinding(LodgerRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodgerRulesActivity_ViewBinding(final LodgerRulesActivity target, View source) {
    this.target = target;

    View view;
    target.webviewRules = Utils.findRequiredViewAsType(source, R.id.webview_rules, "field 'webviewRules'", WebView.class);
    // The shared header title id is bound to headView so the activity can set its own title text.
    target.headView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'headView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickBack.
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
    LodgerRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing the fields stops the activity from keeping views after unbinding.
    target.webviewRules = null;
    target.headView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
