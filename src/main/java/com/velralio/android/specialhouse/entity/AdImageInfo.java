/*
 * Ad image entry parsed by fastjson, which maps capitalized JSON keys such as ImageUrl onto
 * lowercase public fields; sort stays a string.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdImageInfo implements Serializable {
	@JSONField(name = "ImageUrl")
    public String imageUrl;
    @JSONField(name = "Description")
    public String description;
	@JSONField(name = "Title")
	public String title;
	@JSONField(name = "Url")
	public String url;
	@JSONField(name = "Sort")
	public String sort;
}
