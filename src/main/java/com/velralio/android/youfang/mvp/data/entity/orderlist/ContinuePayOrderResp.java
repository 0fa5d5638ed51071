/*
 * Reply that tells whether an unpaid order may still be paid; canContinuePay has no annotation, so
 * it is bound by its field name and is false when absent.
 */
package com.velralio.android.youfang.mvp.data.entity.orderlist;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class ContinuePayOrderResp extends BaseResp {

    /**
     * 是否可继续支付 true:可继续支付 false:不可以继续支付
     */

    public boolean canContinuePay;

}
