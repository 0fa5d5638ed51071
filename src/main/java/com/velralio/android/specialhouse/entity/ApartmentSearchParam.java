/*
 * Holds the query for an apartment list search and turns it into JSON through fastjson annotations
 * whose key names match the field names. The constructor picks default stay dates, and the getters
 * feed serialization, with dates going out as yyyy-MM-dd strings. Three non-serialized methods
 * rewrite groups of fields at once: setFilterCondition copies a FilterCondition in,
 * clearFilterCondition puts those same fields back to their cleared values, and setKeywordPara
 * reshapes the location fields from a chosen keyword. The public fields and the setters write the
 * same state, so either can be used before the object is serialized.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.AppConstants;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class ApartmentSearchParam implements Serializable {
    /**
     * Values for OrderBy; ORDERBY_RECOMMEND is the default, and every branch of setKeywordPara
     * sets OrderBy back to it.
     */
    public static final int ORDERBY_RECOMMEND = 1;
    public static final int ORDERBY_PRICE = 2;
    public static final int ORDERBY_PRICE_DESC = 3;
    public static final int ORDERBY_DISTANCE = 4;


    public String AreaId;
    public int AreaType;
    public String CityName;
    public String CityID;
    public String AreaName;

    public int Radius;
    public int HighestPrice;
    public int LowestPrice;
    public int MemberLevel;
    public double Longitude;
    public double Latitude;
    /**
     * Results per page default to 15; PageIndex starts at the int default of 0.
     */
    public int PageSize = 15;
    public int PageIndex;


    /**
     * Kept as Calendar objects but serialized as date strings by getCheckInDate and
     * getCheckOutDate.
     */
    public Calendar CheckInDate;
    public Calendar CheckOutDate;

    public int OrderBy = ORDERBY_RECOMMEND;
    public boolean IsPosition;
    public String UserId;

    public String IntelligentSearchText;

    //筛选条件
    public List<Integer> RentalType;
    /**
     * Start values match FilterCondition.DEFAULT_BED_MIN (0) and DEFAULT_PEOPLE_MIN (1), which are
     * the values clearFilterCondition restores.
     */
    public short NumberOfBeds = 0;
    public short NumberOfPeople = 1;
    public int ImageSize;


    public ApartmentSearchParam() {
        CheckInDate = CalendarUtils.getCalendarInstance();
        CheckOutDate = CalendarUtils.getCalendarInstance();
        // Before 06:00 the stay spans the day before and the day after: at 02:00 on the 10th,
        // check-in is the 9th and check-out is the 11th.
        if (CheckInDate.get(Calendar.HOUR_OF_DAY) < 6) {
            CheckInDate.add(Calendar.DAY_OF_MONTH, -1);
            CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Fresh instances, so check-in is the current day and check-out is
            // AppConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS days later.
            CheckInDate = CalendarUtils.getCalendarInstance();
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DAY_OF_MONTH, AppConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
        }
    }


    @JSONField(name = "CityName")
    public String getCityName() {
        return CityName;
    }

    @JSONField(name = "CityName")
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    @JSONField(name = "CityID")
    public String getCityID() {
        return CityID;
    }

    @JSONField(name = "CityID")
    public void setCityID(String cityID) {
        CityID = cityID;
    }

    @JSONField(name = "HighestPrice")
    public int getHighestPrice() {
        return HighestPrice;
    }

    @JSONField(name = "HighestPrice")
    public void setHighestPrice(int highestPrice) {
        HighestPrice = highestPrice;
    }

    @JSONField(name = "LowestPrice")
    public int getLowestPrice() {
        return LowestPrice;
    }

    @JSONField(name = "LowestPrice")
    public void setLowestPrice(int lowestPrice) {
        LowestPrice = lowestPrice;
    }

    @JSONField(name = "AreaId")
    public String getAreaId() {
        return AreaId;
    }

    @JSONField(name = "AreaId")
    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    @JSONField(name = "AreaType")
    public int getAreaType() {
        return AreaType;
    }

    @JSONField(name = "AreaType")
    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    @JSONField(name = "AreaName")
    public String getAreaName() {
        return AreaName;
    }

    @JSONField(name = "AreaName")
    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    @JSONField(name = "Radius")
    public int getRadius() {
        return Radius;
    }

    @JSONField(name = "Radius")
    public void setRadius(int radius) {
        Radius = radius;
    }

    /**
     * The getter, not the field, is what fastjson writes, so CheckInDate goes out as a yyyy-MM-dd
     * string even though the setter takes a Calendar.
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        // A null date is replaced with the current day and stored, so this getter can change the
        // object.
        if (CheckInDate == null) {
            CheckInDate = CalendarUtils.getCalendarInstance();
        }
        return DateTimeUtils.formatDateByPattern(CheckInDate, "yyyy-MM-dd");
    }

    @JSONField(name = "CheckInDate")
    public void setCheckInDate(Calendar checkInDate) {
        CheckInDate = checkInDate;
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        // A null check-out is filled with today plus 7 days, a fixed count not tied to
        // DEFAULT_CHECKIN_CHECKOUT_DAYS, and that value is stored as well.
        if (CheckOutDate == null) {
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DAY_OF_MONTH, 7);
        }
        return DateTimeUtils.formatDateByPattern(CheckOutDate, "yyyy-MM-dd");
    }

    @JSONField(name = "CheckOutDate")
    public void setCheckOutDate(Calendar checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    @JSONField(name = "OrderBy")
    public int getOrderBy() {
        return OrderBy;
    }

    @JSONField(name = "OrderBy")
    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }


    /**
     * The getter's name keeps the Is prefix, and the annotation pins the JSON key to IsPosition.
     */
    @JSONField(name = "IsPosition")
    public boolean isIsPosition() {
        return IsPosition;
    }

    @JSONField(name = "IsPosition")
    public void setIsPosition(boolean isPosition) {
        IsPosition = isPosition;
    }

    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @JSONField(name = "PageSize")
    public int getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    @JSONField(name = "PageIndex")
    public int getPageIndex() {
        return PageIndex;
    }

    @JSONField(name = "PageIndex")
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
    }

    @JSONField(name = "MemberLevel")
    public int getMemberLevel() {
        return MemberLevel;
    }

    @JSONField(name = "MemberLevel")
    public void setMemberLevel(int memberLevel) {
        MemberLevel = memberLevel;
    }


    @JSONField(name = "IntelligentSearchText")
    public String getIntelligentSearchText() {
        return IntelligentSearchText;
    }

    @JSONField(name = "IntelligentSearchText")
    public void setIntelligentSearchText(String intelligentSearchText) {
        IntelligentSearchText = intelligentSearchText;
    }

    @JSONField(name = "RentalType")
    public List<Integer> getRentalType() {
        return RentalType;
    }

    @JSONField(name = "RentalType")
    public void setRentalType(List<Integer> rentalType) {
        RentalType = rentalType;
    }

    @JSONField(name = "NumberOfBeds")
    public short getNumberOfBeds() {
        return NumberOfBeds;
    }

    @JSONField(name = "NumberOfBeds")
    public void setNumberOfBeds(short numberOfBeds) {
        NumberOfBeds = numberOfBeds;
    }

    @JSONField(name = "NumberOfPeople")
    public short getNumberOfPeople() {
        return NumberOfPeople;
    }

    @JSONField(name = "NumberOfPeople")
    public void setNumberOfPeople(short numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    @JSONField(name = "ImageSize")
    public int getImageSize() {
        return ImageSize;
    }

    @JSONField(name = "ImageSize")
    public void setImageSize(int imageSize) {
        ImageSize = imageSize;
    }

    /**
     * Copies the price, guest, bed and rental-type filters from a non-null FilterCondition; a null
     * argument throws a NullPointerException at the first read.
     */
    @JSONField(serialize = false)
    public void setFilterCondition(FilterCondition filterCondition) {
        HighestPrice = filterCondition.getHighestPrice();
        // Any top price above 1000 is sent as 0, the same value clearFilterCondition uses.
        // FilterCondition's default PRICE_MAX of 1100 therefore becomes 0, while a top price of
        // 800 passes through as 800.
        if (HighestPrice > 1000) {
            HighestPrice = 0;
        }
        LowestPrice = filterCondition.getLowestPrice();
        NumberOfPeople = filterCondition.getNumberOfPeople();
        NumberOfBeds = filterCondition.getNumberOfBeds();
        // The list reference is shared, not copied, so later changes to it also show in the
        // FilterCondition. This includes the clear() in clearFilterCondition.
        RentalType = filterCondition.getRentalType();
    }

    @JSONField(serialize = false)
    public void clearFilterCondition() {
        // 0 here matches what setFilterCondition sends for a top price above 1000, so a cleared
        // search and an untouched filter serialize the same price range.
        HighestPrice = 0;
        LowestPrice = 0;
        NumberOfPeople = FilterCondition.DEFAULT_PEOPLE_MIN;
        NumberOfBeds = FilterCondition.DEFAULT_BED_MIN;
        // The list is emptied in place and stays non-null; a null list is left null.
        if (RentalType != null) {
            RentalType.clear();
        }
    }


    @JSONField(serialize = false)
    public void setKeywordPara(ApartmentKeyword m_keyWordData) {
        // A null keyword leaves all fields unchanged, and so does any type without a case below.
        if (m_keyWordData != null) {
            switch (m_keyWordData.getType()) {
                // Types 1 to 3 store the keyword as the area, with AreaType equal to the type.
                // They also clear the search text and drop any position.
                case 1:
                    AreaName = m_keyWordData.getName();
                    AreaId = m_keyWordData.getId();
                    AreaType = 1;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 2:
                    AreaName = m_keyWordData.getName();
                    AreaId = m_keyWordData.getId();
                    AreaType = 2;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 3:
                    AreaName = m_keyWordData.getName();
                    AreaId = m_keyWordData.getId();
                    AreaType = 3;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 4:
                    AreaName = m_keyWordData.getName();
                    AreaId = m_keyWordData.getId();
                    AreaType = 4;
                    // Type 4 also sends the keyword name as IntelligentSearchText.
                    IntelligentSearchText = m_keyWordData.getName();
                    Latitude = 0;
                    Longitude = 0;
                    IsPosition = false;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 5:
                    AreaName = m_keyWordData.getName();
                    AreaId = m_keyWordData.getId();
                    // Type 5 turns position search on with the keyword's own coordinates;
                    // IntelligentSearchText keeps whatever value it had.
                    AreaType = m_keyWordData.getType();
                    IsPosition = true;
                    Latitude = m_keyWordData.getLat();
                    Longitude = m_keyWordData.getLng();
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case -1:
                    // Type -1 searches by the text alone: the area fields are emptied, AreaType
                    // becomes 0 and position search is off.
                    IntelligentSearchText = m_keyWordData.getName();
                    AreaName = "";
                    AreaId = "";
                    AreaType = 0;
                    Latitude = 0;
                    Longitude = 0;
                    IsPosition = false;
                    OrderBy = ORDERBY_RECOMMEND;

                    break;
                default:
                    break;
            }


        }
    }

}
