/*
 * A home-page section carrying one StoryInfo; the constructor leaves both storyInfo and nav null.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.StoryInfo;

/**
 * 故事信息
 *
 */

public class StoryInfoData extends HomeDataBase {

    public StoryInfo storyInfo;

    public StoryInfoData(int type, String title) {
        super(type, title);
    }
}
