/*
 * Builds order-list data stores. The cache comes from CacheDispatcher once, at construction, and
 * is shared by every store made here. Each createCloudStore call returns a new cloud store wired
 * to that same cache.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class OrderListStoreFactory {

    private Context mContext;

    private ICache mCache;

    public OrderListStoreFactory(Context context) {
        mContext = context.getApplicationContext();
        mCache = CacheDispatcher.get(context);
    }

    public OrderListCloudDataStore createCloudStore() {
        return new OrderListCloudDataStore(mCache);
    }



}
