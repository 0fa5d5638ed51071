/*
 * Drives the comment list screen. initRequest builds one GetCommentListReq from the launching
 * Intent, and each load method sets its page number and filters before handing it to
 * CommentListInteractor. The shared callback replaces or extends mCommentsList, depending on
 * whether page 1 was requested, and pushes the score, filters, labels and rows to the view. It
 * also records the checked label's total, so hasMoreItems and getPageIndex can plan the next page.
 * initRequest must run with a non-null Intent before any load call, because every load writes to
 * mReqParam.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.LevelInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.RoomType;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CommentListInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.GetCommentListReq;

import java.util.List;

public class CommentListPresenter extends BasePresenter<CommentListView>{
    /**
     * houseName
     */
    private String houseName = null;


    /**
     * Rows per page; it is sent as PageSize and used by getPageIndex to map the loaded row count
     * to the next page.
     */
    public static final int COMMENTS_PAGESIZE = 15;

    /**
     * 筛选条件(标签以及房型)
     */
    private GetCommentListReq mReqParam;

    /**
     * 服务器返回的评价列表信息，本地维护列表，当页码重新赋值为1时，变回新赋值。
     */
    public List<CommentItem> mCommentsList;

    /**
     * 当前标签过滤条件下的数据条数
     */
    public LevelInfo currentShowLevelInfo;

    private CommentListInteractor commentListInteractor;

    public CommentListPresenter(CommentListInteractor commentListInteractor) {
        this.commentListInteractor = commentListInteractor;
    }

    /**
     * True only when both the list and the checked label's info are known and fewer rows are
     * loaded than that label's Count, for example 30 loaded of 42.
     */
    public boolean hasMoreItems() {
        boolean b = false;

        if (mCommentsList != null
                && currentShowLevelInfo != null
                && mCommentsList.size() < currentShowLevelInfo.Count) {
            b = true;
        }
        return b;
    }

    public int getPageIndex() {
        // Next page to request, from the loaded row count: null or empty gives 1, 15 rows give
        // 14/15 + 2 = 2, and 16 rows give 15/15 + 2 = 3.
        return mCommentsList == null || mCommentsList.size() < 1 ? 1 : (mCommentsList.size()-1)/COMMENTS_PAGESIZE + 2;
    }

    /**
     * Reads the house name, house id, mhotelId and channel from the Intent; house id and channel
     * default to 0 when absent. The request starts at page 1 with the AH100_100 image tag code.
     */
    public void initRequest(Intent intent) {
        if (intent != null) {
            houseName = intent.getStringExtra("houseName");

            getView().renderTitle(houseName);
            long mHouseId = intent.getLongExtra("houseId", 0L);
            String mHotelId = intent.getStringExtra("mhotelId");
            int channelId = intent.getIntExtra("channelId", 0);

            mReqParam = new GetCommentListReq();
            mReqParam.HouseId = mHouseId;
            mReqParam.Channel = channelId;
            mReqParam.MhotelId = mHotelId;
            mReqParam.PageNumber = 1;
            mReqParam.PageSize = COMMENTS_PAGESIZE;
            mReqParam.TagType = TagType.AH100_100.tagCode();
        }
    }

    private final CommentListInteractor.Callback callback = new CommentListInteractor.Callback(){
        @Override
        public void onCommentListDataLoaded(CommentResp data) {
            // Results that arrive after the view has detached are dropped.
            if (isAttached()) {
                getView().hideLoading();

                if (data.CommentScore != null) {
                    getView().renderCommentInfo(getCommentsScore(data.CommentScore.Score), data.SatisfactionDesc, data.CommentScore);
                }

                getView().renderHouseFilterItems(data.RoomTypeList);
                boolean totalReload = true;

                // Page 1 replaces the list with the response list; later pages append to the
                // existing list, which must therefore already be set.
                if (1 == mReqParam.PageNumber) {
                    mCommentsList = data.comments;
                } else {
                    totalReload = false;
                    mCommentsList.addAll(data.comments);
                }
                getView().renderCommentListInfo(totalReload, mCommentsList);

                getView().renderCommentLabel(totalReload, data.LevelInfo);

                // Copies Count and LevelId from the first checked label; when no label is checked,
                // the previous value is kept.
                if (data.LevelInfo != null && data.LevelInfo.size() > 0) {
                    for (LevelInfo levelInfo : data.LevelInfo) {
                        if (levelInfo != null && levelInfo.isChecked) {
                            currentShowLevelInfo = new LevelInfo();
                            currentShowLevelInfo.Count = levelInfo.Count;
                            currentShowLevelInfo.LevelId = levelInfo.LevelId;
                            break;
                        }
                    }
                }
                getView().onLoadMoreComplete(true);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                // handleError comes from BasePresenter; the footer is then told that the load
                // failed.
                handleError(error);
                getView().onLoadMoreComplete(false);
            }
        }
    };

    public void getCommentListData(boolean isResetPageInfo) {
        if (isResetPageInfo) {
            //重置页号
            mReqParam.PageNumber = 1;
        }
        getView().showLoading();
        commentListInteractor.getCommentListData(mReqParam, callback);
    }

    /**
     * Load-more path: it shows no loading indicator, takes the page from the number of rows
     * already loaded, and keeps the current filters.
     */
    public void getCommentListDataPage() {
        mReqParam.PageNumber = getPageIndex();
        commentListInteractor.getCommentListData(mReqParam, callback);
    }

    /**
     * A new label filter restarts at page 1 and keeps the room-type filter; the room-type method
     * below likewise keeps the label filter.
     */
    public void getCommentListData(LevelInfo item) {
        mReqParam.PageNumber = 1;
        mReqParam.LevelInfo = item;
        getView().showLoading();
        commentListInteractor.getCommentListData(mReqParam, callback);
    }

    public void getCommentListDataRoomType(RoomType roomType){
        mReqParam.PageNumber = 1;
        mReqParam.RoomTypeId = roomType.RoomTypeId;
        getView().showLoading();
        commentListInteractor.getCommentListData(mReqParam, callback);
    }

    /**
     * Appends "分" (points) and styles every character before it at 30sp in orange: "4.8" becomes
     * "4.8分", with both spans covering indices 0 to 3.
     */
    private SpannableString getCommentsScore(String commentsScore) {
        SpannableString commentsScoreSpan = new SpannableString(commentsScore+"分");
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getView().getContext().getResources().getDisplayMetrics() );
        commentsScoreSpan.setSpan(new AbsoluteSizeSpan(priceTextSize,false), 0,commentsScoreSpan.length() -1 ,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        commentsScoreSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E57100")), 0, commentsScoreSpan.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentsScoreSpan;
    }
}
