/*
 * Pages through the recommend list for the current account. initList builds a fresh parameter
 * object with page size 15 and the user id, then fetches page 0, and later getList(false) calls
 * reuse that object. Each response is stored for the view's Total check, and PageIndex advances
 * only after rows render, so the page just shown decides replace or append.
 */
package com.velralio.android.youfang.mvp.presentation.chat.recommend;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.recommend.ChatRecommendListInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetChatRecommendListParam;

/**
 * 推荐房源列表页 Presenter
 */

public class ChatRecommendListPresenter extends BasePresenter<IChatRecommendListView> {

    //单页数量
    public static final int PAGE_SIZE = 15;

    private ChatRecommendListInteractor interactor;

    public ChatRecommendListPresenter(ChatRecommendListInteractor interactor) {
        this.interactor = interactor;
    }

    private ChatRecommendListResp mRecommendListResp;// 请求结果

    private GetChatRecommendListParam mParam;


    public ChatRecommendListResp getRecommendListResp() {
        return mRecommendListResp;
    }

    /**
     * Must run before getList, which reads mParam without creating it.
     */
    public void initList() {
        mParam = new GetChatRecommendListParam();
        mParam.PageSize = PAGE_SIZE;
        mParam.LandlordId = Account.getInstance().getUserId();
        getList(true);
    }

    public void getList(boolean isFirstPage) {
        if (isFirstPage) {
            mParam.PageIndex = 0;
            getView().showLoading();
        }
        interactor.getRecommendList(mParam, callback);
    }

    private ChatRecommendListInteractor.IChatRecommendListCallback callback = new ChatRecommendListInteractor
            .IChatRecommendListCallback() {
        @Override
        public void onGetRecommendList(ChatRecommendListResp data) {
            mRecommendListResp = data;
            if (isAttached()) {
                // PageIndex 0 marks the first page, so the view replaces its rows; e.g. after two
                // pages PageIndex is 2 and rows are appended.
                getView().renderList(data.HouseItems, mParam.PageIndex == 0);
                mParam.PageIndex++;
            }
            getView().hideLoading();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(errorBundle);
            }
        }
    };
}
