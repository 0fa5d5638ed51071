/*
 * Holds the server's full reply for one house's detail page: error status, price totals, title,
 * images, location, landlord, rules, reviews, deposit, extra costs, and lists of other and nearby
 * houses. Every value is a public field that also has a getter and setter bound by @JSONField to
 * the same key, so fastjson reads and writes one key per value whichever path it takes. There is
 * no logic or validation. Keys missing from the reply leave objects and lists null, booleans false
 * and ErrorCode 0.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.DetalsHouseImage;
import com.velralio.android.specialhouse.entity.response.DiscountInfo;
import com.velralio.android.specialhouse.entity.response.Landlord;

import java.io.Serializable;
import java.util.List;

public class ApartmentDetailsResponse implements Serializable {

    /**
     * The error flag, message and code use the same keys as the Error entity, but this class does
     * not extend it and keeps its own copies.
     */
    public boolean IsError;

    public String ErrorMessage;

    public int ErrorCode;

    public boolean IsCollected;

    public String DailyPriceDesc;

    public String HouseTitle;

    /**
     * Both totals are boxed Double, so a reply without the key leaves them null, and unboxing them
     * into a double then throws NullPointerException.
     */
    public Double TotelHousePrice;

    public Double TotelServicePrice;

    public LocationInfo LocationInfo;

    public List<DiscountInfo> DiscountInfos;

    public ExtendedDescription ExtendedDescription;

    public Landlord Landlord;

    public List<DetalsHouseImage> HouseImages;

    public HouseBaseInfo HouseBaseInfo;

    public BookingCancelRule BookingCancelRule;

    public Comment Comment;

    // 需要到登录的用户信息
    public CommonUserInfo CommonUserInfo;

    public boolean IsIdentify;

    public List<OtherHouse> OtherHouses;

    public List<OtherHouse> NearbyHouses;

    public boolean IsConfirm;

    public boolean IsCanBooking;

    public String ChannelDescription;

    public DepositInfo DepositInfo;

    public ExtraExpense ExtraExpense;

    public List<HouseDescriptionsItems> HouseDescriptions;

    /**
     * Left to fastjson's naming, the getter isError and the setter setIsError would derive
     * different keys (error versus isError). Pinning both to IsError keeps reading and writing on
     * the key the field uses.
     */
    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * ErrorCode is a primitive int, so a code of 0 cannot be told apart from a reply that has no
     * code at all.
     */
    @JSONField(name = "ErrorCode")
    public int getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * This pair follows the same naming pattern as the error flag; without the annotations,
     * isCollected and setIsCollected would bind to different keys.
     */
    @JSONField(name = "IsCollected")
    public boolean isCollected() {
        return IsCollected;
    }

    @JSONField(name = "IsCollected")
    public void setIsCollected(boolean isCollected) {
        IsCollected = isCollected;
    }

    @JSONField(name = "DailyPriceDesc")
    public String getDailyPriceDesc() {
        return DailyPriceDesc;
    }

    @JSONField(name = "DailyPriceDesc")
    public void setDailyPriceDesc(String dailyPriceDesc) {
        DailyPriceDesc = dailyPriceDesc;
    }

    @JSONField(name = "HouseTitle")
    public String getHouseTitle() {
        return HouseTitle;
    }

    @JSONField(name = "HouseTitle")
    public void setHouseTitle(String houseTitle) {
        HouseTitle = houseTitle;
    }

    /**
     * Returns the boxed value unchanged, possibly null, so callers need a null check before
     * comparing or unboxing it.
     */
    @JSONField(name = "TotelHousePrice")
    public Double getTotelHousePrice() {
        return TotelHousePrice;
    }

    /**
     * Accepts null, which is how a missing total is stored.
     */
    @JSONField(name = "TotelHousePrice")
    public void setTotelHousePrice(Double totelHousePrice) {
        TotelHousePrice = totelHousePrice;
    }

    @JSONField(name = "TotelServicePrice")
    public Double getTotelServicePrice() {
        return TotelServicePrice;
    }

    @JSONField(name = "TotelServicePrice")
    public void setTotelServicePrice(Double totelServicePrice) {
        TotelServicePrice = totelServicePrice;
    }

    @JSONField(name = "LocationInfo")
    public LocationInfo getLocationInfo() {
        return LocationInfo;
    }

    @JSONField(name = "LocationInfo")
    public void setLocationInfo(LocationInfo locationInfo) {
        LocationInfo = locationInfo;
    }

    @JSONField(name = "DiscountInfos")
    public List<DiscountInfo> getDiscountInfos() {
        return DiscountInfos;
    }

    @JSONField(name = "DiscountInfos")
    public void setDiscountInfos(List<DiscountInfo> discountInfos) {
        DiscountInfos = discountInfos;
    }

    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription getExtendedDescription() {
        return ExtendedDescription;
    }

    @JSONField(name = "ExtendedDescription")
    public void setExtendedDescription(ExtendedDescription extendedDescription) {
        ExtendedDescription = extendedDescription;
    }

    @JSONField(name = "Landlord")
    public Landlord getLandlord() {
        return Landlord;
    }

    @JSONField(name = "Landlord")
    public void setLandlord(Landlord landlord) {
        Landlord = landlord;
    }

    @JSONField(name = "HouseImages")
    public List<DetalsHouseImage> getHouseImages() {
        return HouseImages;
    }

    @JSONField(name = "HouseImages")
    public void setHouseImages(List<DetalsHouseImage> houseImages) {
        HouseImages = houseImages;
    }

    /**
     * HouseBaseInfo, BookingCancelRule and CommonUserInfo are the same types that ParamsFromDetail
     * holds, so these objects can be assigned there directly without conversion.
     */
    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo getHouseBaseInfo() {
        return HouseBaseInfo;
    }

    @JSONField(name = "HouseBaseInfo")
    public void setHouseBaseInfo(HouseBaseInfo houseBaseInfo) {
        HouseBaseInfo = houseBaseInfo;
    }

    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule getBookingCancelRule() {
        return BookingCancelRule;
    }

    @JSONField(name = "BookingCancelRule")
    public void setBookingCancelRule(BookingCancelRule bookingCancelRule) {
        BookingCancelRule = bookingCancelRule;
    }

    @JSONField(name = "Comment")
    public Comment getComment() {
        return Comment;
    }

    @JSONField(name = "Comment")
    public void setComment(Comment comment) {
        Comment = comment;
    }

    @JSONField(name = "CommonUserInfo")
    public CommonUserInfo getCommonUserInfo() {
        return CommonUserInfo;
    }

    @JSONField(name = "CommonUserInfo")
    public void setCommonUserInfo(CommonUserInfo commonUserInfo) {
        CommonUserInfo = commonUserInfo;
    }

    /**
     * isIdentify, isConfirm and isCanBooking use the same pinned naming as isError, so each getter
     * and its setIsX setter meet on one key.
     */
    @JSONField(name = "IsIdentify")
    public boolean isIdentify() {
        return IsIdentify;
    }

    @JSONField(name = "IsIdentify")
    public void setIsIdentify(boolean isIdentify) {
        IsIdentify = isIdentify;
    }

    @JSONField(name = "OtherHouses")
    public List<OtherHouse> getOtherHouses() {
        return OtherHouses;
    }

    @JSONField(name = "OtherHouses")
    public void setOtherHouses(List<OtherHouse> otherHouses) {
        OtherHouses = otherHouses;
    }

    /**
     * NearbyHouses has the same element type as OtherHouses but its own key, so the two lists are
     * filled independently.
     */
    @JSONField(name = "NearbyHouses")
    public List<OtherHouse> getNearbyHouses() {
        return NearbyHouses;
    }

    @JSONField(name = "NearbyHouses")
    public void setNearbyHouses(List<OtherHouse> nearbyHouses) {
        NearbyHouses = nearbyHouses;
    }

    @JSONField(name = "IsConfirm")
    public boolean isConfirm() {
        return IsConfirm;
    }

    @JSONField(name = "IsConfirm")
    public void setIsConfirm(boolean isConfirm) {
        IsConfirm = isConfirm;
    }

    @JSONField(name = "IsCanBooking")
    public boolean isCanBooking() {
        return IsCanBooking;
    }

    @JSONField(name = "IsCanBooking")
    public void setIsCanBooking(boolean isCanBooking) {
        IsCanBooking = isCanBooking;
    }

    @JSONField(name = "ChannelDescription")
    public String getChannelDescription() {
        return ChannelDescription;
    }

    @JSONField(name = "ChannelDescription")
    public void setChannelDescription(String channelDescription) {
        ChannelDescription = channelDescription;
    }

    @JSONField(name = "DepositInfo")
    public DepositInfo getDepositInfo() {
        return DepositInfo;
    }

    @JSONField(name = "DepositInfo")
    public void setDepositInfo(DepositInfo depositInfo) {
        DepositInfo = depositInfo;
    }

    @JSONField(name = "ExtraExpense")
    public ExtraExpense getExtraExpense() {
        return ExtraExpense;
    }

    @JSONField(name = "ExtraExpense")
    public void setExtraExpense(ExtraExpense extraExpense) {
        ExtraExpense = extraExpense;
    }

    /**
     * The last pair follows the same rule: a new value needs a field, getter and setter all
     * annotated with one key, or reads and writes can land on different keys.
     */
    @JSONField(name = "HouseDescriptions")
    public List<HouseDescriptionsItems> getHouseDescriptions() {
        return HouseDescriptions;
    }

    @JSONField(name = "HouseDescriptions")
    public void setHouseDescriptions(List<HouseDescriptionsItems> houseDescriptions) {
        HouseDescriptions = houseDescriptions;
    }

}
