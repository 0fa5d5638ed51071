/*
 * Holds one configurable option entry, filled by fastjson through annotated setters. TypeId,
 * OptionValue and OrderValue are ints, and DeleteFlag is a boxed Byte that is null when the key is
 * absent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OptionConfig {
	private int TypeId;
	private int OptionValue;
	private String OptionName;
	private String Remark;
	/**
	 * A boxed value, so unboxing a missing flag to byte throws NullPointerException; compare with
	 * equals or check for null first.
	 */
	private Byte DeleteFlag;
	/**
	 * Reads 0 when absent, so options without it all share the same position value.
	 */
	private int OrderValue;

	/**
	 * 父级目录
	 */
	public int getTypeId() {
		return TypeId;
	}

	@JSONField(name = "TypeId")
	public void setTypeId(int typeId) {
		this.TypeId = typeId;
	}

	/**
	 * 本级的code
	 */
	public int getOptionValue() {
		return OptionValue;
	}

	@JSONField(name = "OptionValue")
	public void setOptionValue(int optionValue) {
		this.OptionValue = optionValue;
	}

	/**
	 * 名称
	 */
	public String getOptionName() {
		return OptionName;
	}

	@JSONField(name = "OptionName")
	public void setOptionName(String optionName) {
		this.OptionName = optionName;
	}

	/**
	 * 简介
	 */
	public String getRemark() {
		return Remark;
	}

	@JSONField(name = "Remark")
	public void setRemark(String remark) {
		this.Remark = remark;
	}

	/**
	 * 标识
	 */
	public Byte getDeleteFlag() {
		return DeleteFlag;
	}

	@JSONField(name = "DeleteFlag")
	public void setDeleteFlag(Byte deleteFlag) {
		this.DeleteFlag = deleteFlag;
	}

	/**
	 * 显示顺序
	 */
	public int getOrderValue() {
		return OrderValue;
	}

	@JSONField(name = "OrderValue")
	public void setOrderValue(int orderValue) {
		this.OrderValue = orderValue;
	}

}
