/*
 * Presenter that forwards the sale tag list it is given, unchanged, to the ISaleTagView returned
 * by getView, with no loading or filtering.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.saletag;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;

public class SaleTagPresenter extends BasePresenter<ISaleTagView> {

    /**
     * 入口
     */
    public void initData(ArrayList<SalesTagInfo> list) {
    	getView().renderList(list);
    }

}
