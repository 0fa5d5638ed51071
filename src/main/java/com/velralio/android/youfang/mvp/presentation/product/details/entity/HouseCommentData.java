/*
 * Detail section holding one Comment object, with the section type and title stored by
 * DetailBaseData.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.comment.Comment;

public class HouseCommentData extends DetailBaseData {
    public Comment houseComment;

    public HouseCommentData(int type, String title) {
        super(type, title);
    }
}
