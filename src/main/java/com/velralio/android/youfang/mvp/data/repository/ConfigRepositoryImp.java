/*
 * Loads area tree data for a given area parameter, reading the factory's disk store first and
 * falling back to its cloud store when the disk read fails, then handing the tree to the caller's
 * callback. Only the cloud error is wrapped in a RepoExceptionBundle and reported; a disk error
 * just triggers the retry. The class is used as one lazily created instance from getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.config.ConfigDataStore;
import com.velralio.android.youfang.mvp.data.repository.config.ConfigStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.domain.repository.ConfigRepository;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

public class ConfigRepositoryImp implements ConfigRepository {

    private static ConfigRepositoryImp sInstance;
    private final ConfigStoreFactory mConfigStoreFactory;

    /**
     * Keeps the factory from the first call; later calls return that instance and ignore their
     * argument.
     */
    public static ConfigRepositoryImp getInstance(ConfigStoreFactory configStoreFactory) {
        if (sInstance == null) {
            sInstance = new ConfigRepositoryImp(configStoreFactory);
        }
        return sInstance;
    }

    protected ConfigRepositoryImp(ConfigStoreFactory configStoreFactory) {
        mConfigStoreFactory = configStoreFactory;
    }

    @Override
    public void getCityData() {

    }

    @Override
    public void getAdsData() {

    }

    @Override
    public void getAreaDate(final AreaParam param, final AreaCallback callback) {
        ConfigDataStore configDataStore = mConfigStoreFactory.createDiskStore();
        configDataStore.getAreaData(param, new ConfigDataStore.AreaCallback() {
            @Override
            public void onAreaDataLoaded(AreaTreeData data) {
                callback.onAreaDataLoaded(data);
            }

            @Override
            public void onError(Exception e) {
                // Any disk failure retries the same param against the cloud store instead of
                // reporting an error, and the disk exception is discarded.
                getAreaRemote(param, callback);
            }
        });
    }

    private void getAreaRemote(AreaParam param, final AreaCallback callback) {
        ConfigDataStore configDataStore = mConfigStoreFactory.createCloudStore();
        configDataStore.getAreaData(param, new ConfigDataStore.AreaCallback() {
            @Override
            public void onAreaDataLoaded(AreaTreeData data) {
                callback.onAreaDataLoaded(data);
            }

            @Override
            public void onError(Exception e) {
                // This is the last step of the chain, so this error is the one that goes to the
                // caller.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

}
