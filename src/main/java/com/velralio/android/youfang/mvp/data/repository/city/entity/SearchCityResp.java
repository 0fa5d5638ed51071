/*
 * Response for a city search. The matches arrive under RegionResponseData as a list of items. Each
 * item names a destination and the region it belongs to, with a composed display name and numeric
 * type codes.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class SearchCityResp extends BaseResp {
    @JSONField(name = "RegionResponseData")
    public List<SearchCityRespItem> RegionResponseData;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing SearchCityResp.
     * Its field names are lowerCamel, and each JSONField maps one to the PascalCase key in the
     * payload.
     */
    public class SearchCityRespItem {
        @JSONField(name = "ComposedName")
        public String composedName;//": "亚丁-亚丁-稻城-甘孜",
        @JSONField(name = "DestinationId")
        public String destinationId;//": "CN^030017^^^^",
        @JSONField(name = "DestinationName")
        public String destinationName;//": "亚丁",
        @JSONField(name = "DestinationType")
        public int destinationType;//": 4,
        @JSONField(name = "IsDestination")
        public boolean isDestination;//": false,
        @JSONField(name = "ParentId")
        public String parentId;//": "moLWgq",
        @JSONField(name = "ParentNameCn")
        public String parentNameCn;//": null,
        @JSONField(name = "RegionId")
        public String regionId;//": "moLWgq",
        @JSONField(name = "RegionNameCn")
        public String regionNameCn;//": "北京",
        @JSONField(name = "RegionType")
        public int regionType;//": 0

    }
}
