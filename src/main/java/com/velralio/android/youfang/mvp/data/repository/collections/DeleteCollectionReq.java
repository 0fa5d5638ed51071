/*
 * Request to remove one house from a user's collection, bound to CustomerApi.deleteCollectionInfo
 * when it is constructed.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteCollectionReq extends RequestOption {
    public String UserId;
    public long HouseId;
    public int Index;

    public DeleteCollectionReq() {
        setHusky(CustomerApi.deleteCollectionInfo);
    }
}
