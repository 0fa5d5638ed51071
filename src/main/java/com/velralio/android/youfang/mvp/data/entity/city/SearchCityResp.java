/*
 * Extends BaseResp with a list of region search hits read from "RegionResponseData", each hit
 * carrying ids, Chinese names, a composed name and a numeric type.
 */
package com.velralio.android.youfang.mvp.data.entity.city;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class SearchCityResp extends BaseResp{
    @JSONField(name="RegionResponseData")
    public List<SearchCityRespItem> RegionResponseData;

    /**
     * A non-static inner class, so each instance belongs to an enclosing SearchCityResp and code
     * outside needs an outer instance to create one; the JSONField names map capitalized keys such
     * as "RegionId" onto the fields, here regjionId.
     */
    public class SearchCityRespItem {
        @JSONField(name="ParentId")
        public String parentId;
        @JSONField(name="RegionId")
        public String regjionId;
        @JSONField(name="RegionNameCn")
        public String regionNameCn;
        @JSONField(name="ParentNameCn")
        public String parentNameCn;
        @JSONField(name="ComposedName")
        public String composedName;
        @JSONField(name="RegionType")
        public int regionType;
    }
}
