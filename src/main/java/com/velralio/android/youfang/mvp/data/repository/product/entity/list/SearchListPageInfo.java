/*
 * Holds paging state for the house list: the total house count, the current page index and the
 * page size; it is Serializable, so it can travel in a Bundle.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 房屋列表翻页
 **/

public class SearchListPageInfo implements Serializable {
    @JSONField(name = "HouseCount")
    public int HouseCount;
    @JSONField(name = "PageIndex")
    public int PageIndex;
    @JSONField(name = "PageSize")
    public int PageSize;
}
