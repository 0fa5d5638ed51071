package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;

public class HomeAdapter$LandlordIdolHolder_ViewBinding implements Unbinder {
  private HomeAdapter.LandlordIdolHolder target;

  @UiThread
  public HomeAdapter$LandlordIdolHolder_ViewBinding(HomeAdapter.LandlordIdolHolder target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.iv_clear_search_condition, "field 'ivLike'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.btn_search_minsu, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.more_line, "field 'ivAvatar'", CircleImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_search, "field 'ivCover'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.rv_nav, "field 'tvDesc'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.rv_house_type, "field 'tvMark'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, com.velralio.android.specialhouse.R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.LandlordIdolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.ivLike = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.ivCover = null;
    target.tvDesc = null;
    target.tvMark = null;
    target.tvCity = null;
  }
}
