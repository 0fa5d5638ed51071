/*
 * Signals a cache entry that has expired, carrying the stale response so a caller can still use
 * its data.
 */
package com.velralio.android.youfang.mvp.data.exception;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * 缓存过期
 */
public class CacheExpiredException extends CacheException {
    private BaseResp expiredData;

    public CacheExpiredException(BaseResp respSpecialHouse) {
        super();
        expiredData = respSpecialHouse;
    }

    public BaseResp getExpiredData() {
        return expiredData;
    }
}
