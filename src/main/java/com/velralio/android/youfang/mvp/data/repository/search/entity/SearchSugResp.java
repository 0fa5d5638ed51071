/*
 * Extends BaseResp with two lists read by fastjson: hot search entries, each a title and URL, and
 * HotBusinessArea groups.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

/**
 * 搜索-sug response
 */
public class SearchSugResp extends BaseResp {

    public class HotSearchItem {
        @JSONField(name = "Title")
        public String Title;
        @JSONField(name = "Url")
        public String Url;

    }

    /**
     * Has no initializer, so it stays null when the response carries no HotSearchItems key.
     */
    @JSONField(name = "HotSearchItems")
    public ArrayList<HotSearchItem> HotSearchItems;
    @JSONField(name = "HotBusinessAreas")
    public ArrayList<HotBusinessArea> HotBusinessAreas;
}
