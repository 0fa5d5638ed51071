/*
 * House list result holding a count, the house items and an error flag with a message. fastjson
 * annotations on both getters and setters bind the capitalized JSON keys, and the field defaults
 * mark the response as not in error.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ApartmentListResponse implements Serializable {
    public int HouseCount;
    public List<HouseItemList> HouseItemList;
    public boolean IsError = false;
    public String ErrorMessage = "";

    /**
     * 清空房源数据
     */
    public void clearHouseData() {
        // Empties the existing list in place instead of replacing it, so any caller holding the
        // same list sees it emptied; a null list stays null.
        this.HouseCount = 0;
        if (this.HouseItemList != null) {
            this.HouseItemList.clear();
        }
    }

    @JSONField(name = "IsError")
    public boolean isIsError() {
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

    @JSONField(name = "HouseCount")
    public int getHouseCount() {
        return HouseCount;
    }

    @JSONField(name = "HouseCount")
    public void setHouseCount(int houseCount) {
        HouseCount = houseCount;
    }

    @JSONField(name = "HouseItemList")
    public List<HouseItemList> getHouseItemList() {
        return HouseItemList;
    }

    @JSONField(name = "HouseItemList")
    public void setHouseItemList(List<HouseItemList> houseItemList) {
        HouseItemList = houseItemList;
    }
}
