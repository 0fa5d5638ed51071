/*
 * Request for city lists. Type carries one or more of the TYPE_ codes below, and ImageSize and
 * SaleChannel are optional extras.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class NewGetCityListReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * Type的值按照下边的1、2、3指定返回对应的信息正常 必须传
     */
    @JSONField(name = "Type")
    public List<Integer> Type;

    /**
     * 1   返回所有城市正常,与境内外城市无关
     * 2	返回热门城市正常,与境内外城市无关
     * 相同的城市，返回的Type取值返回的信息相同
     * 多值表示都需要返回
     */
    public static final int TYPE_RETURN_ALL_CITY = 1;
    /**
     * The TYPE_ constants are the codes placed in Type; for example, Type = [1, 2] asks for all
     * cities and hot cities in one call.
     */
    public static final int TYPE_RETURN_HOT_CITY = 2;
    public static final int TYPE_SEARCH_PAGE_CITY = 3;
    public static final int TYPE_RETURN_ALL_DESTINATION = 11;
    public static final int TYPE_RETURN_ALL_HOT_DESTINATION = 12;

    /**
     * 非必传，海外城市图片尺寸
     */
    @JSONField(name = "ImageSize")
    public int ImageSize;

    /**
     * 非必传，运营渠道，默认0 1 酒店 2 公寓农家 3 攻略  0
     */
    @JSONField(name = "SaleChannel")
    public String SaleChannel;

}
