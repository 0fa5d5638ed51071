/*
 * Core facts of a house listing parsed from JSON: ids, room and bed descriptions, location, tags
 * and facilities. Counts such as MaxOccupancy and NumberOfRoom arrive as display strings, not
 * numbers, and ChannelId is the only int field. BedDataArray is declared as ArrayList rather than
 * List, so fastjson fills it with that concrete type. Facilities holds flat DetailsFacility items
 * while NewFacilities holds the same kind of data grouped by type, so a response may carry both
 * shapes.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.DetailsFacility;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseBaseInfo implements Serializable {

    // 房源编号
    @JSONField(name = "HouseId")
    public String HouseId;

    @JSONField(name = "ChannelId")
    public int ChannelId;

    // 民居图片
    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;

    // 床型描述
    @JSONField(name = "BedTypeDesc")
    public String BedTypeDesc;

    // 床数描述
    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;

    // 最多入住人数
    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;

    // 卧室数量
    @JSONField(name = "NumberOfRoom")
    public String NumberOfRoom;

    /**
     * RatePlanId, RoomTypeId, HotelId and HouseId are strings, so compare them with equals rather
     * than ==.
     */
    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    // 卫生间类型
    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;

    // 地址描述
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    // 民居区域
    @JSONField(name = "AreaDesc")
    public String AreaDesc;

    // 床品信息
    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;

    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;

    //民居类型
    @JSONField(name = "HouseType")
    public String HouseType;

    // 核心卡片房型描述
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;

    @JSONField(name = "Floor")
    public String Floor;

    /**
     * 床位数据
     */
    @JSONField(name = "BedDataArray")
    public ArrayList<String> BedDataArray;

    /**
     * 很火的数据
     */

    @JSONField(name = "HotTags")
    public List<String> HotTags;

    // 设施
    @JSONField(name = "Facilities")
    public List<DetailsFacility> Facilities;

    @JSONField(name = "HotelId")
    public String HotelId;

    @JSONField(name = "HouseTypeCode")
    public String HouseTypeCode;

    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;

    /**
     * Each group lists Facilities entries that carry charge type and value, which the flat
     * Facilities list above lacks.
     */
    @JSONField(name = "NewFacilities")
    public List<NewFacilities> NewFacilities;

}
