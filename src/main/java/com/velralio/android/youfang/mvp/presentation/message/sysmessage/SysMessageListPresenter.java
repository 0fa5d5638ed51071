/*
 * Loads notifications of one message type page by page for SysMessageListView. getData builds a
 * GetMessageListByTypeReq from the current account, msgType and page counter, and hands it to the
 * interactor. The shared callback renders the matching list, advances the page, and records the
 * server total. The view reads that total through getTotalNum to decide whether to load more.
 * setMsgType must be called before the first getData.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageByTypeInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;

public class SysMessageListPresenter extends BasePresenter<SysMessageListView> {

    private MessageByTypeInteractor msgInteractor;
    /**
     * Points at the next page to request. It starts at 1, is reset on refresh, and goes up by one
     * after each successful response.
     */
    private int pageIndex = 1;
    private int msgType;
    private int totalNum = 0;
    public SysMessageListPresenter(MessageByTypeInteractor msgInteractor) {
        this.msgInteractor = msgInteractor;
    }

    private MessageByTypeInteractor.MessageListByTypeCallback callback = new MessageByTypeInteractor.MessageListByTypeCallback() {
        @Override
        public void onGetMessageListByType(GetMessageListByTypeResp data) {
            // Guards against a response arriving after the view has gone, so getView() is not used
            // on a detached view.
            if (isAttached()) {
                getView().hideLoading();
                // Type 0, the order screen, reads orderListInfos. Every other type reads
                // messageVos.
                if (msgType == 0) {
                    getView().renderList(data.orderListInfos, pageIndex);
                } else {
                    getView().renderList(data.messageVos, pageIndex);
                }
                // renderList has already received the page just loaded, for example 1, so it can
                // choose replace over append. The counter then moves to 2 for the next load-more.
                pageIndex++;
                totalNum = data.Total;
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void getData(boolean isRefresh) {
        // Without a refresh, the request reuses the page counter advanced by the last successful
        // response.
        if (isRefresh) {
            pageIndex = 1;
        }
        GetMessageListByTypeReq req = new GetMessageListByTypeReq();
        req.userId = Account.getInstance().getLongUserId();
        // Customers are sent as identity 2 and all other accounts as 1.
        if (Account.getInstance().currentIsCustomer()) {
            req.CollectIdentity = 2;
        } else {
            req.CollectIdentity = 1;
        }
        req.msgType = msgType;
        req.pageIndex = pageIndex;
        // Overrides the request's default of 1000, so each page returns up to 10 items. With a
        // total of 23, that makes three pages.
        req.pageSize = 10;
        msgInteractor.getMessageListByType(req, callback);

        getView().showLoading();
    }

    public int getTotalNum() {
        return totalNum;
    }
}
