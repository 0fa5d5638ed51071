/*
 * Turns one rate plan record into an ordered list of detail sections: facilities, extra expenses,
 * cancel rules, check-in notes and guest demands. Each section is tagged with an index from 0 to 4
 * and a name. Every section except the check-in notes is added only when its source data is
 * present; the notes section is always added, even when its list is empty. convertCheckInNotes
 * builds titled notes from house info and booking rules. It turns round-the-clock reception hours
 * into a single all-day label and writes out each bit of a booking-limit mask. convertFacilities
 * joins the available items of each facility group into one line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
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

public class AggregateConverter {

    /**
     * data must be non-null. Sections are appended in a fixed order, so list order matches the
     * index passed to each section's constructor.
     */
    public static List<AggregateDetailBaseData> convertAggregateDetailData(RatePlanItem data){
        List<AggregateDetailBaseData> viewData= new ArrayList<>();
        if (data.HouseBaseInfo != null && YouFangUtils.isNotEmpty(data.HouseBaseInfo.NewFacilities)) {
            AggregateFacilityData facility = new AggregateFacilityData(0,"Facility");
            facility.facilities= convertFacilities( data.HouseBaseInfo.NewFacilities);
            viewData.add(facility);
        }
        if (YouFangUtils.isNotEmpty(data.ExtraExpense)) {
            AggregateExtraExpense extraExpense = new AggregateExtraExpense(1,"ExtraExpense");
            extraExpense.ExtraExpense = data.ExtraExpense;
            viewData.add(extraExpense);
        }
        if(data.BookingCancelRule!=null&&YouFangUtils.isNotEmpty(data.BookingCancelRule.CancelRulesForOrder)){
            AggregateCancelRuleData cancelRule = new AggregateCancelRuleData(2,"CancelRule");
            cancelRule.CancelRulesForOrder = data.BookingCancelRule.CancelRulesForOrder;
            cancelRule.CancelRuleDesc = data.BookingCancelRule.CancelRuleDesc;
            viewData.add(cancelRule);
        }
            // Added unconditionally, even when convertCheckInNotes returns an empty list.
            AggregateCheckInNoteData notes = new AggregateCheckInNoteData(3,"Notes");
            notes.notes = convertCheckInNotes(data);
            viewData.add(notes);
        if ( data.ExtendedDescription!=null&& YouFangUtils.isNotEmpty(data.ExtendedDescription.GuestDemandDesc)) {
            AggregateTenantAskData ask = new AggregateTenantAskData(4,"CancelRule");
            ask.GuestDemandDesc = data.ExtendedDescription.GuestDemandDesc;
            viewData.add(ask);
        }
        return viewData;
    }

    /**
     * 取得入住须知数据列表，用于展示
     *
     */
    private static List<CheckInNotesModel> convertCheckInNotes(RatePlanItem data) {

        // Notes are appended in a fixed order: RoomAndLobbyDesc, CheckInIntro, BedSheetInfo,
        // breakfast, invoice detail, minimum and maximum stay, reception hours and booking rules.
        // Each of these except the last appears only when its source field is set and non-empty.
        List<CheckInNotesModel> checkInNotes = new ArrayList<CheckInNotesModel>();


        if (data.HouseBaseInfo != null) {
            if (!TextUtils.isEmpty(data.HouseBaseInfo.RoomAndLobbyDesc)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "户型";
                item.content = data.HouseBaseInfo.RoomAndLobbyDesc;
                checkInNotes.add(item);
            }
            if (!TextUtils.isEmpty(data.HouseBaseInfo.CheckInIntro)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "是否独享房间";
                item.content = data.HouseBaseInfo.CheckInIntro;
                checkInNotes.add(item);
            }
            if (!TextUtils.isEmpty(data.HouseBaseInfo.BedSheetInfo)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "床单";
                item.content = data.HouseBaseInfo.BedSheetInfo;
                checkInNotes.add(item);
            }
        }
        // Breakfast has no source text, so a fixed label is used whenever HasBreakfast is true.
        if (data.BookingCancelRule != null && data.BookingCancelRule.HasBreakfast) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "早餐";
            item.content = "含早餐";
            checkInNotes.add(item);
        }
        // 发票信息
        if (data.BookingCancelRule != null && data.BookingCancelRule.InvoiceInfo != null && !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "发票";
            item.content = data.BookingCancelRule.InvoiceInfo.Detail;
            checkInNotes.add(item);
        }
        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最少入住天数";
            // MinStayDays is a string and is joined to the day unit as is, so "2" becomes "2天".
            item.content = data.BookingCancelRule.MinStayDays + "天";
            checkInNotes.add(item);
        }
        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays )) {
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最多入住天数";
            item.content = data.BookingCancelRule.MaxStayDays + "天";
            checkInNotes.add(item);
        }

        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime) && !TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)) {

            // Start and end are joined with no separator only for the all-day test below; the
            // displayed content keeps a dash between them.
            String timeStr = data.BookingCancelRule.ServiceStartTime + data.BookingCancelRule.ServiceEndTime;

            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "接待时间";
            item.content = data.BookingCancelRule.ServiceStartTime + "-" + data.BookingCancelRule.ServiceEndTime;

            // 如果开始与结束时间都是 全天
            try {
                //s 表：0:0024:00 ww表：00:0024:00，匹配得到 0000两位或者一位
                int timeInt = Integer.parseInt(timeStr
                        .replaceAll("0", "")
                        .replaceAll(":", "")
                        .replaceAll("：","")
                        .replaceAll("上午",""));
                // After every "0", colon, full-width colon and "上午" is stripped, 00:00 to 24:00
                // leaves "24" and 00:00 to 23:59 leaves "2359", both shown as 全天. The two literal
                // checks match the unstripped joined strings.
                if ("0:0024:00".equals(timeStr) || "00:0024:00".equals(timeStr) || 24 == timeInt || 2359 == timeInt) {
                    item.content = "全天";
                }

            } catch (Exception e) {
                // Any other character left after stripping throws in parseInt. An empty result
                // throws too, e.g. 00:00 to 00:00 strips to "". The exception is caught and the
                // note keeps its start-end text.
                e.printStackTrace();
            }
            checkInNotes.add(item);
        }
        // Added whenever BookingCancelRule exists, even when no known bit of BookingType is set,
        // in which case content is never assigned.
        if (data.BookingCancelRule != null){
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "预订时间要求";
            StringBuilder sb = new StringBuilder();
            int bookingType = data.BookingCancelRule.BookingType;
            // BookingType is a bitmask: 1 means no advance booking is needed, 2 adds the minimum
            // advance days, 4 the maximum advance days and 8 the daily booking window. Each set
            // bit adds one line, joined by newlines, e.g. 6 gives the minimum line and then the
            // maximum line.
            if((bookingType & 1) == 1){
                sb.append("无需提前预订");
            }
            if((bookingType & 2) == 2){
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append("最少提前").append(data.BookingCancelRule.MinAdvanceBookingDays).append("天预订");
            }
            if((bookingType & 4) == 4){
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append("最多提前").append(data.BookingCancelRule.MaxAdvanceBookingDays).append("天预订");
            }
            if((bookingType & 8) == 8){
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append("每天").append(data.BookingCancelRule.BookingStartTime).append("-").append(data.BookingCancelRule.BookingEndTime).append("可预订");
            }
            if(sb.length() >= 1){
                item.content = sb.toString();
            }
            checkInNotes.add(item);
        }
        return checkInNotes;
    }


    /**
     * A facility group yields an item only if at least one of its facilities has FacilityTypeCode
     * "1". Matching titles each get a trailing space, e.g. titles A and B give "A B ". Both lists
     * and every FacilityTypeCode must be non-null.
     */
    private static List<AggregateFacilitiesItem> convertFacilities(List<NewFacilities> newFacilities) {
        List<AggregateFacilitiesItem> facilities = new ArrayList<>();
        for (int i = 0; i < newFacilities.size(); i++) {
            AggregateFacilitiesItem AggregateFacilities = new AggregateFacilitiesItem();
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < newFacilities.get(i).Facilities.size(); j++) {
                if (newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")) {//可用设施
                    stringBuffer.append(newFacilities.get(i).Facilities.get(j).FacilityTitle);
                    stringBuffer.append(" ");
                }

            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                AggregateFacilities.FacilityContent = stringBuffer.toString();
                AggregateFacilities.FacilityType = newFacilities.get(i).TypeName;//可用设施包含：卧室、客厅。。。
                facilities.add(AggregateFacilities);
            }
        }
        return facilities;
    }

}
