/*
 * One titled description section; ProductDetailsResp keeps a list of these under
 * HouseDescriptions.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseDescriptionsItems implements Serializable{
    @JSONField(name = "Title")
    public String Title;
    @JSONField(name = "Desc")
    public String Desc;
}
