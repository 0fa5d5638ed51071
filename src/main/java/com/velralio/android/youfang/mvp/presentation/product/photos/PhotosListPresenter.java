/*
 * Presenter type for PhotosListActivity; it adds no behavior beyond BasePresenter and only calls
 * the superclass constructor.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * <p>
 * 房型图片列表
 */
public class PhotosListPresenter extends BasePresenter {

    public PhotosListPresenter() {
        super();
    }

}
