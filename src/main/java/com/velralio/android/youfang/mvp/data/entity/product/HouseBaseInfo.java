/*
 * Core detail-page facts about a listing: the cover picture, house type, location and area texts,
 * occupancy, bed and bathroom descriptions, and check-in notes. It also holds the ids that link
 * the listing to a certified hotel, room type and rate plan. Most values are ready-made display
 * strings, while ChannelId is an int. Facilities come in two shapes: a flat DetailsFacility list
 * and a grouped NewFacilities list in which each group holds its own Facilities.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.DetailsFacility;

import java.io.Serializable;
import java.util.List;

public class HouseBaseInfo implements Serializable {
    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;

    @JSONField(name = "HouseType")
    public String HouseType;
    @JSONField(name = "HouseTypeCode")
    public String HouseTypeCode;
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    @JSONField(name = "AreaDesc")
    public String AreaDesc;
    @JSONField(name = "HotTags")
    public List<String> HotTags;

    /**
     * The flat facility list; NewFacilities below holds the grouped form.
     */
    @JSONField(name = "Facilities")
    public List<DetailsFacility> Facilities;
    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;
    @JSONField(name = "BedTypeDesc")
    public String BedTypeDesc;
    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;
    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;
    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;
    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;

    /**
     * 楼层描述，如：4/18层
     */
    @JSONField(name = "Floor")
    public String Floor;

    /**
     * 认证酒店Id
     */
    @JSONField(name = "HotelId")
    public String HotelId;

    /**
     * 认证房型Id
     */
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    /**
     * 认证价格计划Id
     */
    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    /**
     * 认证渠道类型：1-艺龙；2-携程
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;

    /**
     * Bed details as a list of plain strings, kept apart from BedTypeDesc and NumberOfBedDesc.
     */
    @JSONField(name = "BedDataArray")
    public List<String> BedDataArray;

    /**
     * A string here, while House and OtherHouse keep RentalType as an int.
     */
    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;

    @JSONField(name = "NewFacilities")
    public List<NewFacilities> NewFacilities;
}
