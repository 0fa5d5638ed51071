/*
 * Holds one image of a listing's HouseImages list with its URL and description; it is Serializable
 * like the enclosing reply.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetalsHouseImage implements Serializable {
	@JSONField(name = "ImageUrl")
	public String ImageUrl;

	@JSONField(name = "ImageDesc")
	public String ImageDesc;
}
