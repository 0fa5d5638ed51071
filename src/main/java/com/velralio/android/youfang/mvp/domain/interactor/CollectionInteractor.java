/*
 * Forwards favourites operations (listing, adding and deleting collected items) to
 * ProductRepository. Each repository callback is adapted to a matching interface declared here.
 * Listing hands back a CollectionListResp, while add and delete report only completion or an
 * ErrorBundle. Each call creates its own adapter, so overlapping requests reply to their own
 * callbacks.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;

public class CollectionInteractor {
    private ProductRepository mRepository;

    public CollectionInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getCollectionListData(GetCollectionListReq jsonObject, final CollectionListCallback callback) {
        mRepository.getCollectionList(jsonObject, new ProductRepository.CollectionListCallback() {
            @Override
            public void onGetCollectionDataLoaded(CollectionListResp data) {
                // The repository's onGetCollectionDataLoaded maps onto onCollectionListDataLoaded,
                // and the data object is forwarded as received.
                callback.onCollectionListDataLoaded(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void getAddCollectData(CollectionParam jsonObject, final AddCollectCallback callback) {
        mRepository.getAddCollectStatus(jsonObject, new ProductRepository.AddCollectCallback() {
            @Override
            public void onAddCollectDataLoaded() {
                // Success carries no payload; the caller learns only that the add completed.
                callback.onAddCollectStatusDataLoaded();
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void getDeleteCollectData(DeleteCollectionParam jsonObject, final DeleteCollectCallback callback) {
        mRepository.getDeleteCollectStatus(jsonObject, new ProductRepository.DeleteCollectCallback() {
            @Override
            public void onDeleteCollectDataLoaded() {
                // As with adding, completion is signalled without data, and failures arrive as the
                // repository's ErrorBundle unchanged.
                callback.onDeleteCollectStatusDataLoaded();
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Callers implement these interfaces instead of ProductRepository's, so only the adapters
     * above refer to the repository's callback types.
     */
    public interface CollectionListCallback {
        void onCollectionListDataLoaded(CollectionListResp data);

        void onError(ErrorBundle error);
    }

    public interface AddCollectCallback {
        void onAddCollectStatusDataLoaded();

        void onError(ErrorBundle error);
    }

    public interface DeleteCollectCallback {
        void onDeleteCollectStatusDataLoaded();

        void onError(ErrorBundle error);
    }
}
