/*
 * A home-page section of browsed or ordered items, storing the given view-model list as passed,
 * without a copy.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import java.util.List;

public class BrowsedProductData extends HomeDataBase {

  public BrowsedProductData(int type, String title, List<BrowsedModuleViewModel> data) {
    super(type, title);
    this.browsedModuleViewModelList = data;
  }

  public List<BrowsedModuleViewModel> browsedModuleViewModelList;
}
