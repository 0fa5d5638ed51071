/*
 * Holds the order id and the user id for cancelling an order.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CancelOrderRequest extends RequestOption {
    public String OrderId;
    public Long UserId;
}
