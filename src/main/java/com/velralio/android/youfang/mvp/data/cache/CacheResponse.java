/*
 * Holds the result of one cache lookup: a status code (NO_CACHE, CACHE_EXPIRED or CACHE_NORMAL)
 * and the cached body, which Cache sets to null for NO_CACHE.
 */
package com.velralio.android.youfang.mvp.data.cache;

public class CacheResponse {

    /**
     * 没有缓存
     */
    public final static int NO_CACHE = 0;
    /**
     * 缓存已过期
     */
    public final static int CACHE_EXPIRED = 1;
    /**
     * 正常缓存
     */
    public final static int CACHE_NORMAL = 2;

    public CacheResponse(int responseCode, String response) {
        this.responseCode = responseCode;
        this.response = response;
    }

    /**
     * Public and mutable, so listeners read the fields directly.
     */
    public int responseCode;
    public String response;

    @Override
    public String toString() {
        return "CacheResponse{" +
                "responseCode=" + responseCode +
                ", response='" + response + '\'' +
                '}';
    }
}
