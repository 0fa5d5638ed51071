/*
 * Flattens two server house records into one display model for house cards. One constructor reads
 * a detail-page OtherHouse and the other reads a list-page House; both fill the same public
 * fields, which views read directly. Counts and rental codes become display strings, tag lists
 * become plain strings, and int flags become booleans. The OtherHouse path leaves CityName,
 * ExtendInfo, BookingNumber, bedInfo and landmark null. The House path may leave MarketingTags and
 * MaxCheckInPeople null.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseExtendInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HouseViewModel {
    public long HouseId;
    public float CommentScore;
    /**
     * Stays 0 unless the House constructor finds no BookingNumber, in which case it gets a random
     * value.
     */
    public int numberOfGlance = 0;
    public int RoomCount;
    public String CityName;
    public String BookingNumber;
    public String DailyPrice;
    public String Distance;
    public String DiscountIntro;
    public String HousePicUrl;
    public String HouseName;
    public String BusinessArea;
    public String RentalType;
    public String MaxCheckInPeople;
    public boolean DiscountIcon;
    public boolean ShowInventoryIntro;
    public boolean IsAggregate;
    public List<String> HotTags;
    public List<String> MarketingTags;
    public HouseExtendInfo ExtendInfo;
    public int CommentCount;
    public String bedInfo;
    public String landmark;

    /**
     * fromLandlordPage chooses where MarketingTags comes from: the record's own MarketingTags on
     * the landlord page, otherwise HotTags, so both fields then point at the same list instance.
     */
    public HouseViewModel(OtherHouse otherHouse, boolean fromLandlordPage) {
        HouseId = otherHouse.HouseId;
        DailyPrice = otherHouse.DailyPriceDesc;
        RentalType = formatRentalType(otherHouse.RentalType);
        HousePicUrl = otherHouse.ImageUrl;
        HouseName = otherHouse.HouseTitle;
        CommentScore = otherHouse.CommentScore;
        Distance = otherHouse.DistanceDesc;
        HotTags = otherHouse.HotTags;
        BusinessArea = otherHouse.LocationDesc;
        MarketingTags = fromLandlordPage ? otherHouse.MarketingTags : otherHouse.HotTags;
        // MaxCheckInPeople stays null when the count is 0 or negative; a count of 4 becomes "4人".
        if (otherHouse.PeopleCheckIn > 0) {
            MaxCheckInPeople = otherHouse.PeopleCheckIn + "人";
        }
        ShowInventoryIntro = false;
        // Only the int value 1 counts as aggregate; 0, 2 or any other value gives false.
        IsAggregate = otherHouse.IsAggregate == 1;
        DiscountIcon = otherHouse.DiscountIcon;
        DiscountIntro = otherHouse.DiscountIntro;
        CommentCount = otherHouse.CommentCount;
        RoomCount = otherHouse.RoomCount;
    }

    public HouseViewModel(House house) {
        bedInfo = house.BedInfo;
        BusinessArea = house.BusinessArea;
        CommentScore = house.CommentScore;
        DailyPrice = house.DailyPrice + "";
        Distance = house.Distance;
        HouseId = house.HouseId;
        HouseName = house.HouseName;
        HousePicUrl = house.HousePicUrl;
        ExtendInfo = house.ExtendInfo;
        BookingNumber = house.BookingNumber;

        // With no booking number, numberOfGlance becomes nextInt(20) - 10, a value from -10 to 9,
        // and each object creates its own Random.
        if (TextUtils.isEmpty(BookingNumber)) {
            Random r = new Random();
            numberOfGlance = r.nextInt(20) - 10;
        }

        // Keeps only each tag's Desc text. Arrays.asList gives a fixed-size list, so MarketingTags
        // cannot be grown or shrunk later. An absent or empty source list leaves MarketingTags
        // null.
        if (house.MarketingTags != null && house.MarketingTags.size() > 0) {
            String[] houseTags = new String[house.MarketingTags.size()];
            for (int i = 0; i < houseTags.length; i++) {
                houseTags[i] = house.MarketingTags.get(i).Desc;
            }
            MarketingTags = Arrays.asList(houseTags);
        }

        if (house.MaxCheckInPeople > 0) {
            MaxCheckInPeople = house.MaxCheckInPeople + "人";
        }

        RentalType = formatRentalType(house.RentalType);

        // HotTags holds at most two strings, in this order: the first landlord tag's Desc, then
        // the first house tag's Desc. It is empty, not null, when both source lists are empty or
        // absent.
        HotTags = new ArrayList<>(2);
        if (house.LandlordTags != null && house.LandlordTags.size() > 0) {
            HotTags.add(house.LandlordTags.get(0).Desc);
        }
        if (house.HouseTags != null && house.HouseTags.size() > 0) {
            HotTags.add(house.HouseTags.get(0).Desc);
        }
        CityName = house.RecommendHouseCityName;
        // True only when the inventory text is non-empty; the text itself is not kept.
        ShowInventoryIntro = !TextUtils.isEmpty(house.HouseInventoryIntro);

        IsAggregate = house.IsAggregate == 1;
        DiscountIcon = house.DiscountIcon;
        DiscountIntro = house.DiscountIntro;
        CommentCount = house.CommentCount;
        RoomCount = house.RoomCount;
        landmark = house.LocationDistanceIntro;
    }

    /**
     * Maps rental codes to labels: 0 to "整套", 1 to "单间" and 2 to "床位". Any other code, such as 3
     * or -1, yields the empty string.
     */
    private String formatRentalType(int rentalType) {
        String formatArea = "";
        switch (rentalType) {
            case 0:
                formatArea = "整套";
                break;
            case 1:
                formatArea = "单间";
                break;
            case 2:
                formatArea = "床位";
                break;
            default:
                break;
        }
        return formatArea;
    }
}
