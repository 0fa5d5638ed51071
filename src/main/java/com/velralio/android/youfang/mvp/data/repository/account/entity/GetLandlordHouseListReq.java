/*
 * Paged request for one landlord's houses, tied to CustomerApi.getLandlordHousesList in its
 * constructor.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

public class GetLandlordHouseListReq extends RequestOption {

    private static final long serialVersionUID = -1677965199443610633L;

    public long LandlordId;

    /**
     * Page size and page index are sent as set. Both are 0 if the caller never assigns them.
     */
    public int PageSize;

    public int PageIndex;


    public GetLandlordHouseListReq() {
        super();
        this.setHusky(CustomerApi.getLandlordHousesList);
    }


}
