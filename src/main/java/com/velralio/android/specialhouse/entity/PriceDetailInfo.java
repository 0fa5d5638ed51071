package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The price breakdown shown by PriceDetailActivity (extra "PriceDetails"): the online total, the
 * deposits, the discount and the price of each day.
 */
public class PriceDetailInfo implements Serializable {
    public String DiscountDescription;
    public String DiscountRate;
    public double OnlineDepositAmount;
    public String OnlineDepositDescription;
    public double OfflineDepositAmount;
    public String OfflineDepositDescription;
    public double OnlinePayTotalHousePrice;
    public String OnlinePayDescription;
    public String DetailDescription;
    public List<DayPriceItem> DayPriceList;
}
