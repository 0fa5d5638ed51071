/*
 * Turns a product-details response into the ordered list of typed view rows that the house detail
 * page shows, and later patches that list in place. convertDetailData builds the first list. The
 * date row of type 5 is a placeholder: convertNoStockDateData replaces it with a month-by-month
 * price calendar built by buildNoStockData and its cell helpers. updateLocationData adds traffic
 * text to the location row of type 2. Each row carries a numeric type code fixed in
 * convertDetailData, and both patch methods find their target row by that code. The rest of the
 * helpers turn raw response strings and codes into display text for check-in notes, facilities and
 * rate plans.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.text.TextUtils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCommentData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateInStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateNoStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDescriptionData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseInfoData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLandlordData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseListData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLocationData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRatePlanData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRecommendData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.NoStockMonthData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.PriceDateItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 房源详情
 * Converter
 */
public class Converter {

    /**
     * Bit flags for BookingCancelRule.BookingType. convertCheckInNotes tests the same values 1, 2,
     * 4 and 8 as literals, so a booking type of 10 carries both the minimum-advance flag and the
     * daily-window flag.
     */
    public final static int BOOK_TYPE_NONE = 1;
    public final static int BOOK_TYPE_MIN_ADVANCE_DAYS = 2;
    public final static int BOOK_TYPE_MAX_ADVANCE_DAYS = 4;
    public final static int BOOK_TYPE_ONE_TIME_PERIOD = 8;

    /**
     * Ids stored in CheckInNotesModel.id so that a tapped notes row can be told apart; rows
     * without an id keep the model's default.
     */
    public final static int NOTES_FACILITY = 0;
    public final static int NOTES_HOUSE_TYPE = 1;
    public final static int NOTES_ENJOY_ALONEW = 2;
    public final static int NOTES_BED_SHEET = 3;
    public final static int NOTES_BREAKFAST = 4;
    public final static int NOTES_INVOICE = 5;
    public final static int NOTES_CASH_PLEDGE = 6;
    public final static int NOTES_EXTRA_CHARGES = 7;
    public final static int NOTES_MIN_CHECK_IN = 8;
    public final static int NOTES_MAX_CHECK_IN = 9;
    public final static int NOTES_RECEIVE_TIME = 10;
    public final static int NOTES_TIME_ASK =11;
    public final static int NOTES_TENANT_ASK=12;
    public final static int NOTES_UNSUBSCRIBE_RULES=13;

    /**
     * Builds rows in a fixed display order, each tagged with a type code: 0 info, 1 comment, 2
     * location, 3 description, 4 recommend, 5 date placeholder, 7 rate plan, 8 facility, 9 notes,
     * 10 landlord, 11 house list, then 12 or 13 as the last row. Most rows appear only when their
     * source data is present. The date row and the closing row are always added.
     */
    public static List<DetailBaseData> convertDetailData(ProductDetailsResp data){
        List<DetailBaseData> viewData = new ArrayList<>();
        // Aggregate listings show one row per rate plan in place of the single-house info,
        // facility and notes rows, so this flag switches those sections in opposite directions.
        boolean isAggregate=data.IsAggregate==1?true:false;
        //基本信息
        if(!isAggregate&&data.HouseBaseInfo!=null){
            HouseInfoData info=new HouseInfoData(0,"info");
            setHouseInfo(info,data.HouseBaseInfo);
            viewData.add(info);
        }
        // Also hides the section when the count string is exactly "0". For example, CommentsCount
        // "0" gives no comment row, while "12" adds one.
        if (data.Comment!=null&&!TextUtils.isEmpty(data.Comment.CommentsCount)&&!data.Comment.CommentsCount.equals("0")) {
            HouseCommentData comment=new HouseCommentData(1,"comment");
            comment.houseComment=data.Comment;
            viewData.add(comment);
        }
        // Requires both Baidu coordinates to be greater than 1, so zero or missing coordinates
        // produce no map row.
        if(data.LocationInfo!=null&&data.LocationInfo.BaiduLat>1&&data.LocationInfo.BaiduLng>1){
            HouseLocationData location=new HouseLocationData(2,"location");
            location.locationInfo=data.LocationInfo;
            viewData.add(location);
        }
        //房源描述
        if(data.ExtendedDescription!=null&&!TextUtils.isEmpty(data.ExtendedDescription.HouseDesc)){
            HouseDescriptionData desc=new HouseDescriptionData(3,"description");
            desc.description=data.ExtendedDescription.HouseDesc;
            desc.houseDescriptions=data.HouseDescriptions;
            viewData.add(desc);
        }
        //附近推荐
        if(YouFangUtils.isNotEmpty(data.HouseRecommends)){
            HouseRecommendData recommend=new HouseRecommendData(4,"recommend");
            recommend.recommendList=data.HouseRecommends;
            viewData.add(recommend);
        }
        //有房期
        HouseDateInStockData dateData=new HouseDateInStockData(5,"date_in_stock");
        dateData.checkInDate=data.checkInDate;
        dateData.checkOutDate=data.checkOutDate;
        viewData.add(dateData);
        //房型列表
        if(isAggregate&&YouFangUtils.isNotEmpty(data.RatePlanList)){
            for(int i=0;i<data.RatePlanList.size();i++){
                HouseRatePlanData rpData=new HouseRatePlanData(7,"rp");
                rpData.ratePlanItem=data.RatePlanList.get(i);
                rpData.position=i;
                setRPBaseInfo(rpData,data.RatePlanList.get(i));
                viewData.add(rpData);
            }
        }
        //维护设施
        if (!isAggregate&&data.HouseBaseInfo!=null&&YouFangUtils.isNotEmpty(data.HouseBaseInfo.NewFacilities)) {
            HouseFacilityData facility=new HouseFacilityData(8,"facility");
            facility.facilities=convertFacilities(data.HouseBaseInfo.NewFacilities);
            viewData.add(facility);
        }
        //入住须知
        if (!isAggregate) {
            HouseCheckInNoteData notes=new HouseCheckInNoteData(9,"notes");
            notes.notes=convertCheckInNotes(data);
            viewData.add(notes);
        }
        //房东
        if(data.Landlord!=null){
            HouseLandlordData landlord=new HouseLandlordData(10,"landlord");
            // Writes a fallback name back into the response object itself, so later readers of
            // data.Landlord also see it. For example, an empty name with LandlordId 42 becomes
            // "房东42".
            if(TextUtils.isEmpty(data.Landlord.LandlordName)){
                data.Landlord.LandlordName="房东"+data.Landlord.LandlordId;
            }
            landlord.landlord=data.Landlord;
            landlord.showLandlord=data.ShowLandlord;
            viewData.add(landlord);
        }

        //其他房源 该房东其他房源
        if(YouFangUtils.isNotEmpty(data.OtherHouses)){
            HouseListData list=new HouseListData(11,"该房东其他房源");
            list.houses=data.OtherHouses;
            list.cspot="otherhouse";
            viewData.add(list);
        }
        //周边推荐房源
        if(YouFangUtils.isNotEmpty(data.NearbyHouses)){
            HouseListData list=new HouseListData(11,"周边房源推荐");
            list.houses=data.NearbyHouses;
            list.cspot="nearhouse";
            viewData.add(list);
        }
        //渠道描述
        if (!TextUtils.isEmpty(data.ChannelDescription)) {
            DetailBaseData line=new DetailBaseData(12,data.ChannelDescription);
            viewData.add(line);
        }else {
        //分割线
            DetailBaseData line=new DetailBaseData(13,"split");
            viewData.add(line);
        }
        return viewData;
    }


    /**
     *  生成往下滑动无房日期及价格的view data
     * @param list
     * @param srcData
     * @param req
     * @param bookingStatusHint
     * @return
     */
    public static List<DetailBaseData> convertNoStockDateData(List<DetailBaseData> list, List<CalendarInfo> srcData, GetProductDetailsReq req, String bookingStatusHint) {
        // Returns a new empty list, not the caller's list, when either the current rows or the
        // calendar data are empty.
        if(YouFangUtils.isEmpty(list)||YouFangUtils.isEmpty(srcData)){
            return new ArrayList<>();
        }
        HouseDateNoStockData noStockData=buildNoStockData(srcData,req);
        noStockData.hint=bookingStatusHint;

        // Finds the first type 5 placeholder. After one replacement the slot holds type 6, so a
        // second call leaves the list unchanged apart from the copy.
        int find=-1;
        for (int i=0;i<list.size();i++) {
            if(list.get(i).type==5){
                find=i;
                break;
            }
        }
        // Replaces the row in the caller's list as well, then returns a shallow copy that holds
        // the same items.
        if(find!=-1){
            list.set(find,noStockData);
        }
        return new ArrayList<>(list);
    }

    /**
     *  构建滑动无房日期类型viewData
     * @param srcData
     * @param req
     * @return
     */
    private static HouseDateNoStockData buildNoStockData(List<CalendarInfo> srcData,GetProductDetailsReq req) {
        // The start timestamp is only used for the elapsed-time log at the end.
        long start=System.currentTimeMillis();
        HouseDateNoStockData noStockData=new HouseDateNoStockData(6,"date_no_stock");
        List<NoStockMonthData> dateList=new ArrayList<>();
        noStockData.dateList=dateList;
        // Map from "yyyy-MM-dd" date strings to a short label, read per cell by buildBaseCell;
        // dates missing from the map get an empty tip.
        HashMap<String,String> workOrRestDays=DateTimeUtils.genWorkOrRestDays();
        // The sentinels -1 and MAX_VALUE mean "not seen yet". Highlighting begins once check-in is
        // found and continues until the index passes the check-out index.
        int checkInIndex=-1;
        int checkoutIndex=Integer.MAX_VALUE;
        int len=srcData.size();
        for (int i = 0; i < len; i++) {
            CalendarInfo info=srcData.get(i);
            PriceDateItem cell=new PriceDateItem();
            buildBaseCell(workOrRestDays, info, cell);
            // Start and end flags must be set before buildSelectedCells runs, because that method
            // picks the darker endpoint background from them. Request dates are compared as exact
            // strings, so they must use the same format as CalendarTime.
            if(info.CalendarTime.equals(req.checkInDate)){
                checkInIndex=i;
                cell.isStartDate=true;
                cell.dateText="入住";
            }
            if(info.CalendarTime.equals(req.checkOutDate)){
                checkoutIndex=i;
                cell.isEndDate=true;
                cell.dateText="离店";
            }

            // Example: check-in at index 3 and check-out at index 6 highlight cells 3 to 6. Before
            // index 6 is reached, checkoutIndex is still MAX_VALUE, so cells 4 and 5 pass. If
            // check-out never matches, every cell from check-in onward is highlighted.
            if(checkInIndex!=-1&&i<=checkoutIndex){
                buildSelectedCells(cell, info);
            }

            // The first date always opens the first month group. Its title is reformatted, so
            // "2020-03-05" becomes "2020年3月".
            if(i<1){
                NoStockMonthData item=new NoStockMonthData();
                item.monthCellList=new ArrayList<>();
                item.monthCellList.add(cell);
                item.dateText= DateTimeUtils.changeDateFormat(info.CalendarTime,"yyyy-MM-dd","yyyy年M月");
                dateList.add(item);
            }else {
                CalendarInfo preInfo=srcData.get(i-1);
                // Compares the "yyyy-MM" prefix with the previous date. When the month changes,
                // the finished group gets its leading padding before a new group is opened, so
                // every group except the last is padded here.
                if(!info.CalendarTime.substring(0,7).equals(preInfo.CalendarTime.substring(0,7))){
                    fixMonthData(dateList.get(dateList.size()-1));
                    NoStockMonthData item=new NoStockMonthData();
                    item.monthCellList=new ArrayList<>();
                    item.dateText= DateTimeUtils.changeDateFormat(info.CalendarTime,"yyyy-MM-dd","yyyy年M月");
                    dateList.add(item);
                }
                NoStockMonthData item=dateList.get(dateList.size()-1);
                item.monthCellList.add(cell);
            }
            // Only the final group, padded by fixLastMonthData, also gets trailing cells to the
            // end of its month.
            if(i>=len-1) {
                fixLastMonthData(dateList.get(dateList.size()-1));
            }
        }
        // Logs the build time in milliseconds under the tag "time".
        MsLog.e("time",(System.currentTimeMillis()-start)+"");
        return noStockData;
    }

    /**
     * Recolours a cell inside the chosen stay. Text turns white, and the instant-confirm icon is
     * swapped for its transparent variant. The two endpoint days get a darker background than the
     * days between them.
     */
    private static void buildSelectedCells(PriceDateItem cell, CalendarInfo info) {
        cell.textTipColorResId=R.color.theme_white;
        cell.dateTextColorResId=R.color.theme_white;
        cell.priceTextColorResId=R.color.theme_white;
        if(info.IsConfirm==1){
            cell.iconTipResId=R.drawable.icon_immediate_confirm_transpatent;
        }
        if (!cell.isStartDate&&!cell.isEndDate) {
            cell.bgColorResId=R.color.theme_label_grey_b2b2b2;
        }else {
            cell.bgColorResId=R.color.theme_black_939393;
        }
    }

    /**
     * Fills the fields every calendar cell needs from one CalendarInfo. The day number is parsed
     * from the "yyyy-MM-dd" string, and the holiday or workday tip is looked up by the same
     * string.
     */
    private static void buildBaseCell(HashMap<String, String> workOrRestDays, CalendarInfo info, PriceDateItem cell) {
        cell.date=DateTimeUtils.getCalendarFromString(info.CalendarTime,"yyyy-MM-dd");
        cell.dateText=""+cell.date.get(Calendar.DAY_OF_MONTH);
        String tip=workOrRestDays.get(info.CalendarTime);
        if(tip==null){
            tip="";
        }
        cell.textTip=tip;
        cell.isEmptyView=false;
        // Available days show the base price with a yuan sign, for example "¥268". Unavailable
        // days show the rented label and are greyed out below. An icon id of -1 stands for "no
        // icon", the same value the padding cells use.
        cell.priceText=info.State?"¥"+info.BasePrice:"已租";
        cell.iconTipResId=info.IsConfirm==1?R.drawable.icon_immediate_confirm_orange:-1;

        if(!info.State){
            cell.textTipColorResId=R.color.theme_label_grey_b2b2b2;
            cell.dateTextColorResId=R.color.theme_label_grey_b2b2b2;
            cell.priceTextColorResId=R.color.theme_label_grey_b2b2b2;
            cell.bgColorResId=R.color.theme_white;
        }
    }

    /**
     * Prepends padding so the group fits a Sunday-first week grid. It adds blank cells up to the
     * weekday of the 1st, then greyed, disabled cells for the days before the first listed date.
     * Groups with no cells are left as they are.
     */
    private static void fixMonthData(NoStockMonthData item) {
        if(YouFangUtils.isEmpty(item.monthCellList)){
            return;
        }
        List<PriceDateItem> cellList=new ArrayList<>();
        PriceDateItem firstCell=item.monthCellList.get(0);
        Calendar cursor=(Calendar) firstCell.date.clone();//month
        cursor.set(Calendar.DAY_OF_MONTH,1);
        // Calendar.SUNDAY is 1, so a month that starts on a Wednesday, where DAY_OF_WEEK is 4,
        // gets 3 blank cells.
        int emptyViewNum=cursor.get(Calendar.DAY_OF_WEEK)-1;
        // If the data starts on the 15th, 14 disabled cells numbered 1 to 14 come before it. The
        // cursor still sits on day 1 when these cells begin, because the blank cells never advance
        // it.
        int disableViewNum=firstCell.date.get(Calendar.DAY_OF_MONTH)-1;
        for (int i = 0; i < emptyViewNum+disableViewNum; i++){
            PriceDateItem dayCell=new PriceDateItem();
            if(i<emptyViewNum){
                dayCell.isEmptyView=true;
            }else {
                dayCell.dateText=""+cursor.get(Calendar.DAY_OF_MONTH);
                dayCell.dateTextColorResId=R.color.theme_label_grey_b2b2b2;
                dayCell.iconTipResId=-1;
                cursor.add(Calendar.DAY_OF_MONTH,1);
                dayCell.isEnable=false;
            }
            cellList.add(dayCell);
        }
        // The real cells follow the padding in their original order, and the group's list is
        // replaced as a whole.
        cellList.addAll(new ArrayList<>(item.monthCellList));
        item.monthCellList=cellList;
    }

    /**
     * Adds the same leading padding as fixMonthData. It also appends disabled cells from the day
     * after the last real date to the end of that month, so the last month is drawn complete.
     */
    private static void fixLastMonthData(NoStockMonthData item) {
        if(YouFangUtils.isEmpty(item.monthCellList)){
            return;
        }
        List<PriceDateItem> cellList=new ArrayList<>();
        PriceDateItem firstCell=item.monthCellList.get(0);
        Calendar cursor=(Calendar) firstCell.date.clone();//month
        cursor.set(Calendar.DAY_OF_MONTH,1);
        int emptyViewNum=cursor.get(Calendar.DAY_OF_WEEK)-1;
        int disableViewNum=firstCell.date.get(Calendar.DAY_OF_MONTH)-1;
        for (int i = 0; i < emptyViewNum+disableViewNum; i++){
            PriceDateItem dayCell=new PriceDateItem();
            if(i<emptyViewNum){
                dayCell.isEmptyView=true;
            }else {
                dayCell.dateText=""+cursor.get(Calendar.DAY_OF_MONTH);
                dayCell.dateTextColorResId=R.color.theme_label_grey_b2b2b2;
                dayCell.iconTipResId=-1;
                cursor.add(Calendar.DAY_OF_MONTH,1);
                dayCell.isEnable=false;
            }
            cellList.add(dayCell);
        }
        cellList.addAll(new ArrayList<>(item.monthCellList));

        PriceDateItem lastItem=cellList.get(cellList.size()-1);
        // Uses the actual length of that month. A last date of the 20th in a 30-day month adds 10
        // cells numbered 21 to 30, and a last date on the final day adds none.
        int rearDisableNum=lastItem.date.getActualMaximum(Calendar.DAY_OF_MONTH)-lastItem.date.get(Calendar.DAY_OF_MONTH);
        Calendar rearCursor=(Calendar) lastItem.date.clone();
        for (int i = 0; i < rearDisableNum; i++) {
            PriceDateItem dayCell=new PriceDateItem();
            rearCursor.add(Calendar.DAY_OF_MONTH,1);
            dayCell.dateText=""+rearCursor.get(Calendar.DAY_OF_MONTH);
            dayCell.dateTextColorResId=R.color.theme_label_grey_b2b2b2;
            dayCell.iconTipResId=-1;
            dayCell.isEnable=false;
            cellList.add(dayCell);
        }
        item.monthCellList=cellList;
    }

    //设置入住须知
    public static  List<CheckInNotesModel> convertCheckInNotes(ProductDetailsResp data) {
        // Rows are added in a fixed order, and each one only when its source field is present.
        // Several rows fall back to a tappable "查看" (view) link with textColor 1 and click true
        // instead of showing the full text inline.
        List<CheckInNotesModel> checkInNotes=new ArrayList<>();//入住须知
        if(data.HouseBaseInfo!=null){
            if(!TextUtils.isEmpty(data.HouseBaseInfo.RoomAndLobbyDesc)){
                CheckInNotesModel item=new CheckInNotesModel();
                item.title="户型";
                item.content=data.HouseBaseInfo.RoomAndLobbyDesc;
                item.id=NOTES_HOUSE_TYPE;
                checkInNotes.add(item);
            }
            if(!TextUtils.isEmpty(data.HouseBaseInfo.CheckInIntro)){
                CheckInNotesModel item=new CheckInNotesModel();
                item.title="是否独享房间";
                item.content=data.HouseBaseInfo.CheckInIntro;
                item.id=NOTES_ENJOY_ALONEW;
                checkInNotes.add(item);
            }

            if (!TextUtils.isEmpty(data.HouseBaseInfo.BedSheetInfo)) {
                CheckInNotesModel item=new CheckInNotesModel();
                item.title="床单";
                item.content=data.HouseBaseInfo.BedSheetInfo;
                item.id=NOTES_BED_SHEET;
                checkInNotes.add(item);
            }
        }

        if (data.BookingCancelRule!=null&&data.BookingCancelRule.HasBreakfast) {
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="早餐";
            item.content="含早餐";
            item.id=NOTES_BREAKFAST;
            checkInNotes.add(item);
        }

        if (data.BookingCancelRule!=null&&data.BookingCancelRule.InvoiceInfo!=null&&!TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="发票";
            item.content=data.BookingCancelRule.InvoiceInfo.Detail;
            item.id=NOTES_INVOICE;
            checkInNotes.add(item);
        }
        // One row per deposit entry, so two deposits give two rows.
        if (YouFangUtils.isNotEmpty(data.DepositInfos)) {
            for (DepositInfo info : data.DepositInfos) {
                CheckInNotesModel model=new CheckInNotesModel();
                // Payment type "1" gives the online deposit row, which is highlighted, clickable
                // and carries NOTES_CASH_PLEDGE. Any other value, including null, gives a plain
                // offline row with no id set.
                if ("1".equals(info.PaymentType)) {
                    model.title="线上押金";
                    model.textColor=1;
                    model.click=true;
                    model.id=NOTES_CASH_PLEDGE;
                }else {
                    model.title="线下押金";
                }
                model.content=info.Amount;
                checkInNotes.add(model);
            }
        }
        if(data.ExtraExpense!=null&&YouFangUtils.isNotEmpty(data.ExtraExpense.ExpenseDetail)){
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="额外费用";
            item.content="查看";
            item.textColor=1;
            item.click=true;
            item.id=NOTES_EXTRA_CHARGES;
            checkInNotes.add(item);
        }

        if(data.BookingCancelRule!=null&&!TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)){
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="最少入住天数";
            item.content=data.BookingCancelRule.MinStayDays+"天";
            item.id=NOTES_MIN_CHECK_IN;
            checkInNotes.add(item);
        }
        if(data.BookingCancelRule!=null&&!TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays)) {
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="最多入住天数";
            item.content=data.BookingCancelRule.MaxStayDays+"天";
            item.id=NOTES_MAX_CHECK_IN;
            checkInNotes.add(item);
        }

        if(data.BookingCancelRule!=null&&!TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime)&&!TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)){
            // The start and end times are joined without a separator, only so that the check below
            // can match whole-day ranges.
            String timeStr=""+data.BookingCancelRule.ServiceStartTime+data.BookingCancelRule.ServiceEndTime;
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="接待时间";
            item.content=data.BookingCancelRule.ServiceStartTime+"-"+data.BookingCancelRule.ServiceEndTime;
            try {
                // Strips every zero, both kinds of colon and the morning label, then parses what
                // is left. "00:00" with "24:00" leaves "24", and "00:00" with "23:59" leaves
                // "2359". "08:00" with "23:59" leaves "82359", which matches neither value.
                int timeInt= Integer.parseInt(timeStr.replaceAll("0","").replaceAll(":", "").replaceAll("：","").replaceAll("上午",""));
                // A whole-day range shows "全天" (all day) instead of the time span. If the stripped
                // text does not parse, for example when nothing is left, the exception is caught
                // and the span is kept.
                if("0:0024:00".equals(timeStr)||"00:0024:00".equals(timeStr)||24==timeInt||2359==timeInt){
                    item.content="全天";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            item.id=NOTES_RECEIVE_TIME;
            checkInNotes.add(item);
        }
        // 预定时间要求
        if(data.BookingCancelRule!=null){
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="预订时间要求";
            StringBuilder sb=new StringBuilder();
            int bookingType=data.BookingCancelRule.BookingType;
            // Each set flag adds one line, joined with newlines. For example, BookingType 10 with
            // MinAdvanceBookingDays "2" gives the "at least 2 days ahead" line and then the daily
            // booking-window line. Flag 8 appends the window times without checking them.
            if((bookingType&1)==1){
               sb.append("无需提前预订");
            }
            if((bookingType&2)==2&&!TextUtils.isEmpty(data.BookingCancelRule.MinAdvanceBookingDays)) {
                if(sb.length()>0){sb.append("\n");}
                sb.append("最少提前").append(data.BookingCancelRule.MinAdvanceBookingDays).append("天预订");
            }
            if((bookingType&4)==4&&!TextUtils.isEmpty(data.BookingCancelRule.MaxAdvanceBookingDays)) {
                if(sb.length()>0){sb.append("\n");}
                sb.append("最多提前").append(data.BookingCancelRule.MaxAdvanceBookingDays).append("天预订");
            }
            if((bookingType&8)==8) {
                if(sb.length()>0){sb.append("\n");}
                sb.append("每天").
                        append(data.BookingCancelRule.BookingStartTime).
                        append("-").
                        append(data.BookingCancelRule.BookingEndTime).
                        append("可预订");
            }
            // Content is only set when at least one flag produced a line.
            if(sb.length()>=1){
                item.content=sb.toString();
            }
            item.id=NOTES_TIME_ASK;
            checkInNotes.add(item);
        }

        if(data.ExtendedDescription!=null&&!TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)){
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="对房客要求";
            item.content="查看";
            item.textColor=1;
            item.click=true;
            item.id=NOTES_TENANT_ASK;
            checkInNotes.add(item);
        }
        if(data.BookingCancelRule!=null&&!TextUtils.isEmpty(data.BookingCancelRule.CancelRuleDesc)){
            CheckInNotesModel item=new CheckInNotesModel();
            item.title="退订规则";
            item.content=data.BookingCancelRule.CancelRuleDesc;
            item.textColor=1;
            item.click=true;
            item.id=NOTES_UNSUBSCRIBE_RULES;
            checkInNotes.add(item);
        }

        return checkInNotes;
    }

    /**
     * 维护设施
     * @param newFacilities
     * @return
     */
    private static List<Facilities> convertFacilities(List<NewFacilities> newFacilities) {
        // Keeps only facilities with type code "1". The five listed ids go into fixed slots, and
        // all other ids keep their input order. A duplicate listed id overwrites its slot, so only
        // the last one is kept.
        List<Facilities> facilityList=new ArrayList<>();
        // One slot per listed id, in the order the ids appear in the switch. The slot index
        // decides display order ahead of every unlisted facility.
        Facilities[] facilityArray=new Facilities[5];
        for (int i=0;i<newFacilities.size();i++) {
            for (int j=0;j<newFacilities.get(i).Facilities.size();j++) {
                String type=newFacilities.get(i).Facilities.get(j).FacilityTypeCode;
                if (type.equals("1")) {//known facility ids are moved to the front in a fixed order
                    String id = newFacilities.get(i).Facilities.get(j).FacilityId;
                    switch (id){
                        case "1018":
                            facilityArray[0]=newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1019":
                            facilityArray[1]=newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1014":
                            facilityArray[2]=newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1021":
                            facilityArray[3]=newFacilities.get(i).Facilities.get(j);
                            break;
                        case "-1":
                            facilityArray[4]=newFacilities.get(i).Facilities.get(j);
                            break;
                        default:
                            facilityList.add(newFacilities.get(i).Facilities.get(j));
                            break;
                    }
                }
            }
        }
        // Inserting at the front while walking backward leaves the filled slots in slot order. For
        // example, [A] with slots 1 and 4 filled becomes [slot1, slot4, A].
        for (int i=facilityArray.length-1;i>=0;i--) {
            if(facilityArray[i]!=null){
                facilityList.add(0,facilityArray[i]);
            }
        }
        // At most five facilities are returned, so unlisted ones are the first to be cut.
        if(facilityList.size()>5){
            facilityList=facilityList.subList(0,5);
        }
        return facilityList;
    }

    /**
     * Builds the summary strings for one rate plan row: the rule line, the rental type line, the
     * bed and occupancy line, the cover image and the booking-status hint. A null plan leaves the
     * row untouched.
     */
    private static void setRPBaseInfo(HouseRatePlanData rpData,RatePlanItem ratePlanItem) {
        if(ratePlanItem==null){
            return;
        }
        if(ratePlanItem.BookingCancelRule!=null){
            BookingCancelRule rule=ratePlanItem.BookingCancelRule;
            String breakfast=rule.HasBreakfast?"含早":"不含早";
            String cancel=rule.CancelRuleDesc;
            // Any non-empty cancel text other than the non-cancellable phrase is shortened to
            // "可取消" (cancellable). For example, breakfast included with a free-cancellation text
            // gives "含早-可取消".
            if(!TextUtils.isEmpty(cancel)&&!cancel.equals("不可取消")){
                cancel="可取消";
            }
            rpData.rule=breakfast+"-"+cancel;
            // A MinStayDays value that does not parse counts as 0 and adds nothing. A value of "3"
            // appends "-3天起订".
            int minDay = 0;
            try{
                minDay=Integer.parseInt(rule.MinStayDays);
            }catch(NumberFormatException e){
                //ignore
            }
            if(minDay>1){
                rpData.rule=rpData.rule+"-"+minDay+"天起订";
            }
        }
        if(ratePlanItem.HouseBaseInfo!=null){
            HouseBaseInfo baseInfo=ratePlanItem.HouseBaseInfo;
            //rentalTypeCode
            String type= getRentalType(baseInfo.RentalTypeCode);
            if(!TextUtils.isEmpty(baseInfo.Floor)){
                type=type+","+baseInfo.Floor;
            }
            if(!TextUtils.isEmpty(baseInfo.AreaDesc)){
                type=type+","+baseInfo.AreaDesc+"㎡";
            }
            rpData.rentalType=type;

            //床位信息
            rpData.bedInfo="";
            // Uses the local parseInt, so missing or non-numeric counts read as 0 and are skipped.
            // Beds 2 and occupancy 4 give "2个床位,宜住4人".
            if(parseInt(baseInfo.NumberOfBedDesc)>0){
                rpData.bedInfo=baseInfo.NumberOfBedDesc+"个床位";
                rpData.bedDataArray=baseInfo.BedDataArray;
            }
            //最多入住人数信息
            String people="";
            if(parseInt(baseInfo.MaxOccupancy)>0){
                people="宜住"+baseInfo.MaxOccupancy+"人";
            }
            // The comma is only added when both parts exist, so a single part is never left with a
            // trailing comma.
            if(!TextUtils.isEmpty(rpData.bedInfo)&&!TextUtils.isEmpty(people)){
                rpData.bedInfo=rpData.bedInfo+",";
            }
            rpData.bedInfo=rpData.bedInfo+people;
        }
        //cover
        List<HouseImageSummaryItem> imageList=ratePlanItem.HouseImageSummaryList;
        if(YouFangUtils.isNotEmpty(imageList)){
            if(YouFangUtils.isNotEmpty(imageList.get(0).ImageList)){
                rpData.coverImg=imageList.get(0).ImageList.get(0).ImageUrl;
                rpData.coverImg= TagTypeUtils.joinImageUrl(TagType.AH100_100,rpData.coverImg);
            }
        }
        //BookingStatus--RatePlan
        rpData.hint=getBookingStatus(ratePlanItem.BookingStatus,ratePlanItem.BookingCancelRule);
        // Status texts put a comma before the advice, so this splits them over two lines. The
        // result is never null, because getBookingStatus returns an empty string when there is
        // nothing to show.
        rpData.hint=rpData.hint.replace(",","\n");
    }


    /**
     * Hint for a booking status: 2 part of dates full, 3 stock not enough,
     * 4 min advance booking days, 5 min stay days, 6 max stay days; otherwise empty
     * @param bookingStatus
     * @param bookingCancelRule
     * @return
     */
    public static String getBookingStatus(int bookingStatus,BookingCancelRule bookingCancelRule) {
        String hint="";
        switch (bookingStatus){
            case 2:
                hint="部分日期满房,建议更换日期";
                break;
            case 3:
                hint="库存不足,建议更换日期";
                break;
            case 4:
                if(bookingCancelRule!=null&&!TextUtils.isEmpty(bookingCancelRule.MinAdvanceBookingDays)){
                    hint="房东要求提前"+bookingCancelRule.MinAdvanceBookingDays+"天预订,建议更换日期";
                }
                break;
            case 5:
                if(bookingCancelRule!=null&&!TextUtils.isEmpty(bookingCancelRule.MinStayDays)){
                    hint="最少入住"+bookingCancelRule.MinStayDays+"天,建议更换日期";
                }
                break;
            case 6:
                if(bookingCancelRule!=null&&!TextUtils.isEmpty(bookingCancelRule.MaxStayDays)){
                    hint="最多入住"+bookingCancelRule.MaxStayDays+"天,建议更换日期";
                }
                break;
            default:
                break;
        }
        return hint;

    }

    /**
     * Codes other than 0, 1 and 2 give an empty string. The number is read with Integer.parseInt,
     * so an empty or non-numeric code throws NumberFormatException.
     */
    private static String getRentalType(String rentalTypeCode) {
        String type="";
        switch (Integer.parseInt(rentalTypeCode)){//RentalTypeCode(0:整套 1:单间 2:床位)
            case 0:
                type="整套";
                break;
            case 1:
                type="单间";
                break;
            case 2:
                type="床位";
                break;
        }
        return type;
    }

    /**
     * Fills the house info row. Room, bed and occupancy values are only set when they parse to a
     * positive number; for example, NumberOfRoom "0" leaves room unset. The bed detail array is
     * copied over in every case.
     */
    private static void setHouseInfo(HouseInfoData info, HouseBaseInfo houseBaseInfo) {
        info.type=getRentalType(houseBaseInfo.RentalTypeCode);
        if(!TextUtils.isEmpty(houseBaseInfo.NumberOfRoom)){
            String roomNum=houseBaseInfo.NumberOfRoom;
            if(parseInt(roomNum)>0){
                info.room=roomNum+"室";
            }
        }
        if(!TextUtils.isEmpty(houseBaseInfo.AreaDesc)){
            info.area=houseBaseInfo.AreaDesc+"㎡";
        }
        if(parseInt(houseBaseInfo.NumberOfBedDesc)>0){
            info.bedNum=houseBaseInfo.NumberOfBedDesc+"床";
        }
        if(parseInt(houseBaseInfo.MaxOccupancy)>0){
            info.peopleNum=houseBaseInfo.MaxOccupancy+"人";
        }
        info.bedDataArray=houseBaseInfo.BedDataArray;
    }

    /**
     * Returns 0 for null, empty or unparsable text. Callers therefore treat 0 as "absent" and test
     * for greater than 0.
     */
    private static int parseInt(String value) {
        int result = 0;
        if(!TextUtils.isEmpty(value)){
            try {
                result = Integer.parseInt(value);
            }catch (Exception ne){
                //ignore
            }
        }
        return result;
    }

    /**
     * Adds traffic text to the first location row. An empty list gives a new empty list, and null
     * traffic data leaves every row unchanged.
     */
    public static List<DetailBaseData> updateLocationData(HouseTrafficResponse data, List<DetailBaseData> list) {
        if(YouFangUtils.isEmpty(list)){
            return new ArrayList<>();
        }
        for (int i=0;i<list.size();i++) {
            // The cast below relies on convertDetailData creating every type 2 row as a
            // HouseLocationData.
            if (list.get(i).type == 2 && data != null) {
                ((HouseLocationData) list.get(i)).trafficIntro = data.HouseTrafficIntro;
                break;
            }
        }
        // The row is changed in place in the caller's list, and a shallow copy holding the same
        // items is returned.
        return new ArrayList<>(list);
    }
}
