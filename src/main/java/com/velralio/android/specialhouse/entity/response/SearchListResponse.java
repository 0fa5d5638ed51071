/*
 * Holds a search reply: a list of houses, a house count, location entries and error fields.
 */
package com.velralio.android.specialhouse.entity.response;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.LocationListItem;

import java.io.Serializable;
import java.util.List;

public class SearchListResponse implements Serializable {

    public List<HouseItemList> HouseItemList;

    public int HouseCount;

    public List<LocationListItem> LocationList;

    /**
     * Starts as false, so a reply that omits IsError reads as a success.
     */
    public boolean IsError = false;

    public String ErrorMessage;

    public int ExceptionType;

    public String ErrorCode;

}
