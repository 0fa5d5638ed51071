/*
 * Static entry points for ICache instances, each passing its arguments unchanged to the matching
 * DefaultCacheImpl.get overload. Callers choose the default location or a custom directory given
 * as a String or a File, with or without size and count limits.
 */
package com.velralio.android.youfang.mvp.data.cache;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.impl.DefaultCacheImpl;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

import java.io.File;

public class CacheFactory {
    public static ICache getDefaultCacheInstance(Context context) {
        return DefaultCacheImpl.get(context);
    }

    public static ICache getCustomerCache(Context context, String customerCacheDir) {
        return DefaultCacheImpl.get(context, customerCacheDir);
    }

    public static ICache getCustomerCache(Context context, String customerCacheDir,long max_size,int max_count) {
        return DefaultCacheImpl.get(context, customerCacheDir,max_size,max_count);
    }

    public static ICache getCustomerCache(Context context, File cacheDir) {
        return DefaultCacheImpl.get(context, cacheDir);
    }

    /**
     * Limits given without a directory go with the default location; how max_size and max_count
     * are enforced is left to DefaultCacheImpl.
     */
    public static ICache getCustomerCache(Context context, long max_size, int max_count) {
        return DefaultCacheImpl.get(context, max_size, max_count);
    }

    public static ICache getCustomerCache(Context context, File cacheDir, long max_size, int max_count) {
        return DefaultCacheImpl.get(context, cacheDir, max_size, max_count);
    }
}
