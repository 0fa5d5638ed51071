/*
 * Turns listing data into the ordered section rows shown on the check-in detail screen. Each
 * public convert method builds rows numbered 0 to 4 (shared facilities, extra expenses, cancel
 * rules, check-in and check-out notes, host requirements) with help from two private methods.
 * convertFacilities merges bed types with facility groups, and convertCheckInNotes flattens house
 * info, booking rules and deposits into title/content pairs. The RatePlanItem overload can produce
 * all five sections, while the ProductCheckinNotes overload produces only facilities and notes. A
 * missing or empty source drops its section, except the notes section, which is always appended.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.order.entity.ProductCheckinNotes;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCancelRuleData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateDetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateExtraExpense;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilitiesItem;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateTenantAskData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

public class AggregateDetailPresenter extends BasePresenter<BaseView> {
    /**
     * 填充合住详情页自定义入住信息
     */
    public List<AggregateDetailBaseData> convertAggregateDetailData(RatePlanItem data) {
        // Rows are appended in the order the screen lists them, each constructed with its section
        // number and tag, so moving a block below changes where that section appears in the list.
        List<AggregateDetailBaseData> viewData = new ArrayList<>();
        //大家共享
        if (data.HouseBaseInfo != null) {
            List<AggregateFacilitiesItem> facilitiesItems = convertFacilities(data.HouseBaseInfo.BedDataArray, data.HouseBaseInfo.NewFacilities);
            if (YouFangUtils.isNotEmpty(facilitiesItems)) {
                AggregateFacilityData facility = new AggregateFacilityData(0, "Facility");
                facility.facilities = facilitiesItems;
                viewData.add(facility);
            }
        }

        //额外费用
        if (YouFangUtils.isNotEmpty(data.ExtraExpense)) {
            AggregateExtraExpense extraExpense = new AggregateExtraExpense(1, "ExtraExpense");
            extraExpense.ExtraExpense = data.ExtraExpense;
            viewData.add(extraExpense);
        }

        //订房须知
        if (data.BookingCancelRule != null && YouFangUtils.isNotEmpty(data.BookingCancelRule.CancelRulesForOrder)) {
            AggregateCancelRuleData cancelRule = new AggregateCancelRuleData(2, "CancelRule");
            cancelRule.CancelRulesForOrder = data.BookingCancelRule.CancelRulesForOrder;
            cancelRule.CancelRuleDesc = data.BookingCancelRule.CancelRuleDesc;
            viewData.add(cancelRule);
        }

        //入住/离店须知
        AggregateCheckInNoteData notes = new AggregateCheckInNoteData(3, "Notes");
        // This row is added even when convertCheckInNotes returns an empty list, so the result
        // always holds at least one row. The helper accepts null for any of its three arguments.
        notes.notes = convertCheckInNotes(data.HouseBaseInfo, data.BookingCancelRule, data.DepositInfos);
        viewData.add(notes);

        //房东对房客要求
        if (data.ExtendedDescription != null) {
            // The host-requirements row needs both a non-null ExtendedDescription and non-empty
            // GuestDemandDesc text.
            if (!TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)) {
                AggregateTenantAskData ask = new AggregateTenantAskData(4, "CancelRule");
                ask.GuestDemandDesc = data.ExtendedDescription.GuestDemandDesc;
                viewData.add(ask);
            }
        }
        return viewData;
    }

    /**
     * 填充合住详情页自定义入住信息
     */
    public List<AggregateDetailBaseData> convertAggregateDetailData(ProductCheckinNotes data) {
        // Repeats the facility and notes steps of the RatePlanItem overload without extra
        // expenses, cancel rules or host requirements. The result is therefore the notes row,
        // preceded by at most one facility row.
        List<AggregateDetailBaseData> viewData = new ArrayList<>();
        //大家共享
        if (data.HouseBaseInfo != null) {
            List<AggregateFacilitiesItem> facilitiesItems = convertFacilities(data.HouseBaseInfo.BedDataArray, data.HouseBaseInfo.NewFacilities);
            if (YouFangUtils.isNotEmpty(facilitiesItems)) {
                AggregateFacilityData facility = new AggregateFacilityData(0, "Facility");
                facility.facilities = facilitiesItems;
                viewData.add(facility);
            }
        }

        //入住/离店须知
        AggregateCheckInNoteData notes = new AggregateCheckInNoteData(3, "Notes");
        notes.notes = convertCheckInNotes(data.HouseBaseInfo, data.BookingCancelRule, data.DepositInfos);
        viewData.add(notes);


        return viewData;
    }

    /**
     * 入住须知信息
     *
     * @param baseInfo          基础信息
     * @param bookingCancelRule 预定取消规则+发票信息
     * @param depositInfos      押金信息
     * @return 入住须知信息模型
     */
    private List<CheckInNotesModel> convertCheckInNotes(HouseBaseInfo baseInfo, BookingCancelRule bookingCancelRule, List<DepositInfo> depositInfos) {
        // Entries are appended in a fixed order: layout, private room, bed sheets, breakfast,
        // invoice, deposits, minimum and maximum stay, reception hours, then booking-time rules.
        // Each entry is skipped when its source is null or empty.
        List<CheckInNotesModel> checkInNotes = new ArrayList<>();
        /**************************户型介绍********************************/
        if (baseInfo != null) {
            if (!TextUtils.isEmpty(baseInfo.RoomAndLobbyDesc)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "户型";
                item.content = baseInfo.RoomAndLobbyDesc;
                checkInNotes.add(item);
            }
            /**************************是否独享房间********************************/
            if (!TextUtils.isEmpty(baseInfo.CheckInIntro)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "是否独享房间";
                item.content = baseInfo.CheckInIntro;
                checkInNotes.add(item);
            }
            /**************************床单********************************/
            if (!TextUtils.isEmpty(baseInfo.BedSheetInfo)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "床单";
                item.content = baseInfo.BedSheetInfo;
                checkInNotes.add(item);
            }
        }
        /**************************早餐********************************/
        if (bookingCancelRule != null) {
            // Breakfast has no source text; a true HasBreakfast adds a fixed label, and false adds
            // nothing.
            if (bookingCancelRule.HasBreakfast) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "早餐";
                item.content = "含早餐";
                checkInNotes.add(item);
            }
        }

        /**************************发票********************************/
        if (bookingCancelRule != null && bookingCancelRule.InvoiceInfo != null) {
            if (!TextUtils.isEmpty(bookingCancelRule.InvoiceInfo.Detail)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "发票";
                item.content = bookingCancelRule.InvoiceInfo.Detail;
                checkInNotes.add(item);
            }
        }

        /**************************押金********************************/
        if (YouFangUtils.isNotEmpty(depositInfos)) {
            for (DepositInfo info : depositInfos) {
                CheckInNotesModel item = new CheckInNotesModel();
                // PaymentType "1" marks an online deposit; any other value, null included, is
                // labelled offline. Each deposit adds its own entry, with Amount shown unchanged.
                if ("1".equals(info.PaymentType)) {
                    item.title = "线上押金";
                } else {
                    item.title = "线下押金";
                }
                item.content = info.Amount;
                checkInNotes.add(item);
            }
        }

        /**************************最少入住天数********************************/
        if (bookingCancelRule != null && !TextUtils.isEmpty(bookingCancelRule.MinStayDays)) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最少入住天数";
            // The day unit is appended to the raw text, so MinStayDays "2" shows as "2天".
            item.content = bookingCancelRule.MinStayDays + "天";
            checkInNotes.add(item);
        }

        /**************************最多入住天数********************************/
        if (bookingCancelRule != null && !TextUtils.isEmpty(bookingCancelRule.MaxStayDays)) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最多入住天数";
            item.content = bookingCancelRule.MaxStayDays + "天";
            checkInNotes.add(item);
        }

        /**************************接待时间********************************/
        if (bookingCancelRule != null && !TextUtils.isEmpty(bookingCancelRule.ServiceStartTime)
                && !TextUtils.isEmpty(bookingCancelRule.ServiceEndTime)) {
            // Both times are joined without a separator; this string is used only to test for an
            // all-day range.
            String timeStr = bookingCancelRule.ServiceStartTime + bookingCancelRule.ServiceEndTime;
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "接待时间";
            item.content = bookingCancelRule.ServiceStartTime + "-" + bookingCancelRule.ServiceEndTime;
            try {
                // Removing every "0", both colon forms and "上午" leaves digits. "00:00" to "24:00"
                // becomes "00:0024:00" and then 24, and "00:00" to "23:59" becomes 2359; both show
                // "全天". "08:00" to "20:00" becomes 82 and keeps the range text. Leftover
                // non-digits make parseInt throw, which is caught, so the range text stays.
                int timeInt = Integer.parseInt(timeStr.replaceAll("0", "")
                        .replaceAll(":", "")
                        .replaceAll("：", "")
                        .replaceAll("上午", ""));
                if ("0:0024:00".equals(timeStr)
                        || "00:0024:00".equals(timeStr)
                        || 24 == timeInt
                        || 2359 == timeInt) {
                    item.content = "全天";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkInNotes.add(item);
        }

        /**************************预定时间要求********************************/
        if (bookingCancelRule != null) {
            // This entry is added whenever a rule exists, even when no flag matches; in that case
            // its content is never assigned.
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "预订时间要求";
            StringBuilder sb = new StringBuilder();
            int bookingType = bookingCancelRule.BookingType;
            // bookingType 为位标记：1 无需提前，2 最少提前天数，4 最多提前天数，8 每日可预订时段
            if ((bookingType & 1) == 1) {
                sb.append("无需提前预订");
            }
            if ((bookingType & 2)
                    == 2
                    && !TextUtils.isEmpty(bookingCancelRule.MinAdvanceBookingDays)) {
                // A newline goes before every part except the first. For example, bookingType 6
                // with days "1" and "30" yields "最少提前1天预订\n最多提前30天预订". Bits 2 and 4 add nothing
                // when their day text is empty.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("最少提前").append(bookingCancelRule.MinAdvanceBookingDays).append("天预订");
            }
            if ((bookingType & 4)
                    == 4
                    && !TextUtils.isEmpty(bookingCancelRule.MaxAdvanceBookingDays)) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("最多提前").append(bookingCancelRule.MaxAdvanceBookingDays).append("天预订");
            }
            if ((bookingType & 8)
                    == 8) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("每天").append(bookingCancelRule.BookingStartTime).append("-").append(bookingCancelRule.BookingEndTime).append("可预订");
            }

            if (sb.length() >= 1) {
                item.content = sb.toString();
            }
            checkInNotes.add(item);
        }

        return checkInNotes;
    }

    /**
     * 设施本项信息结合床型
     */
    private List<AggregateFacilitiesItem> convertFacilities(List<String> bedArray, List<NewFacilities> newFacilities) {
        // The bed-type row, if any, comes first, followed by one row per facility group that has
        // matching items.
        List<AggregateFacilitiesItem> facilities = new ArrayList<>();

        if (YouFangUtils.isNotEmpty(bedArray)) {
            StringBuilder stringBuilder = new StringBuilder();
            // Bed names are joined with ";" and no trailing separator, so ["A", "B"] becomes
            // "A;B".
            for (int i = 0; i < bedArray.size(); i++) {
                if (i > 0) {
                    stringBuilder.append(";");
                }
                stringBuilder.append(bedArray.get(i));
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                AggregateFacilitiesItem bedItem = new AggregateFacilitiesItem();
                bedItem.FacilityType = "床型";
                bedItem.FacilityContent = stringBuilder.toString();
                facilities.add(bedItem);
            }
        }

        if (YouFangUtils.isNotEmpty(newFacilities)) {
            for (int i = 0; i < newFacilities.size(); i++) {
                StringBuilder stringBuilder = new StringBuilder();
                // Only facilities whose FacilityTypeCode is "1" are collected, each followed by a
                // space, so titles "WiFi" and "TV" give "WiFi TV " with a trailing space. A group
                // with no matching item adds no row.
                for (int j = 0; j < newFacilities.get(i).Facilities.size(); j++) {
                    if (newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")) {
                        stringBuilder.append(newFacilities.get(i).Facilities.get(j).FacilityTitle);
                        stringBuilder.append(" ");
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    AggregateFacilitiesItem facilitiesItem = new AggregateFacilitiesItem();
                    facilitiesItem.FacilityContent = stringBuilder.toString();
                    // The group's TypeName becomes the row label, in place of the fixed label used
                    // for beds.
                    facilitiesItem.FacilityType = newFacilities.get(i).TypeName;
                    facilities.add(facilitiesItem);
                }
            }
        }
        return facilities;
    }
}
