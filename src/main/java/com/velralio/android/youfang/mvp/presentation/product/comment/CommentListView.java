package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.text.SpannableString;

import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentScore;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.LevelInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.RoomType;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * Callbacks the presenter drives after each comment-list response or error.
 */
public interface CommentListView extends BaseView{

    /**
     * 渲染评价相关数据
     * @param commentsScore 评分
     * @param satisfaction 满意率
     * @param commentScore 评分信息
     */
    void renderCommentInfo(SpannableString commentsScore, String satisfaction, CommentScore commentScore);

    /**
     * 渲染标签筛选数据
     * @param totalReload true 重新加载， false 加载更多
     * @param labels 标签
     */
    void renderCommentLabel(boolean totalReload, List<LevelInfo> labels);

    /**
     * 渲染房型筛选数据
     * @param roomTypes 房型列表
     */
    void renderHouseFilterItems(List<RoomType> roomTypes);

    /**
     * 渲染列表信息
     * @param totalReload true 重新加载所有控件，false 加载分页
     * @param commentItems 信息列表
     */
    void renderCommentListInfo(boolean totalReload, List<CommentItem> commentItems);

    /**
     * 加载更多完成
     * @param loadMoreStatus 加载是否成功
     */
    void onLoadMoreComplete(boolean loadMoreStatus);

    /**
     * Receives the "houseName" intent extra, which may be null.
     */
    void renderTitle(String title);
}
