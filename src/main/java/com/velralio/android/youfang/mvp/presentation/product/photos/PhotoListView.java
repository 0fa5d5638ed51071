package com.velralio.android.youfang.mvp.presentation.product.photos;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * Define the view model methods of detail photo.
 */

public interface PhotoListView extends BaseView{
    /**
     * Receives the category list. When there is an all tab, it comes first.
     */
    void renderPhotoList(List<HouseImageSummaryItem> data);
}
