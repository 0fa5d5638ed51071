/*
 * Request options for a city list, choosing which kinds of city to return and an image size.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class NewGetCityListReq extends RequestOption {
    private static final long serialVersionUID = 1L;

	/**
     * 类型列表：0、用户定位城市;1、反查城市等可供用户选择的一级城市等，可多选，不输入按照经纬度及其城市等数据均返回处理
     */
    public List<String> Type;
    /**
     * Stays 0 unless set before the request is sent.
     */
    public int ImageSize;
}
