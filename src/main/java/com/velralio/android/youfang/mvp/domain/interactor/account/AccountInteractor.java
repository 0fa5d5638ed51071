/*
 * Passes a landlord-info request from the caller to the repository given in the constructor, and
 * relays the repository's result or error through the interactor's own callback interface. The
 * caller then depends only on this domain-layer type. No state or logic is added beyond this
 * pass-through.
 */
package com.velralio.android.youfang.mvp.domain.interactor.account;

import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.AccountRepository;
import com.velralio.android.youfang.mvp.presentation.account.entity.GetLandlordInfoReq;

public class AccountInteractor {
    AccountRepository mRepository;

    public AccountInteractor(AccountRepository repository) {
        this.mRepository = repository;
    }

    /**
     * Each repository callback goes to the same-named method on callback. callback is not
     * null-checked before use.
     */
    public void getLandlordInfo(GetLandlordInfoReq req, final OnGetLandlordInfoCallback callback) {
        mRepository.getLandlordInfo(req, new AccountRepository.OnGetLandlordInfoCallback() {
            @Override
            public void onGetLandlordInfo(LandlordInfoList data) {
                callback.onGetLandlordInfo(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public interface OnGetLandlordInfoCallback {
        void onGetLandlordInfo(LandlordInfoList data);

        void onError(ErrorBundle error);
    }
}
