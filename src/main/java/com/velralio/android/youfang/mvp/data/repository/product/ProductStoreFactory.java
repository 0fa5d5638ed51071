/*
 * Builds the product data stores around one Context and one ICache. The first constructor takes
 * the cache from CacheDispatcher, the second accepts a supplied cache, and both store kinds share
 * it.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

/**
 * 民宿搜索数据源实现工厂
 */
public class ProductStoreFactory {
    private Context mContext;
    private ICache mCache;

    public ProductStoreFactory(Context paramContext) {
        // Keeping the application context means the factory does not hold on to a caller's
        // Activity.
        this.mContext = paramContext.getApplicationContext();
        this.mCache = CacheDispatcher.get(this.mContext);
    }

    /**
     * Uses the given cache instead of the shared one.
     */
    public ProductStoreFactory(Context paramContext, ICache cache) {
        this.mContext = paramContext.getApplicationContext();
        this.mCache = cache;
    }

    /**
     * 创建民宿搜索网络数据源实现
     */
    public ProductCloudDataStore createCloudStore() {
        // Each call creates a new store, but every store built by this factory gets the same
        // mCache.
        return new ProductCloudDataStore(mCache);
    }

    /**
     * 创建民宿搜索本地数据源实现
     */
    public ProductDiskDataStore createDiskStore() {
        return new ProductDiskDataStore(mCache);
    }
}
