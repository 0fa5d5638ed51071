/*
 * Passes account requests for auth state, landlord info, member info and the auth list straight to
 * an injected AccountCustomerRepository. It implements the same interface as its delegate, so
 * either can stand where an AccountCustomerRepository is expected. Each call forwards the caller's
 * request and BaseCallBack unchanged, so results and errors reach the caller through whatever the
 * delegate does with that callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;

/**
 * 用户中心信息相关交互层
 */

public class AccountCustomerInteractor implements AccountCustomerRepository {

    /**
     * Set only in the constructor; if it is null, every forwarding method throws
     * NullPointerException.
     */
    AccountCustomerRepository accountRepositoryNew;

    public AccountCustomerInteractor(AccountCustomerRepository accountRepositoryNew) {
        this.accountRepositoryNew = accountRepositoryNew;
    }

    @Override
    public void checkAuthState(GetAuthStateReq checkAuthStateReq, BaseCallBack<GetAuthStateResponse> callback) {
        // Arguments pass through as given; no validation or mapping happens at this layer.
        accountRepositoryNew.checkAuthState(checkAuthStateReq,callback);
    }

    @Override
    public void getLandlordInfo(GetLandlordInfoReq request, BaseCallBack<LandlordInfoList> callback) {
        accountRepositoryNew.getLandlordInfo(request,callback);
    }

    @Override
    public void getMemberInfo(GetMemberInfoReq memberInfoReq, BaseCallBack<GetMemberInfoResp> callBack) {
        accountRepositoryNew.getMemberInfo(memberInfoReq,callBack);
    }

    @Override
    public void getAuthList(GetAuthInfoListReq getAuthInfoListReq, BaseCallBack<GetAuthInfoListResponse> callback) {
        accountRepositoryNew.getAuthList(getAuthInfoListReq,callback);
    }
}
