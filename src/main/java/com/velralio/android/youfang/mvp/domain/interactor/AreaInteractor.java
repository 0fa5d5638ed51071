/*
 * Loads area tree data for an AreaParam from ConfigRepository and relays the result or error
 * through one shared adapter to the caller's Callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ConfigRepository;

/**
 * 获取区域信息
 */

public class AreaInteractor {
    private Callback mCallback;
    private ConfigRepository mRepository;

    public AreaInteractor(ConfigRepository repository) {
        mRepository = repository;
    }

    public void getAreaData(AreaParam param, Callback callback) {
        // The callback is kept in a field rather than captured per call. A reply that arrives
        // after a newer getAreaData call therefore goes to that newer callback.
        mCallback = callback;
        mRepository.getAreaDate(param, areaCallback);
    }

    /**
     * Created once per interactor and reused for every request; it reads mCallback at delivery
     * time.
     */
    private final ConfigRepository.AreaCallback areaCallback = new ConfigRepository.AreaCallback() {
        @Override
        public void onAreaDataLoaded(AreaTreeData data) {
            mCallback.onAreaDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle e) {
            mCallback.onError(e);
        }
    };

    public interface Callback {
        void onAreaDataLoaded(AreaTreeData data);

        void onError(ErrorBundle error);
    }
}
