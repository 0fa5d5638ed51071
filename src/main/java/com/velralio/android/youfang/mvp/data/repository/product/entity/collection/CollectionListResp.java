/*
 * Response body for the collection list, adding Total, Pages and the HouseItems list to the fields
 * inherited from BaseResp.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.collection;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CollectionListResp extends BaseResp {

    @JSONField(name = "Total")
    public int Total;
    @JSONField(name = "Pages")
    public int Pages;
    @JSONField(name = "HouseItems")
    public List<HouseItem> HouseItems;
}
