package com.velralio.android.youfang.mvp.presentation.product.map;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

/**
 * 地图模块
 *
 */
public interface DetailMapView extends BaseView {
}
