/*
 * JSON payload, mapped by fastjson, that holds one City under the key CityInfo.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AreaParam {
    @JSONField(name = "CityInfo")
    public City CityInfo;
}
