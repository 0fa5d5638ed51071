/*
 * Builds cloud-backed order stores that all share the one cache obtained when the factory is
 * constructed.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class OrderStoreFactory {

    private Context mContext;
    private ICache mCache;

    public OrderStoreFactory(Context context) {
        // Keeps the application context rather than the caller's, so the factory does not hold on
        // to an activity.
        this.mContext = context.getApplicationContext();
        mCache = CacheDispatcher.get(context);
    }

    /**
     * Create {@link OrderDataStore} from a cloud call.
     */
    public OrderCloudDataStore createCloudStore() {
        return new OrderCloudDataStore(mCache);
    }

}
