/*
 * Response body that adds one boolean, canContinuePay, to the fields inherited from BaseResp.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class ContinuePayOrderResp extends BaseResp {
    public boolean canContinuePay;
}
