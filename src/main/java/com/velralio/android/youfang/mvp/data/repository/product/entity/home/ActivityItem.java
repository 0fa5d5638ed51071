/*
 * One promotional activity with content, id, title and link, all strings; HomeData and
 * OperationsResp both use it in their activity lists.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ActivityItem implements Serializable {
    @JSONField(name = "ActivityContent")
    public String ActivityContent;
    @JSONField(name = "ActivityId")
    public String ActivityId;
    @JSONField(name = "ActivityTitle")
    public String ActivityTitle;
    @JSONField(name = "ActivityURL")
    public String ActivityURL;
}
