package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCommentListReq;

/**
 * 点评列表
 */
public class CommentListInteractor {

    private Callback mCallback;
    private ProductRepository mRepository;

    public CommentListInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getCommentListData(GetCommentListReq jsonObject, Callback callback) {
        // This overwrites the previous callback. Replies to earlier requests that are still
        // pending go to this newer one.
        mCallback = callback;
        mRepository.getCommentListData(jsonObject, commentListCallback);
    }

    /**
     * This shared listener reads mCallback at reply time, unlike the per-call wrappers in
     * CollectionInteractor.
     */
    private final ProductRepository.CommentListCallback commentListCallback = new ProductRepository.CommentListCallback() {
        @Override
        public void onCommentListDataLoaded(CommentResp data) {
            mCallback.onCommentListDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle e) {
            mCallback.onError(e);
        }
    };

    public interface Callback {
        void onCommentListDataLoaded(CommentResp data);

        void onError(ErrorBundle error);
    }
}
