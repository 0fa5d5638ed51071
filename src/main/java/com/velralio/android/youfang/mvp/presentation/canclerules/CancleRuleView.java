/*
 * View contract for the cancellation rules screen; CancleRulesActivity implements it.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.util.List;

public interface CancleRuleView extends BaseView {
    void renderList(List<CancelRulesForOrder> cancelRules);
}
