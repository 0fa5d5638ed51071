/*
 * Keeps the list filter the user picked and can reset itself: clear() puts price, guests, beds and
 * rental types back to the constants below, and isClear() checks for exactly that state.
 * ApartmentSearchParam.setFilterCondition reads these values through the getters.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.List;

public class FilterCondition implements Serializable {
    /**
     * The top price default of 1100 lies above the 1000 cut in
     * ApartmentSearchParam.setFilterCondition, so an untouched filter sends a top price of 0.
     */
    public static final int PRICE_MAX = 1100;
    public static final int PRICE_MIN = 0;
    public static final int DEFAULT_PEOPLE_MIN = 1;
    public static final int DEFAULT_BED_MIN = 0;

    public int HighestPrice = PRICE_MAX;
    public int LowestPrice = PRICE_MIN;
    public List<Integer> RentalType;
    public short NumberOfPeople = DEFAULT_PEOPLE_MIN;
    public short NumberOfBeds = DEFAULT_BED_MIN;
    public List<Integer> FacilitiesType;//设施
    /**
     * The sort order picked with the filter; recommended (1) by default, as in the search params.
     */
    public int OrderBy = 1;


    public int getHighestPrice() {
        return HighestPrice;
    }

    public void setHighestPrice(int highestPrice) {
        HighestPrice = highestPrice;
    }

    public int getLowestPrice() {
        return LowestPrice;
    }

    public void setLowestPrice(int lowestPrice) {
        LowestPrice = lowestPrice;
    }

    public List<Integer> getRentalType() {
        return RentalType;
    }

    public void setRentalType(List<Integer> rentalType) {
        RentalType = rentalType;
    }

    public short getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(short numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public short getNumberOfBeds() {
        return NumberOfBeds;
    }

    public void setNumberOfBeds(short numberOfBeds) {
        NumberOfBeds = numberOfBeds;
    }

    public List<Integer> getFacilitiesType() {
        return FacilitiesType;
    }

    public int getOrderBy() {
        return OrderBy;
    }


    /**
     * 重置筛选的条件
     */
    public void clear() {
        this.HighestPrice = PRICE_MAX;
        this.LowestPrice = PRICE_MIN;
        this.NumberOfPeople = DEFAULT_PEOPLE_MIN;
        this.NumberOfBeds = DEFAULT_BED_MIN;
        // The rental-type list is emptied in place, not replaced, so any holder of the same list
        // sees it empty too. FacilitiesType and OrderBy are not reset.
        if (RentalType != null) {
            RentalType.clear();
        }
    }


    /**
     * 是否是重置的状态
     */
    public boolean isClear() {
        // A null rental-type list and an empty one both count as cleared; FacilitiesType and
        // OrderBy play no part in the check.
        return HighestPrice == PRICE_MAX
                && LowestPrice == PRICE_MIN
                && NumberOfPeople == DEFAULT_PEOPLE_MIN
                && NumberOfBeds == DEFAULT_BED_MIN
                && (RentalType == null || RentalType.isEmpty());
    }


}
