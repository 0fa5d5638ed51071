/*
 * Detail section wrapping a list of HouseRecommendItem entries under the base type and title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseRecommendItem;

import java.util.List;

public class HouseRecommendData extends DetailBaseData {
    public List<HouseRecommendItem> recommendList;

    public HouseRecommendData(int type, String title) {
        super(type, title);
    }
}
