/*
 * ButterKnife view binding for SearchEmptyView: the constructor looks up rv_search_empty_container
 * in the source view and assigns it to rvEmptyView, and unbind clears that field.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class SearchEmptyView_ViewBinding implements Unbinder {
  private SearchEmptyView target;

  @UiThread
  public SearchEmptyView_ViewBinding(SearchEmptyView target) {
    // The target itself serves as the root view searched for the RecyclerView.
    this(target, target);
  }

  @UiThread
  public SearchEmptyView_ViewBinding(SearchEmptyView target, View source) {
    this.target = target;

    target.rvEmptyView = Utils.findRequiredViewAsType(source, R.id.rv_search_empty_container, "field 'rvEmptyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEmptyView target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmptyView = null;
  }
}
