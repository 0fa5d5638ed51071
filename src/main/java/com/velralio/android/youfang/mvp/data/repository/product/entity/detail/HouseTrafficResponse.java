/*
 * Traffic text and landmark position for a house, on top of BaseResp's error fields. The
 * coordinates arrive as Strings and are not parsed here.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class HouseTrafficResponse extends BaseResp {
    @JSONField(name = "HouseTrafficIntro")
    public String HouseTrafficIntro;
    @JSONField(name = "HouseLandmarkLat")
    public String HouseLandmarkLat;
    @JSONField(name = "HouseLandmarkLon")
    public String HouseLandmarkLon;
    @JSONField(name = "HouseLandmarkDesc")
    public String HouseLandmarkDesc;
    public boolean isSameCity;
}
