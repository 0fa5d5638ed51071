/*
 * Holds the basic facts of a listing, bound by fastjson to public fields. Every scalar, including
 * the codes and MaxOccupancy, is a string, so numeric use needs parsing. BedDataArray and
 * Facilities are lists, and each is null when its key is absent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HouseBaseInfo {

	/**
	 * AreaDesc : 50-79平米 BathroomTypeDesc : 合用 BedTypeDesc : 0 HouseTypeCode :
	 * 100079 NumberOfBedDesc : 0 RentalTypeCode : 100567 RoomAndLobbyDesc : 5/3
	 * 5室3厅 CheckInIntro : 入住：凭有效证件入住 MaxOccupancy : 6 BedDataArray :
	 * Facilities :
	 */
	@JSONField(name = "AreaDesc")
	public String AreaDesc;
	@JSONField(name = "BathroomTypeDesc")
	public String BathroomTypeDesc;
	@JSONField(name = "BedTypeDesc")
	public String BedTypeDesc;
	@JSONField(name = "HouseTypeCode")
	public String HouseTypeCode;
	@JSONField(name = "NumberOfBedDesc")
	public String NumberOfBedDesc;
	@JSONField(name = "RentalTypeCode")
	public String RentalTypeCode;
	@JSONField(name = "RoomAndLobbyDesc")
	public String RoomAndLobbyDesc;
	@JSONField(name = "CheckInIntro")
	public String CheckInIntro;
	/**
	 * Read as a string, so comparing it against a guest count means parsing it first.
	 */
	@JSONField(name = "MaxOccupancy")
	public String MaxOccupancy;
	@JSONField(name = "BedDataArray")
	public List<String> BedDataArray;
	@JSONField(name = "Facilities")
	public List<DetailsFacility> Facilities;
}
