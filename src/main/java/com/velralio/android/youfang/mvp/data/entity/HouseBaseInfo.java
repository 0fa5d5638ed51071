/*
 * Basic facts of a house as fastjson reads them: type, area, location, beds, floor, check-in
 * notes, tags and facilities, plus the hotel, room type, rate plan and channel ids that
 * HouseExtendInfo also carries. Because it is Serializable, Java serialization of an instance
 * succeeds only if the element types of its lists are serializable too.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.DetailsFacility;

import java.io.Serializable;
import java.util.List;

public class HouseBaseInfo implements Serializable {
    @JSONField(name = "HouseType")
    public String HouseType;
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "AreaDesc")
    public String AreaDesc;
    @JSONField(name = "ChannelId")
    public int ChannelId;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    /**
     * Facilities is a flat list of DetailsFacility, while NewFacilities groups items under a type
     * code and type name.
     */
    @JSONField(name = "Facilities")
    public List<DetailsFacility> Facilities;
    @JSONField(name = "HotTags")
    public List<String> HotTags;
    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;
    @JSONField(name = "LocationDesc")
    public String LocationDesc;
    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;
    /**
     * Occupancy is a string here, whereas House.MaxCheckInPeople is an int.
     */
    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;
    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "BedDataArray")
    public List<String> BedDataArray;
    @JSONField(name = "Floor")
    public String Floor;
    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;
    @JSONField(name = "NewFacilities")
    public List<NewFacilities> NewFacilities;
    @JSONField(name = "BedTypeDesc")
    public String BedTypeDesc;
    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;
    @JSONField(name = "HouseTypeCode")
    public String HouseTypeCode;
}
