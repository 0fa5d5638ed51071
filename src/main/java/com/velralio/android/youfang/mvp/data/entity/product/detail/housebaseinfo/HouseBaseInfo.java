/*
 * Basic facts of one room type for the detail page, filled by fastjson from the annotated keys.
 * Most values, including Floor and MaxOccupancy, stay strings, so numeric use needs parsing.
 * Facilities is a flat list of DetailsFacility. NewFacilities groups facilities by category, and
 * each group has its own Facilities list. HotelId, RoomTypeId, RatePlanId and ChannelId use the
 * same keys as HouseExtendInfo in the search list.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.facility.DetailsFacility;
import com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.facility.NewFacilities;

import java.io.Serializable;
import java.util.List;

public class HouseBaseInfo implements Serializable {

    @JSONField(name = "HouseTypeCode")
    public String HouseTypeCode;

    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;

    @JSONField(name = "AreaDesc")
    public String AreaDesc;

    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    /**
     * Flat facility list without charge data; compare NewFacilities below.
     */
    @JSONField(name = "Facilities")
    public List<DetailsFacility> Facilities;

    @JSONField(name = "HouseType")
    public String HouseType;

    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;

    @JSONField(name = "Floor")
    public String Floor;

    @JSONField(name = "HotelId")
    public String HotelId;

    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;

    /**
     * Grouped form: each entry has a Type, a TypeName and its own list of Facilities items, which
     * carry charge type and amount.
     */
    @JSONField(name = "NewFacilities")
    public List<NewFacilities> NewFacilities;

    /**
     * A string, not a number; parse it before comparing against a guest count.
     */
    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;

    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;

    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;

    @JSONField(name = "BedTypeDesc")
    public String BedTypeDesc;

    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;

    @JSONField(name = "HotTags")
    public List<String> HotTags;

    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    /**
     * The only int id here; the other ids are strings.
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;

    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;

    @JSONField(name = "BedDataArray")
    public List<String> BedDataArray;
}
