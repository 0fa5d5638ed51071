/*
 * Lets the payment presenter show the contact number and remember the house id for the rebook
 * link.
 */
package com.velralio.android.youfang.mvp.presentation.payment;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface PaySuccessView extends BaseView {
    void renderContactMobile(String contactMobile,long houseId);
}
