/*
 * Extends BaseResp with unread counts as longs; without JSONField names, key matching relies on
 * the field names as written.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class FetchUnReadMsgCountResp extends BaseResp{
    //房东消息数量
    public long LandlordMsgCount;
    //租客消息数量
    public long TenantMsgCount;
    //总数量
    public long count;

}
