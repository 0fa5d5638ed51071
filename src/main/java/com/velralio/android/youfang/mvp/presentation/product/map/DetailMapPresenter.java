package com.velralio.android.youfang.mvp.presentation.product.map;

import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * Presenter of the house map page. The page draws its map and routes itself, so nothing is
 * loaded here.
 */
public class DetailMapPresenter extends BasePresenter<DetailMapView> {
}
