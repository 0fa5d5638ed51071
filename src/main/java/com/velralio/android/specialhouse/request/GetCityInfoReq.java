/*
 * Request options carrying a city name plus a longitude and latitude, all three kept as strings.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetCityInfoReq  extends RequestOption {
	
	    private static final long serialVersionUID = 1L;

		/**
	     * 城市名称
	     */
	    public String CityName;
	    /**
	     * 经度
	     */
	    public String Lon;
	    /**
	     * 纬度
	     */
	    public String Lat;
}
