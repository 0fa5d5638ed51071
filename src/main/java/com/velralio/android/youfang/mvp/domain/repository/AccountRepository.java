/*
 * Declares the asynchronous landlord-info lookup the domain layer uses. An implementation takes a
 * request and reports back through a callback with either the list or an error bundle.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.account.entity.GetLandlordInfoReq;

public interface AccountRepository {
    void getLandlordInfo(GetLandlordInfoReq req, final OnGetLandlordInfoCallback callback);

    interface OnGetLandlordInfoCallback {
        void onGetLandlordInfo(LandlordInfoList data);

        void onError(ErrorBundle error);
    }
}
