/*
 * Binds a HouseRecommendHolder to its arrow image, its title bar layout and the LimitedListView of
 * recommendations, and clears all three on unbind().
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class DetailAdapter$HouseRecommendHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseRecommendHolder target;

  @UiThread
  public DetailAdapter$HouseRecommendHolder_ViewBinding(DetailAdapter.HouseRecommendHolder target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_recommend_arrow, "field 'ivArrow'", ImageView.class);
    // The field is named tlTitle while the view is the RelativeLayout rl_title; the error text
    // uses the field name as it stands.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'tlTitle'", RelativeLayout.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.ll_editors_recommend, "field 'lvRecommend'", LimitedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseRecommendHolder target = this.target;
    // A repeated unbind() throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tlTitle = null;
    target.lvRecommend = null;
  }
}
