/*
 * Fetches member info and real-name authentication state through the account interactor and pushes
 * the results to the attached HomePageView. Each request is sent only when hasInternet() returns
 * true, and each success callback checks isAttached() before touching the view. The latest auth
 * response is kept in mGetAuthStateResponse, which the activity reads directly to choose where an
 * auth tap leads.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class HomePagePresenter extends BasePresenter<HomePageView> {
    AccountCustomerInteractor accountInteractor;
    GetAuthStateResponse mGetAuthStateResponse;

    public HomePagePresenter(AccountCustomerInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    void checkAuthState() {
        if (hasInternet()) {
            GetAuthStateReq getAuthStateReq = new GetAuthStateReq();
            getAuthStateReq.Uid = Account.getInstance().getLongUserId();
            accountInteractor.checkAuthState(getAuthStateReq, new BaseCallBack<GetAuthStateResponse>() {
                @Override
                public void onSuccess(GetAuthStateResponse response) {
                    // Stored before the isAttached check, so the activity can still use the latest
                    // state even when the callback arrived while the view was detached.
                    mGetAuthStateResponse = response;
                    String mIdentityPass = response.IdentityPass;
                    String mIdentityPassDesc = response.IdentityPassDecription;
                    if (isAttached()) {
                        // Y, N, A and E each map to one view callback. Any other value leaves the
                        // status row as it was, though the response is still stored.
                        if ("Y".equals(mIdentityPass)) {
                            getView().onAuthPassed(mIdentityPassDesc);
                        } else if ("N".equals(mIdentityPass)) {
                            getView().onAuthFail(mIdentityPassDesc, response.Message);
                        } else if ("A".equals(mIdentityPass)) {
                            getView().onAuthDoing(mIdentityPassDesc);
                        } else if ("E".equals(mIdentityPass)) {
                            getView().onNotAuth(mIdentityPassDesc);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    void getMemberInfo() {
        if (hasInternet()) {
            GetMemberInfoReq req = new GetMemberInfoReq();
            // The request carries the cached access token, with TagType set to 0.
            req.AccessToken = Account.getInstance().getAccessToken();
            req.TagType = 0;
            accountInteractor.getMemberInfo(req, new BaseCallBack<GetMemberInfoResp>() {
                @Override
                public void onSuccess(GetMemberInfoResp response) {
                    if (isAttached()) {
                        getView().renderMemberInfo(response);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }
}
