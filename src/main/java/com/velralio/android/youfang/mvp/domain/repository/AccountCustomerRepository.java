/*
 * Declares the account-side data operations: a tenant's profile, a batch query, a real-name
 * authentication check and a landlord's profile. Every method returns void and takes a generic
 * BaseCallBack typed with its response. Results therefore reach the caller only through that
 * callback, rather than through the dedicated nested callback interfaces that the other
 * repositories here define.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;

/**
 * getMemberInfo's response type is imported from the specialhouse entity package, while every
 * other request and response here comes from this module's account entities.
 */
public interface AccountCustomerRepository {
    /**
     *  获取租客个人资料
     * @param mGetMemberInfoReq
     * @param callback
     */
    void getMemberInfo(GetMemberInfoReq mGetMemberInfoReq, BaseCallBack<GetMemberInfoResp> callback);

    /**
     * 批量查询
     * @param req
     * @param callback
     */
    void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> callback);

    /**
     * 检测实名认证态
     * @param req
     * @param callback
     */
    void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> callback);
    /**
     * 获取房东资料
     * @param mGetLandlordInfoReq
     * @param callback
     */
    void getLandlordInfo(GetLandlordInfoReq mGetLandlordInfoReq, BaseCallBack<LandlordInfoList> callback);
}
