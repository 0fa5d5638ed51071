/*
 * Every overload ends in get(Context, File, long, int). That method turns the directory into its
 * absolute path and sends the shared cache's own directory to CacheDispatcher.get. For any other
 * path it looks the path up in a static map guarded by its own lock, creating a CacheDispatcher on
 * first use. Directory names given as strings are resolved under context.getCacheDir().
 */
package com.velralio.android.youfang.mvp.data.cache.impl;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk caches of string responses. get(Context) is the app's shared cache (CacheDispatcher.get);
 * the other overloads give one cache per directory, kept for the life of the process. A
 * directory is always opened by one cache only.
 */
public class DefaultCacheImpl {

    /**
     * 20 MiB, the same limit as the shared cache.
     */
    private static final long DEFAULT_MAX_SIZE = 20L * 1024 * 1024;

    private static final int DEFAULT_MAX_COUNT = Integer.MAX_VALUE;

    /**
     * The directory of the shared cache, see CacheDispatcher.
     */
    private static final String SHARED_DIR = "youfang-disk-cache";

    private static final String DEFAULT_CUSTOM_DIR = "youfang-custom-cache";

    /**
     * Keyed by absolute path and never cleared, so each cache stays open for the life of the
     * process.
     */
    private static final Map<String, ICache> mInstanceMap = new HashMap<String, ICache>();

    public static ICache get(Context context) {
        return CacheDispatcher.get(context);
    }

    public static ICache get(Context context, String cacheDir) {
        return get(context, new File(context.getCacheDir(), cacheDir), DEFAULT_MAX_SIZE, DEFAULT_MAX_COUNT);
    }

    public static ICache get(Context context, String cacheDir, long max_size, int max_count) {
        return get(context, new File(context.getCacheDir(), cacheDir), max_size, max_count);
    }

    public static ICache get(Context context, File cacheDir) {
        return get(context, cacheDir, DEFAULT_MAX_SIZE, DEFAULT_MAX_COUNT);
    }

    public static ICache get(Context context, long max_size, int max_count) {
        // Always uses the fixed custom directory, so every call of this overload shares one cache,
        // and only the size of the first call counts.
        return get(context, new File(context.getCacheDir(), DEFAULT_CUSTOM_DIR), max_size, max_count);
    }

    /**
     * The size limit is applied by DiskLruCache, which evicts the least recently used entries.
     * DiskLruCache has no entry count limit, so max_count is not applied. The first call for a
     * directory fixes its size.
     */
    public static ICache get(Context context, File cacheDir, long max_size, int max_count) {
        String key = cacheDir.getAbsolutePath();
        // The shared directory goes to CacheDispatcher.get instead of a new CacheDispatcher, and
        // the requested size is ignored in that case.
        if (key.equals(new File(context.getCacheDir(), SHARED_DIR).getAbsolutePath())) {
            return get(context);
        }
        // The lock makes the check and the put one step, so two threads asking for one directory
        // get the same cache.
        synchronized (mInstanceMap) {
            ICache cache = mInstanceMap.get(key);
            if (cache == null) {
                cache = new CacheDispatcher(cacheDir, max_size);
                mInstanceMap.put(key, cache);
            }
            return cache;
        }
    }
}
