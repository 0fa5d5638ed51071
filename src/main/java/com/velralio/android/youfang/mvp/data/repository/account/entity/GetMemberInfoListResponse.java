/*
 * Reply that maps each user id to that member's record, parsed as GetMemberInfoResp.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;

import java.util.Map;

public class GetMemberInfoListResponse extends BaseResp {

    public Map<Long, GetMemberInfoResp> MemberInfoList;
}
