/*
 * Requests the current user's verification status and, in its default callback, copies the status
 * code, id number and real name from the reply directly into the Account singleton. BaseHandler
 * uses getRequestOption and getResponseClazz to send the stored request and parse the reply.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;

public class GetAuthStateHandler extends BaseHandler<GetAuthStateReq, GetAuthStateResponse> {

    GetAuthStateReq getAuthStateReq;

    public GetAuthStateHandler(GetAuthStateReq req) {
        getAuthStateReq = req;
    }

    @Override
    public GetAuthStateReq getRequestOption() {
        return getAuthStateReq;
    }

    @Override
    public Class<GetAuthStateResponse> getResponseClazz() {
        return GetAuthStateResponse.class;
    }

    @Override
    public BaseCallBack<GetAuthStateResponse> getDefaultCallBack() {
        return new BaseCallBack<GetAuthStateResponse>() {
            // Failures are ignored, so Account keeps its previous values.
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onSuccess(GetAuthStateResponse response) {
                // All three fields are written without any check, so Account takes whatever the
                // reply holds, null included. The list handler, by contrast, sets name and number
                // only on a pass.
                String mIdentityPass = response.IdentityPass;
                Account.getInstance().setIdentityPass(mIdentityPass);
                Account.getInstance().setIdCardNumber(response.IdNumber);
                Account.getInstance().setRealName(response.RealName);
            }
        };
    }
}
