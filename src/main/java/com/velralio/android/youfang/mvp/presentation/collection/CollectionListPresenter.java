/*
 * Turns collection interactor callbacks into view calls and keeps the paging request, the server
 * total and the position of the pending delete. initParam must run before getData. getData(true)
 * resets to page 1, and each successful load renders with the current page index and then advances
 * it. Callbacks do nothing once the view is detached.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import android.content.Context;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.CollectionListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.HouseItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCollectionListReq;

import java.util.Date;
import java.util.List;

public class CollectionListPresenter extends BasePresenter<CollectionListView> {
    private CollectionInteractor interactor;
    private Context mContext;

    private GetCollectionListReq collectionListReq;
    /**
     * Total from the last list response, lowered by one after each successful delete; the activity
     * reads it for load-more and the empty state.
     */
    private int totalNum = 0;
    /**
     * Position passed to the latest deleteCollection call, handed back to the view when the delete
     * succeeds.
     */
    private int deletePos = 0;

    public CollectionListPresenter(Context context, CollectionInteractor interactor) {
         this.mContext = context;
        this.interactor = interactor;
    }

    public void initParam() {
        collectionListReq = new GetCollectionListReq();
        collectionListReq.PageSize = 20;
        collectionListReq.UserId = Account.getInstance().getUserId();

    }

    public void getData(boolean isResetPageInfo) {
        // The loading indicator shows only for a reset; load-more relies on the list's own footer.
        if (isResetPageInfo) {
            collectionListReq.PageIndex = 1;
            getView().showLoading();
        }
        interactor.getCollectionListData(collectionListReq, callback);
    }

    public int getTotalNum() {
        return totalNum;
    }

    private final CollectionInteractor.CollectionListCallback callback = new CollectionInteractor
            .CollectionListCallback() {
        @Override
        public void onCollectionListDataLoaded(CollectionListResp collectionListResp) {
            if (isAttached()) {
                getView().hideLoading();
                totalNum = collectionListResp.Total;
                handleCollectTime(collectionListResp.HouseItems);
                getView().renderList(collectionListResp.HouseItems, collectionListReq.PageIndex);
                // Advanced after rendering, so the first load renders page 1 and leaves index 2;
                // on error it stays, so a retry asks for the same page.
                collectionListReq.PageIndex++;
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(errorBundle);
            }
        }
    };

    /**
     * CollectionTime is taken as epoch milliseconds by Date(long), and the year-month pattern
     * makes every item from one month share a label.
     */
    private void handleCollectTime(List<HouseItem> houseItems) {
        if (YouFangUtils.isNotEmpty(houseItems)) {
            for (HouseItem houseItem : houseItems) {
                houseItem.collectTimeDesc = "收藏于" +  DateTimeUtils.formatDateByPattern(new
                        Date(houseItem.CollectionTime), "yyyy年MM月");
            }
        }
    }

    private final CollectionInteractor.DeleteCollectCallback deleteCollectionCallback = new
            CollectionInteractor.DeleteCollectCallback() {
        @Override
        public void onDeleteCollectStatusDataLoaded() {
            if (isAttached()) {
                getView().hideLoading();
                // The total drops before removeList runs, because removeList checks it to choose
                // between the empty view and a reload.
                totalNum--;
                getView().removeList(deletePos);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(errorBundle);
            }
        }
    };

    /**
     * The position is stored before the request is sent, because the success callback reads it
     * back.
     */
    public void deleteCollection(int deletePos, long houseId) {
        this.deletePos = deletePos;
        getView().showLoading();
        DeleteCollectionParam collectionParam = new DeleteCollectionParam();
        collectionParam.HouseId = houseId;
        collectionParam.UserId = Account.getInstance().getUserId();
        interactor.getDeleteCollectData(collectionParam, deleteCollectionCallback);
    }
}
