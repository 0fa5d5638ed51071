/*
 * Holds one house entry mapped from JSON: id, image URL, rental type, and the daily price and room
 * descriptions, all kept as strings.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class OtherHouse {
	@JSONField(name = "HouseId")
	public String HouseId;
	@JSONField(name = "ImageUrl")
	public String ImageUrl;
	@JSONField(name = "RentalType")
	public String RentalType;
	@JSONField(name = "DailyPriceDesc")
	public String DailyPriceDesc;
	@JSONField(name = "RoomAndLobbyDesc")
	public String RoomAndLobbyDesc;
}
