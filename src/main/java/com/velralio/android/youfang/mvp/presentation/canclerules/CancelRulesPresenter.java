/*
 * Passes the cancellation rules it is given to the view unchanged; any dropping of rules happens
 * in the adapter.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.util.List;

public class CancelRulesPresenter extends BasePresenter<CancleRuleView> {
    /**
     * 列表数据
     *
     * @param cancleRuleList
     */
    public void initData(List<CancelRulesForOrder> cancleRuleList) {
        getView().renderList(cancleRuleList);
    }
}
