/*
 * Runs cache reads and writes off the main thread and returns read results on it. get(Context)
 * lazily builds one process-wide instance over a 20 MiB directory inside the app cache dir; the
 * public constructor builds others. Every instance submits its work to one static single-thread
 * executor, so all puts and gets across instances run one at a time in submission order. Each
 * instance wraps a Cache and talks to it only through InternalCache.
 */
package com.velralio.android.youfang.mvp.data.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheDispatcher implements ICache {

    private static final String TAG = "CacheDispatcher";

    private static CacheDispatcher mCacheDispatcher;

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private static final long MIN_DISK_CACHE_SIZE = 20L * 1024 * 1024;

    private Handler handler;

    /**
     * Static, so every dispatcher shares this one thread and its ordering.
     */
    private static ExecutorService executor;

    private InternalCache mCache;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    private CacheDispatcher(Context context) {
        // Bound to the main looper, so listener callbacks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        File diskCacheDir = new File(context.getCacheDir(), "youfang-disk-cache");
        mCache = new Cache(diskCacheDir, MIN_DISK_CACHE_SIZE).internalCache;
    }

    /**
     * A dispatcher over its own directory and size, for caches other than the shared one that get
     * returns. It shares the background thread.
     */
    public CacheDispatcher(File diskCacheDir, long maxSize) {
        handler = new Handler(Looper.getMainLooper());
        mCache = new Cache(diskCacheDir, maxSize).internalCache;
    }

    /**
     * Only the first caller's context is used to build the instance; later contexts are ignored.
     */
    public static CacheDispatcher get(Context context) {
        if (mCacheDispatcher == null) {
            synchronized (CacheDispatcher.class) {
                if (mCacheDispatcher == null) {
                    mCacheDispatcher = new CacheDispatcher(context);
                }
            }
        }
        return mCacheDispatcher;
    }

    /**
     * Returns at once without reporting the result. Only an IOException that reaches this point is
     * logged.
     */
    public void putCache(final RequestOption request, final long newCacheTs, final long newMaxAge, final String response) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mCache.put(request, newCacheTs, newMaxAge, response);
                } catch (IOException e) {
                    Log.d(TAG, "putCache fail:" + e.getMessage());
                }

            }
        });
    }

    /**
     * A get queued after a put for the same request sees that put, because both run on the same
     * thread. The listener may receive null (unusable cache, miss or IOException) or a
     * CacheResponse whose code is NO_CACHE, and must handle both.
     */
    public void getCache(final RequestOption requestOption, final GetCacheListener listener) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CacheResponse response = mCache.get(requestOption);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetCache(response);
                            }
                        }
                    });
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetCache(null);
                            }
                        }
                    });
                }
            }
        });

    }
}
