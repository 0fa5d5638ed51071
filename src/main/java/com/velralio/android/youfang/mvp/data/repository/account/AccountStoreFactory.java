/*
 * Builds account data stores. Each cloud store it creates is handed the same cache object given at
 * construction, and every call returns a new store.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class AccountStoreFactory
{
    private Context mContext;

    private ICache mCache;

    public AccountStoreFactory(Context context, ICache cache)
    {
        mContext = context;
        mCache = cache;
    }

    public AccountCloudDataStore createCloudStore()
    {
        return new AccountCloudDataStore(mCache);
    }
}
