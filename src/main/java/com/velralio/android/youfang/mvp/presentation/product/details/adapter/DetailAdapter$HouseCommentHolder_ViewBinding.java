package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class DetailAdapter$HouseCommentHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseCommentHolder target;

  @UiThread
  public DetailAdapter$HouseCommentHolder_ViewBinding(DetailAdapter.HouseCommentHolder target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvScore'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_comment_rate, "field 'tvRate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCount'", TextView.class);
    target.lvCommentTags = Utils.findRequiredViewAsType(source, R.id.lv_comment_tags, "field 'lvCommentTags'", LimitedListView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.comment_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvRate = null;
    target.tvCount = null;
    target.lvCommentTags = null;
    target.llRootView = null;
  }
}
