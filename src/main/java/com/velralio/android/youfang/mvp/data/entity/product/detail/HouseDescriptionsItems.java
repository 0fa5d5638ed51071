/*
 * One titled paragraph of a house description; ProductDetailsResp keeps a list of these under
 * HouseDescriptions.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseDescriptionsItems implements Serializable{

    /**
     * 房源描述标题
     */
    @JSONField(name = "Title")
    public String Title;

    /**
     * 房源描述详情
     */

    @JSONField(name = "Desc")
    public String Desc;


}
