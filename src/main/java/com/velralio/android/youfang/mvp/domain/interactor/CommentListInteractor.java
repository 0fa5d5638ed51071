/*
 * Fetches a comment list from ProductRepository for a GetCommentListReq and relays the CommentResp
 * or ErrorBundle to the caller's Callback through a per-call adapter.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCommentListReq;

/**
 * 点评列表
 */
public class CommentListInteractor {

    /**
     * Set only in the constructor and used by every getCommentListData call.
     */
    private ProductRepository mRepository;

    public CommentListInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getCommentListData(GetCommentListReq jsonObject, final Callback callback) {
        // Each request replies to the callback it was made with.
        mRepository.getCommentListData(jsonObject, new ProductRepository.CommentListCallback() {
            @Override
            public void onCommentListDataLoaded(CommentResp data) {
                // The response is forwarded as received, with no transformation in this layer.
                callback.onCommentListDataLoaded(data);
            }

            @Override
            public void onError(ErrorBundle e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Implemented by callers; onError receives the repository's ErrorBundle unchanged.
     */
    public interface Callback {
        void onCommentListDataLoaded(CommentResp data);

        void onError(ErrorBundle error);
    }
}
