/*
 * Request for the house home-page data, bound to the product API's home-page endpoint. Its url()
 * override does not send the object itself; it builds a reduced map of its fields, turns it into
 * JSON, encrypts it and appends it as a single req query parameter.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.cache.ICustomKey;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.framework.netmid.process.ProcessUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 房源首页
 */
public class GetHomeDataReq extends RequestOption implements ICustomKey  {
    /**
     * 当前城市
     */
    @JSONField(name = "CurrentCity")
    public City CurrentCity;
    /**
     * 选择城市
     */
    @JSONField(name = "CityInfo")
    public City CityInfo;
    /**
     * 入住日期
     */
    @JSONField(name = "CheckInDate")
    public String CheckInDate;
    /**
     * 离店日期
     */
    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;
    /**
     * 活动码
     */
    @JSONField(name = "ActivityCode")
    public String ActivityCode;
    @JSONField(name = "Uid")
    public long Uid;

    public GetHomeDataReq() {
        setHusky(ProductAPI.houseHomePageData);
    }

    @Override
    public String url() {
        Map<String, Object> map = new HashMap<>();
        // Only the selected city's ItemId is sent, wrapped in a fresh City with an empty second
        // argument, and CurrentCity is never put in the map. CityInfo must be set before url()
        // runs, or this dereference fails.
        City tempCityInfo  = new City(CityInfo.ItemId,"");
        map.put("CityInfo", tempCityInfo);
        map.put("CheckInDate",CheckInDate);
        map.put("CheckOutDate",CheckOutDate);
        map.put("ActivityCode",ActivityCode);
        map.put("Uid", this.Uid);

        // The map is serialized rather than this object, so only these five keys reach the
        // payload.
        String memberData = JSONObject.toJSONString(map);

        final String action = getHusky().getName();
        // The JSON text is replaced by ProcessUtils.encryptByKey output, using the key
        // RsaSupportManager returns for this request.
        memberData = ProcessUtils.encryptByKey(memberData, RsaSupportManager.getAesKey(this));
        // The result is the endpoint URL, then the action name, then req= holding the URL-encoded
        // encrypted text, so reserved characters in it are escaped.
        return getHusky().getUrl() + action + String.format("?req=%1$s", URLEncoder.encode(memberData));
    }
}
