/*
 * Carries a single gorderId for the urge-order call.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class UrgeOrderResponse extends RequestOption {
    public String gorderId;
}
