/*
 * Forwards each account request (authentication state, landlord info, member info and the
 * authentication list) to another AccountCustomerRepository held as the remote source, passing the
 * request and callback through unchanged. A process-wide instance is built lazily by getInstance.
 * Results and errors reach the caller only through the given BaseCallBack, and no exception is
 * wrapped here.
 */
package com.velralio.android.youfang.mvp.data.repository;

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
 * @Description 用户模块
 */
public class AccountCustomerRepositoryImpl implements AccountCustomerRepository {

    /**
     * Shared instance, created by the first getInstance call and null until then.
     */
    private static AccountCustomerRepositoryImpl INSTANCE = null;

    /**
     * Receives every call unchanged; this class adds no caching or error mapping of its own.
     */
    private final AccountCustomerRepository mRemoteDataSource;

    public AccountCustomerRepositoryImpl(AccountCustomerRepository accountRepository) {
        mRemoteDataSource = accountRepository;
    }

    /**
     * Returns the shared instance. Only the repository passed on the first call is kept, so later
     * calls ignore their argument and get the same object.
     */
    public static AccountCustomerRepositoryImpl getInstance(AccountCustomerRepository accountRepository) {
        if (INSTANCE == null) {
            INSTANCE = new AccountCustomerRepositoryImpl(accountRepository);
        }
        return INSTANCE;
    }

    @Override
    public void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> callBack) {
        mRemoteDataSource.checkAuthState(req, callBack);
    }

    @Override
    public void getLandlordInfo(GetLandlordInfoReq req, BaseCallBack<LandlordInfoList> callBack) {
        mRemoteDataSource.getLandlordInfo(req, callBack);
    }

    @Override
    public void getMemberInfo(GetMemberInfoReq req, BaseCallBack<GetMemberInfoResp> callBack) {
        mRemoteDataSource.getMemberInfo(req, callBack);
    }

    @Override
    public void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> callBack) {
        mRemoteDataSource.getAuthList(req, callBack);
    }

}
