/*
 * Reply holding the verification records. GetAuthListHandler uses a record only when the list has
 * exactly one entry.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetAuthInfoListResponse extends BaseResp {
    public List<AuthClosingInfo> VerifyClosingInfos;
}
