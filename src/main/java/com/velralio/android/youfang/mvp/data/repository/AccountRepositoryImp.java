/*
 * Repository that passes landlord info requests to a cloud data store made by the factory. It
 * turns the store's callback into the repository's own callback and wraps any store error in a
 * RepoExceptionBundle. A single shared instance is built on first use and kept for the life of the
 * process.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.account.AccountStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.account.IAccountDataStore;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountRepository;
import com.velralio.android.youfang.mvp.presentation.account.entity.GetLandlordInfoReq;

public class AccountRepositoryImp implements AccountRepository
{
    private static AccountRepositoryImp sInstance;

    private Context mContext;

    private AccountStoreFactory mAccountStoreFactory;

    /**
     * Only the first call's context and factory are used. Later calls return the same instance and
     * ignore their arguments.
     */
    public static AccountRepositoryImp getInstance(Context context, AccountStoreFactory factory)
    {
        if (sInstance == null)
        {
            sInstance = new AccountRepositoryImp(context, factory);
        }
        return sInstance;
    }

    protected AccountRepositoryImp(Context context, AccountStoreFactory factory)
    {
        // The application context is stored rather than the one passed in, because this instance
        // outlives any single screen.
        mContext = context.getApplicationContext();
        mAccountStoreFactory = factory;
    }

    @Override
    public void getLandlordInfo(GetLandlordInfoReq req, final OnGetLandlordInfoCallback callback)
    {
        // Each call builds a new cloud store. Success data is passed through unchanged, and errors
        // are wrapped before they reach the caller.
        mAccountStoreFactory.createCloudStore().getLandlordInfo(req, new IAccountDataStore.OnGetLandlordInfoCallback()
        {
            @Override
            public void onGetLandlordInfo(LandlordInfoList data)
            {
                callback.onGetLandlordInfo(data);
            }

            @Override
            public void onError(Exception e)
            {
                callback.onError(new RepoExceptionBundle(e));
            }
        });

    }
}
