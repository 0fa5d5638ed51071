/*
 * Carries out the account repository operations by sending each request over the network through a
 * BaseHandler and passing the caller's callback to execute. The auth state and auth list calls use
 * dedicated handler classes, whose default callbacks also write the result into the Account
 * singleton. The landlord info and member info calls build anonymous handlers inline, which only
 * supply the request and the class that the reply is parsed into.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;

public class AccountCustomerRemoteDataSource implements AccountCustomerRepository {
    private ICache mCache;

    public AccountCustomerRemoteDataSource(ICache cache) {
        this.mCache = cache;
    }


    @Override
    public void checkAuthState(GetAuthStateReq req, final BaseCallBack<GetAuthStateResponse> publicCallBack) {
        // GetAuthStateHandler adds its own default callback, which copies the status, id number
        // and real name into Account. publicCallBack is handed to execute alongside it.
        new GetAuthStateHandler(req).execute(publicCallBack);
    }

    @Override
    public void getLandlordInfo(final GetLandlordInfoReq req, BaseCallBack<LandlordInfoList> publicCallback) {
        // The anonymous handler captures the final req parameter and names LandlordInfoList as the
        // parse target. It does not override getDefaultCallBack, so whatever BaseHandler provides
        // applies.
        BaseHandler<GetLandlordInfoReq, LandlordInfoList> baseHandler = new BaseHandler<GetLandlordInfoReq, LandlordInfoList>() {
            @Override
            public GetLandlordInfoReq getRequestOption() {
                return req;
            }

            @Override
            public Class<LandlordInfoList> getResponseClazz() {
                return LandlordInfoList.class;
            }
        };
        baseHandler.execute(publicCallback);
    }

    @Override
    public void getMemberInfo(final GetMemberInfoReq req, final BaseCallBack<GetMemberInfoResp> publicCallback) {
        BaseHandler<GetMemberInfoReq, GetMemberInfoResp> baseHandler = new BaseHandler<GetMemberInfoReq, GetMemberInfoResp>() {
            @Override
            public GetMemberInfoReq getRequestOption() {
                return req;
            }

            @Override
            public Class<GetMemberInfoResp> getResponseClazz() {
                return GetMemberInfoResp.class;
            }

            // Returning null means this handler adds no default handling of its own, unlike the
            // two auth handlers.
            @Override
            public BaseCallBack<GetMemberInfoResp> getDefaultCallBack() {
                return null;
            }
        };
        baseHandler.execute(publicCallback);
    }

    @Override
    public void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> publicCallBack) {
        // The default callback of GetAuthListHandler derives one AuthState from the returned
        // records and stores the matching letter code in Account.
        new GetAuthListHandler(req).execute(publicCallBack);
    }


}
