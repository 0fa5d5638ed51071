/*
 * The contract a presenter uses to drive the product detail screen: rendering the list of detail
 * sections, the header image and title, the house state with its rate plan, the bottom bar, the
 * header photos and the sales tags, and setting the collect status and showing an exit dialog.
 * Extends BaseView.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;

import java.util.ArrayList;
import java.util.List;

public interface ProductDetailView extends BaseView {

    void renderDetailView(List<DetailBaseData> detailViewBeans);

    void setCollectStatus(boolean status);

    void renderHeaderView(String imgUrl, String title);

    void renderHouseState(boolean isFix, RatePlanItem ratePlanBean);

    void renderBottomView(boolean isAirBnb, int vs, String contact);

    void renderHeaderImage(List<HouseImageSummaryItem> house);

    void renderSalesTag(ArrayList<SalesTagInfo> salesTags);

    void renderExitDetailsDialog();
}
