/*
 * Holds one promotion entry parsed by fastjson from the house list response; isNotEmpty reports
 * whether it has both its text and its link.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 活动信息
 **/

public class ActivityInfoItem {
    @JSONField(name = "ActivityContent")
    public String ActivityContent;
    @JSONField(name = "ActivityIcon")
    public String ActivityIcon;
    @JSONField(name = "ActivityURL")
    public String ActivityURL;

    /**
     * Returns false when ActivityContent or ActivityURL is null or empty; ActivityIcon is not
     * checked, so an entry without an icon still counts.
     */
    public boolean isNotEmpty() {
        return !(TextUtils.isEmpty(ActivityContent) || TextUtils.isEmpty(ActivityURL));
    }
}
