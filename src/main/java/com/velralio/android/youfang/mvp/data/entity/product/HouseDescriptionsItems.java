/*
 * One titled description section; the JSONField annotation above the blank line still applies to
 * Title.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseDescriptionsItems implements Serializable {
    @JSONField(name = "Title")

    public String Title;

    @JSONField(name = "Desc")
    public String Desc;
}
