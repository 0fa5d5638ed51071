/*
 * Holds one region record mapped from JSON, with string ids and names for the region and its
 * parent, a V4 id pair, a composed name and two integer type codes. The fields are private and
 * fastjson reaches them through annotated accessors. The show type is the exception: its accessors
 * have no annotation, and its getter turns the stored code into a label.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RegionResponseData {
	private String composedName;

	private String regionIdV4;
	/**
	 * This field starts uppercase and its key is ParentIdV4, while the matching region key is
	 * regionIdV4, so the two V4 keys differ in case.
	 */
	private String ParentIdV4;

	private String regionId;
	private String regionNameCn;
	private String parentId;
	private String parentNameCn;

	private int regionType;

	private int regionShowType;

	@JSONField(name = "composedName")
	public String getComposedName() {
		return composedName;
	}

	@JSONField(name = "composedName")
	public void setComposedName(String composedName) {
		this.composedName = composedName;
	}

	@JSONField(name = "regionIdV4")
	public String getRegionIdV4() {
		return regionIdV4;
	}

	@JSONField(name = "regionIdV4")
	public void setRegionIdV4(String regionIdV4) {
		this.regionIdV4 = regionIdV4;
	}

	@JSONField(name = "ParentIdV4")
	public String getParentIdV4() {
		return ParentIdV4;
	}

	@JSONField(name = "ParentIdV4")
	public void setParentIdV4(String parentIdV4) {
		ParentIdV4 = parentIdV4;
	}

	@JSONField(name = "regionId")
	public String getRegionId() {
		return regionId;
	}

	@JSONField(name = "regionId")
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	@JSONField(name = "regionNameCn")
	public String getRegionNameCn() {
		return regionNameCn;
	}

	@JSONField(name = "regionNameCn")
	public void setRegionNameCn(String regionNameCn) {
		this.regionNameCn = regionNameCn;
	}

	@JSONField(name = "parentId")
	public String getParentId() {
		return parentId;
	}

	@JSONField(name = "parentId")
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@JSONField(name = "parentNameCn")
	public String getParentNameCn() {
		return parentNameCn;
	}

	@JSONField(name = "parentNameCn")
	public void setParentNameCn(String parentNameCn) {
		this.parentNameCn = parentNameCn;
	}

	@JSONField(name = "regionType")
	public int getRegionType() {
		return regionType;
	}

	@JSONField(name = "regionType")
	public void setRegionType(int regionType) {
		this.regionType = regionType;
	}

	/**
	 * Turns the stored int into a label: 0 gives 城市, 1 gives 行政区, 2 gives 商圈, and 3 or any other
	 * value gives 景区. An absent key leaves the field at 0, so the result is 城市.
	 */
	public String getRegionShowType() {
		return regionShowType == 0 ? "城市"
				: regionShowType == 1 ? "行政区"
						: regionShowType == 3 ? "景区"
								: regionShowType == 2 ? "商圈" : "景区";
	}

	public void setRegionShowType(int regionShowType) {
		this.regionShowType = regionShowType;
	}
}
