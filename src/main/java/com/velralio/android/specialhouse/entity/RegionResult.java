/*
 * Holds a region read from JSON, where capitalised keys map onto differently named fields.
 * Equality is defined by comparing the toString renderings, so equals and toString must change
 * together.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RegionResult {
	// 地点Id
	@JSONField(name = "RegionId")
	public String regjionId;
	// 地点名称
	@JSONField(name = "RegionNameCn")
	public String regionNameCn;
	// 地点父Id
	@JSONField(name = "ParentId")
	public String parentId;
	// 地点父节点名称
	@JSONField(name = "ParentNameCn")
	public String parentNameCn;
	// 地点类型
	@JSONField(name = "RegionType")
	public int regionType;
	// 地点名称全描述
	@JSONField(name = "ComposedName")
	public String composedName;

    @Override
    public boolean equals(Object o) {
        if(o != null) {
            if(this == o) {
                return true;
            } else if (o instanceof  RegionResult) {
                RegionResult rr = (RegionResult) o;
                // Two results are equal when their toString outputs match, which means all six
                // fields match as text; for example, two objects with the same ids and names but
                // regionType 1 and 2 are unequal.
                if(rr.toString().equals(this.toString())) {
                   return true;
                }

            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "RegionResult{" +
                "regjionId='" + regjionId + '\'' +
                ", regionNameCn='" + regionNameCn + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentNameCn='" + parentNameCn + '\'' +
                ", regionType=" + regionType +
                ", composedName='" + composedName + '\'' +
                '}';
    }
}
