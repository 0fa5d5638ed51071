/*
 * Request options built on RequestOption, carrying stay dates, house id and price as Strings, a
 * Questions string and a Content list of strings.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class FeedBackParam  extends RequestOption {
    @JSONField(name = "ArriveDate")
    public String ArriveDate;
    @JSONField(name = "LeaveDate")
    public String LeaveDate;
    @JSONField(name = "HouseId")
    public String HouseId;
    @JSONField(name = "HousePrice")
    public String HousePrice;
    @JSONField(name = "Questions")
    public String Questions;
    @JSONField(name = "Content")
    public ArrayList<String> Content;
    /**
     * Each new instance passes ProductAPI.saveCommentPopInfo to setHusky before any field is
     * filled, so callers only set the data fields. Content stays null until assigned.
     */
    public FeedBackParam(){
        setHusky(ProductAPI.saveCommentPopInfo);
    }
}
