/*
 * A home-page activity section holding a list of NavigationItems; its constructor sets no
 * navigation item and leaves activityList null.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.List;

/**
 * 首页活动
 *
 */

public class ActivityBannerData extends HomeDataBase {
  public List<NavigationItem> activityList;

  public ActivityBannerData(int type, String title) {
    super(type, title);
  }
}
