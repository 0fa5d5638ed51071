/*
 * Response that extends BaseResp with hot search entries and hot business area groups. Each group
 * holds three lists of name-and-color items plus a URL.
 */
package com.velralio.android.youfang.mvp.data.entity.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

/**
 * 
 *	接口描述：暖搜索的关键字接口
 */
public class SearchSugResp extends BaseResp {

	@JSONField(name = "HotSearchItems")
	public ArrayList<HotSearchItem> HotSearchItems;

	@JSONField(name = "HotBusinessAreas")
	public ArrayList<HotBusinessArea> HotBusinessAreas;

	/**
	 * All three lists reuse HotBusinessAreaItem, so every entry carries its own color.
	 */
	public class HotBusinessArea {
		@JSONField(name = "BusinessName")
		public  ArrayList<HotBusinessAreaItem>  BusinessName;
		@JSONField(name = "SceneryDesc")
		public  ArrayList<HotBusinessAreaItem>  SceneryDesc;
		@JSONField(name = "SalesDesc")
		public  ArrayList<HotBusinessAreaItem>  SalesDesc;

		public String Url;
	}

	/**
	 * One hot search entry: a title and the URL it leads to.
	 */
	public class HotSearchItem {
		@JSONField(name = "Title")
		public String Title;
		@JSONField(name = "Url")
		public String Url;
	}

}
