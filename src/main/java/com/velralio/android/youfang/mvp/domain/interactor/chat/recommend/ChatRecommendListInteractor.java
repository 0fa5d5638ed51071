/*
 * Requests the chat recommendation list from the chat repository and relays the response or error
 * to the caller through this interactor's own callback interface. A new adapter is made per call
 * and forwards values unchanged, so the interactor keeps no per-request state.
 */
package com.velralio.android.youfang.mvp.domain.interactor.chat.recommend;

import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ChatRepository;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;

public class ChatRecommendListInteractor {
    private ChatRepository mRepository;

    public ChatRecommendListInteractor(ChatRepository repository) {
        mRepository = repository;
    }

    public interface IChatRecommendListCallback {

        void onGetRecommendList(ChatRecommendListResp recommendList);

        void onError(ErrorBundle errorBundle);
    }

    public void getRecommendList(GetChatRecommendListParam param, final IChatRecommendListCallback callback) {
        // The caller's callback is captured here; if the repository never calls back, the caller
        // hears nothing either.
        mRepository.getRecommendList(param, new ChatRepository.IChatRecommendListCallback() {
            @Override
            public void onGetRecommendList(ChatRecommendListResp recommendList) {
                callback.onGetRecommendList(recommendList);
            }


            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }
}
