/*
 * Carries one page of recommended houses and its paging data, parsed by fastjson on top of the
 * shared BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class ChatRecommendListResp extends BaseResp {

    @JSONField(name = "PageIndex")
    public int PageIndex;

    @JSONField(name = "PageSize")
    public int PageSize;

    /**
     * Total is read as a long, unlike the int page fields.
     */
    @JSONField(name = "Total")
    public long Total;

    @JSONField(name = "HouseItems")
    public List<ChatRecommendListItem> HouseItems;
}
