/*
 * Binds SearchHeaderView's seven fields to the views with matching ids under a root view. It
 * routes clicks on the nearby houses text and the clear history icon to the header's handlers. The
 * single-argument constructor uses the header itself as root, since its layout is inflated into
 * it. The two clicked views are kept so unbind can remove their listeners; unbind may run only
 * once.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;

public class SearchHeaderView_ViewBinding implements Unbinder {
  private SearchHeaderView target;

  /**
   * Kept only so unbind can detach its click listener after the field on the target is nulled.
   */
  private View tvSeeAroundMinsuView;

  /**
   * The clear history icon has no field on the header, so this is the only reference to it.
   */
  private View ivClearHistoryView;

  @UiThread
  public SearchHeaderView_ViewBinding(SearchHeaderView target) {
    // The header passes itself as the source, so lookups search only the layout inflated into it.
    this(target, target);
  }

  @UiThread
  public SearchHeaderView_ViewBinding(final SearchHeaderView target, View source) {
    this.target = target;

    View view;
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.taglyHistory = Utils.findRequiredViewAsType(source, R.id.tagly_history, "field 'taglyHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_around_minsu, "field 'tvSeeAroundMinsu' and method 'onClickSeeAroundMinSu'");
    target.tvSeeAroundMinsu = Utils.castView(view, R.id.tv_see_around_minsu, "field 'tvSeeAroundMinsu'", TextView.class);
    tvSeeAroundMinsuView = view;
    // Debounced, so a rapid double tap calls onClickSeeAroundMinSu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeAroundMinSu();
      }
    });
    target.llHotWords = Utils.findRequiredViewAsType(source, R.id.ll_hot_words, "field 'llHotWords'", LinearLayout.class);
    target.taglyHotWords = Utils.findRequiredViewAsType(source, R.id.tagly_hot_words, "field 'taglyHotWords'", TagFlowLayout.class);
    target.tvHotBusinessArea = Utils.findRequiredViewAsType(source, R.id.tv_label_hot_business_area, "field 'tvHotBusinessArea'", TextView.class);
    // The divider is stored as a plain View, so no type check or cast is needed, but the lookup
    // still throws if the id is missing.
    target.vLineHotBusinessArea = Utils.findRequiredView(source, R.id.v_hot_business, "field 'vLineHotBusinessArea'");
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClickClearHistory'");
    ivClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHeaderView target = this.target;
    // Nulling the target first makes a repeated unbind throw IllegalStateException rather than
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHistory = null;
    target.taglyHistory = null;
    target.tvSeeAroundMinsu = null;
    target.llHotWords = null;
    target.taglyHotWords = null;
    target.tvHotBusinessArea = null;
    target.vLineHotBusinessArea = null;

    // Listeners are removed through the kept views, because the header's own field for this view
    // was already nulled above.
    tvSeeAroundMinsuView.setOnClickListener(null);
    tvSeeAroundMinsuView = null;
    ivClearHistoryView.setOnClickListener(null);
    ivClearHistoryView = null;
  }
}
