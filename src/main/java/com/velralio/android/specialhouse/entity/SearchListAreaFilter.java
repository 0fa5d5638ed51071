/*
 * Serializable area filter for a search list: id, name and numeric type.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class SearchListAreaFilter implements Serializable {
	//区域id
	public String AreaId;
	//区域名称
	public String AreaName;
	//区域类型
	public int AreaType;
}
