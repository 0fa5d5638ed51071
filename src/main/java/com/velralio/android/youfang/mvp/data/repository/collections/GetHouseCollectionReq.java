/*
 * Paged request for a user's collected houses, bound to CustomerApi.getCollectionInfo when it is
 * constructed. UserId, PageIndex and PageSize map to the JSON keys given in each JSONField.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.framework.netmid.request.RequestOption;

public class GetHouseCollectionReq extends RequestOption {
    @JSONField(name = "UserId")
    public long UserId;
    @JSONField(name = "PageIndex")
    public int PageIndex;
    @JSONField(name = "PageSize")
    public int PageSize;

    public GetHouseCollectionReq() {
        setHusky(CustomerApi.getCollectionInfo);
    }
}
