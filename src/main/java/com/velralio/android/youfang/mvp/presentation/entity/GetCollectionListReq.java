/*
 * Paged request for a user's collection list: UserId plus PageIndex and PageSize, both 0 until
 * set, sent under keys of the same names. The constructor hands ProductAPI.getCollectionList to
 * setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取收藏列表
 */
public class GetCollectionListReq extends RequestOption{

    /** 用户ID **/
    @JSONField(name = "UserId")
    public String UserId;

    /** 页码 **/
    @JSONField(name = "PageIndex")
    public int PageIndex;

    /** 一页显示条数 **/
    @JSONField(name = "PageSize")
    public int PageSize;


    public GetCollectionListReq() {
        setHusky(ProductAPI.getCollectionList);
    }


}
