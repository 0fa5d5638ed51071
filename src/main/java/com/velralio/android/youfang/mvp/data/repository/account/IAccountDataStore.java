/*
 * Contract for account data sources. getLandlordInfo returns a landlord info list through the
 * nested callback, which takes its error method from ErrorCallback.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.presentation.account.entity.GetLandlordInfoReq;

public interface IAccountDataStore
{
    interface OnGetLandlordInfoCallback extends ErrorCallback
    {
        void onGetLandlordInfo(LandlordInfoList data);
    }

    void getLandlordInfo(GetLandlordInfoReq req, OnGetLandlordInfoCallback callback);
}
