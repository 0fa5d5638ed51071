/*
 * Common contract of the cloud and disk area-data stores: results come back through
 * onAreaDataLoaded and failures through the ErrorCallback side of AreaCallback.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

public interface ConfigDataStore {
    void getAreaData(AreaParam param, AreaCallback callback);

    interface AreaCallback extends ErrorCallback {
        void onAreaDataLoaded(AreaTreeData response);
    }
}
