/*
 * Fetches real-name verification records and, through its default callback, turns the reply into a
 * local identity status on the Account singleton. The request is held from construction and
 * returned to BaseHandler, which parses the reply as GetAuthInfoListResponse. On success, a single
 * record's numeric state is mapped to an AuthState and then to the letter codes kept in
 * GetAuthStateResponse.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.AuthClosingInfo;
import com.velralio.android.youfang.mvp.data.repository.account.entity.AuthState;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;

public class GetAuthListHandler extends BaseHandler<GetAuthInfoListReq, GetAuthInfoListResponse> {

    GetAuthInfoListReq getAuthInfoListReq;

    public GetAuthListHandler(GetAuthInfoListReq req) {
        getAuthInfoListReq = req;
    }

    @Override
    public GetAuthInfoListReq getRequestOption() {
        return getAuthInfoListReq;
    }

    @Override
    public Class<GetAuthInfoListResponse> getResponseClazz() {
        return GetAuthInfoListResponse.class;
    }

    @Override
    public BaseCallBack<GetAuthInfoListResponse> getDefaultCallBack() {
        return new BaseCallBack<GetAuthInfoListResponse>() {
            // Errors are ignored here, so the Account fields keep whatever values they had before.
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onSuccess(GetAuthInfoListResponse response) {
                // Starts as UNDO, so an empty list, a list of two or more records, or a null
                // single entry all record the user as not yet verified.
                AuthState authState = AuthState.UNDO;
                AuthClosingInfo authClosingInfo = null;
                // Only a list of exactly one record is read. For example, IdentityState 2 parses
                // to PASSED and 1 parses to DOING.
                if (1 == CollectionUtil.size(response.VerifyClosingInfos)) {
                    authClosingInfo = response.VerifyClosingInfos.get(0);
                    if (authClosingInfo != null)
                        authState = AuthState.parse(authClosingInfo.IdentityState);
                }
                //更新本地账户的实名认证信息
                switch (authState) {
                    case UNDO:
                        Account.getInstance().setIdentityPass(GetAuthStateResponse.AUTH_STATE_UNDO);
                        break;
                    case DOING:
                        Account.getInstance().setIdentityPass(GetAuthStateResponse.AUTH_STATE_DOING);
                        break;
                    case PASSED:
                        // Name and id number are copied only in the passed case and only when a
                        // record was read. Every other state leaves them untouched.
                        if (authClosingInfo != null) {
                            Account.getInstance().setIdCardNumber(authClosingInfo.IdNumber);
                            Account.getInstance().setRealName(authClosingInfo.RealName);
                        }
                        // Stores the same letter code, "Y", that GetAuthStateHandler writes for a
                        // pass, so both paths leave Account in one format.
                        Account.getInstance().setIdentityPass(GetAuthStateResponse.AUTH_STATE_PASSED);
                        break;
                    case FAIL:
                        Account.getInstance().setIdentityPass(GetAuthStateResponse.AUTH_STATE_FAIL);
                        break;
                }
            }
        };
    }
}
