/*
 * Render callbacks the order-detail presenter calls after loading: the status heading, totals,
 * cancellation note and countdown prompt.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface OrderDetailsView extends BaseView {
    void renderOrderStatus(String orderStatus, String status, String time);
    void renderOrderSum(String orderSum, String orderDiscount);
    void renderCancelPromptNote(String cancelPromptNote);
    void renderPrompt(String time);
}
