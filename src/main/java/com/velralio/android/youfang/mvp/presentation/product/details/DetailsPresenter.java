/*
 * Runs the details screen for one rental listing: it takes a request, renders its dates at once,
 * loads the listing and turns the response into display text and styled spans for each section of
 * the view. getDetailsData stores the request, dates and house id, and the load callback stores
 * the response in param before rendering. getShareContent, getLandlordAsk and checkHouseState read
 * those stored values, so they need a loaded request and response first. The add, delete and
 * calendar calls each report back through their own callback, which touches the view only while it
 * is still attached. Each successful load also saves a browsed record built from the response.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import com.dp.android.elong.Globals;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ProductManager;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseDescriptionsItems;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.comment.CommentItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.DetailsFacility;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.product.AddCollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.DeleteCollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

public class DetailsPresenter extends BasePresenter<DetailsView> {
    /**
     * Ids stored in CheckInNotesModel.id, one per kind of check-in note row; getCheckInNotesModel
     * appends rows in the same order as these values.
     */
    public static final int NOTES_BREAKFAST = 0;
    public static final int NOTES_INVOICE = 1;
    public static final int NOTES_CASH_PLEDGE = 2;
    public static final int NOTES_EXTRA_CHARGES = 3;
    public static final int NOTES_MIN_CHECK_IN = 4;
    public static final int NOTES_MAX_CHECK_IN = 5;
    public static final int NOTES_RECEIVE_TIME = 6;
    public static final int NOTES_TIME_ASK = 7;
    public static final int NOTES_TENANT_ASK = 8;
    public static final int NOTES_UNSUBSCRIBE_RULES = 9;

    /**
     * Single-bit flags tested against BookingCancelRule.BookingType. Several can be set at once;
     * for example 0x6 has both the minimum and maximum advance-days bits, which gives two lines of
     * booking-time text.
     */
    public static final int BOOK_TYPE_NONE=0X1;
    public static final int BOOK_TYPE_MIN_ADVANCE_DAYS =0X2;
    public static final int BOOK_TYPE_MAX_ADVANCE_DAYS =0X4;
    public static final int BOOK_TYPE_ONE_TIME_PERIOD=0X8;
    /**
     * Copied from the request in getDetailsData; setDateInfo parses them as "yyyy-MM-dd" and shows
     * substring(5), which leaves the "MM-dd" part.
     */
    private String mCurrCheckInDate,mCurrCheckOutDate;
    /**
     * Set from each loaded response and returned by getSalesTagInfo; null before the first load.
     */
    private ArrayList<SalesTagInfo> mSalesTagInfos;
    /**
     * Parsed from the request's id string and used as the id of the browsed record saved after
     * each load.
     */
    private long houseId;

    private ProductDetailsInteractor productDetailsInteractor;
    private AddCollectionInteractor addCollectionInteractor;
    private DeleteCollectionInteractor deleteCollectionInteractor;
    private GetCalendarInteractor calendarInteractor;

    /**
     * Last loaded response; null until the first successful load. getShareContent and
     * getLandlordAsk read its fields directly.
     */
    private ProductDetailsResp param;
    /**
     * Last request passed to getDetailsData; checkHouseState reads its ids and dates, so a details
     * request must come first.
     */
    GetProductDetailsReq mGetProductDetailsReq;
    private ProductManager mProductManager;

    public DetailsPresenter(ProductDetailsInteractor productDetailsInteractor,
                            AddCollectionInteractor addCollectionInteractor,
                            DeleteCollectionInteractor deleteCollectionInteractor,
                            GetCalendarInteractor calendarInteractor) {
        this.productDetailsInteractor = productDetailsInteractor;
        this.addCollectionInteractor = addCollectionInteractor;
        this.deleteCollectionInteractor = deleteCollectionInteractor;
        this.calendarInteractor = calendarInteractor;
        // Built with the application-wide context from Globals, not the view's context, and used
        // only to save browsed records.
        mProductManager=new ProductManager(Globals.getContext());
    }

    public void getDetailsData(GetProductDetailsReq param) {
        getView().showLoading();

        // Long.parseLong throws for a null or non-numeric id; by then the loading indicator is
        // already showing and no request has been sent.
        houseId = Long.parseLong(param.houseId);

        mCurrCheckInDate = param.checkInDate;
        mCurrCheckOutDate = param.checkOutDate;

        mGetProductDetailsReq = param;

        // setDateInfo reads the two date fields, so they must be assigned above; the dates render
        // before the response arrives.
        setDateInfo();

        productDetailsInteractor.getDetailsData(param, callback);
    }

    public GetProductDetailsReq getProductDetailsReq() {
        return mGetProductDetailsReq;
    }

    /**
     * Fills every view section from one response. It expects HouseImages, HouseBaseInfo,
     * LocationInfo, Comment, ExtendedDescription, Landlord and BookingCancelRule to be non-null,
     * because it reads them without checks.
     */
    private final ProductDetailsInteractor.Callback callback = new ProductDetailsInteractor.Callback() {
        @Override
        public void onDetailsDataLoaded(ProductDetailsResp data) {
            if (isAttached()) {
                getView().hideLoading();
                param = data;
                // The flag is true only when ErrorCode is 996; every other code passes false.
                getView().renderExitDetailsDialog(996 == data.ErrorCode);
                getView().renderHeaderInfo(data.HouseTitle,
                        SetPriceStyle(data.DailyPriceDesc,getView().getContext()),
                        getHouseImages(data.HouseImageSummaryList),
                        data.DiscountInfos, data.IsCollected,
                        data.ChannelDescription, data.HouseImageSummaryList, data.HouseImages.size());
                // Kept for getSalesTagInfo; only the first two titles are rendered.
                mSalesTagInfos = data.SalesTagInfos;
                renderSaleTagInfo(data.SalesTagInfos);
                getView().renderEditorsRecommend(data.HouseRecommends);
                getView().renderHousingInfo(getHouseType(data), getHouseInfo(data),
                        getSuitablePeopleNum(data),data.HouseBaseInfo.CheckInIntro,
                        getBedInfo(data));
                getView().renderLocationInfo(getAddressDesc(data), data.LocationInfo.BaiduLat,
                        data.LocationInfo.BaiduLng);
                getView().renderCommentInfo(getRecommendRate(data.Comment.RecommendRate),getCommentsScore(data.Comment.CommentsScore),
                        getCommentsCount(data.Comment.CommentsCount),
                        getCommentsContent(data.Comment.CommentItems),getCommentBtnStatus(data.Comment.CommentsCount));
                getView().renderLandlordInfo(data.Landlord, data.ShowLandlord);
                getView().renderHouseDescription(data.ExtendedDescription.HouseDesc,getDescriptioBtnStatus(data.HouseDescriptions));
                getView().renderHouseFacilities(getDetailsFacilitesList(data.HouseBaseInfo.NewFacilities));
                getView().renderCheckinNotes(getCheckInNotesModel(data));
                getView().renderOtherHouse(data.OtherHouses);
                getView().renderNearbyHouse(data.NearbyHouses);
                getView().renderBookingBtn(data.Landlord.ConnectType);
                getView().renderInventoryIntro(data.IsCanBooking);
                // Runs last, after all rendering, and stamps the record with the current time.
                mProductManager.insertOrReplace(converterToBrowsedModel(data));
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * 设置头图
     */
    private List<DetailHouseImage> getHouseImages(List<HouseImageSummaryItem> houseImageSummaryList) {
        // Returns the ImageList of the first summary group, or null when the list is null or
        // empty. The new ArrayList is replaced at once by that group's own list reference.
        List<DetailHouseImage> houseImages = null;
        if (houseImageSummaryList != null && houseImageSummaryList.size() > 0) {
            houseImages=new ArrayList<>();
            houseImages=houseImageSummaryList.get(0).ImageList;
        }
        return houseImages;
    }

    /**
     * Always passes two strings, with "" for a missing tag; one tag gives (its title, "") and a
     * null or empty list gives ("", "").
     */
    private void renderSaleTagInfo(ArrayList<SalesTagInfo> salesTagInfos) {

        if (YouFangUtils.isEmpty(salesTagInfos)) {
            getView().renderSaleTagInfo("", "");
        } else {
            String tagInfo1 = "";
            String tagInfo2 = "";
            int len = salesTagInfos.size();
            if (len > 0) {
                tagInfo1 = salesTagInfos.get(0).Title;
            }
            if (len > 1) {
                tagInfo2 = salesTagInfos.get(1).Title;
            }
            getView().renderSaleTagInfo(tagInfo1, tagInfo2);
        }
    }

    /**
     * The night count and the two day descriptions come from DateTimeUtils. If any of them throws,
     * the catch renders the same "MM-dd" parts with empty count and descriptions, so the dates
     * still need at least five characters.
     */
    private void setDateInfo() {
        try {
            String totalDays = getTotalDays() + "";
            String checkInDateDesc = DateTimeUtils.getDayDesc(mCurrCheckInDate);
            String checkOutDateDesc = DateTimeUtils.getDayDesc(mCurrCheckOutDate);

            getView().renderDateInfo(totalDays, mCurrCheckInDate.substring(5), checkInDateDesc,
                    mCurrCheckOutDate.substring(5), checkOutDateDesc);
        } catch (Exception e) {
            e.printStackTrace();
            getView().renderDateInfo("", mCurrCheckInDate.substring(5), "",
                    mCurrCheckOutDate.substring(5), "");
        }
    }

    /**
     * Passes the two stored dates with the pattern "yyyy-MM-dd"; dates in another format depend on
     * how DateTimeUtils handles them.
     */
    private int getTotalDays() {
        return DateTimeUtils.getIntervalDays(mCurrCheckInDate, mCurrCheckOutDate,
                "yyyy-MM-dd");
    }

    public ProductDetailsResp getProductDetailsResp() {
        return param;
    }

    /**
     * Keeps the facilities whose FacilityTypeCode is "5", in list order. It needs a loaded
     * response and a non-null code on every facility.
     */
    public List<DetailsFacility> getLandlordAsk() {
        List<DetailsFacility> landlordAskList = new ArrayList<DetailsFacility>();
        for (int i = 0; i < param.HouseBaseInfo.Facilities.size(); i++) {
            DetailsFacility detailsFacility = param.HouseBaseInfo.Facilities.get(i);
            if (detailsFacility.FacilityTypeCode.equals("5")) {
                landlordAskList.add(detailsFacility);
            }
        }
        return landlordAskList;
    }

    /**
     * True only when there are two or more description items; a single item gives false.
     */
    private boolean getDescriptioBtnStatus(List<HouseDescriptionsItems> HouseDescriptions){
        boolean descriptionBtnStatus=false;
        if(YouFangUtils.isNotEmpty(HouseDescriptions)&&HouseDescriptions.size()>1){
            descriptionBtnStatus=true;
        }
        return descriptionBtnStatus;
    }
    //房东信息跳转按钮
    private boolean getLandlordBtnStatus(int ConnectType) {
        boolean landlordStatus = true;
        if(ConnectType==0){
            landlordStatus = true;
        }else{
            landlordStatus = false;
        }

        return landlordStatus;
    }
      //点评按钮
      private boolean getCommentBtnStatus(String commentsCount){
          boolean commentBtnStatus=false;

          if(!TextUtils.isEmpty(commentsCount)&&Integer.parseInt(commentsCount)>1){
              commentBtnStatus=true;
          }
          return commentBtnStatus;
      }
    //点评内容
    private String getCommentsContent(List<CommentItem> commentItems) {
        String content = "";
        if (commentItems != null && commentItems.size() > 0) {
            content = commentItems.get(0).CommentContent;
        }
        return content;
    }

    /**
     * Wraps the raw count string in "共…点评"; a null count becomes the text "null".
     */
    private String getCommentsCount(String count) {
        //点评数
        return "共"+count+"点评";
    }

    /**
     * Appends "分" and styles every character except that last one: "4.8" becomes "4.8分" (length
     * 4), and indices 0 to 3 exclusive, "4.8", get 24sp bold. The sp value is converted to pixels
     * with the view's display metrics.
     */
    private SpannableString getCommentsScore(String score) {
        score=score+"分";
        SpannableString sp = new SpannableString(score);

        int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 24, getView()
                        .getContext().getResources().getDisplayMetrics());
        sp.setSpan(new AbsoluteSizeSpan(textSize, false), 0,
                sp.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置指定字体尺寸
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;

    }
    /**
     * Drops the last two characters and appends "%", then styles all but the "%": "9600" becomes
     * "96%". Empty or null input returns null; a one-character input makes substring throw.
     */
    private SpannableString getRecommendRate(String RecommendRate){
        SpannableString commentRate=null;
        if(!TextUtils.isEmpty(RecommendRate)){
            RecommendRate=RecommendRate.substring(0,RecommendRate.length()-2)+"%";
            commentRate=new SpannableString(RecommendRate);
            int textSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 24, getView()
                            .getContext().getResources().getDisplayMetrics());
            commentRate.setSpan(new AbsoluteSizeSpan(textSize, false), 0,
                    commentRate.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置指定字体尺寸
            commentRate.setSpan(new StyleSpan(Typeface.BOLD), 0, commentRate.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return commentRate;
    }
    /**
     * NumberOfBedDesc "2" with BedSheetInfo "x" gives "2个床位,x". An empty, zero or negative count
     * gives "0个床位", and a non-numeric count throws.
     */
    private String getBedInfo(ProductDetailsResp data) {
        String bedInfo = "";
        String numberOfBedDesc=data.HouseBaseInfo.NumberOfBedDesc;
        String bedSheetInfo=data.HouseBaseInfo.BedSheetInfo;
        if (!TextUtils.isEmpty(numberOfBedDesc) && Integer.parseInt(numberOfBedDesc) > 0) {
            numberOfBedDesc=numberOfBedDesc+"个床位";
        }else{
            numberOfBedDesc="0个床位";
        }
        if(!TextUtils.isEmpty(bedSheetInfo)){
            bedSheetInfo=","+bedSheetInfo;
        }else{
            bedSheetInfo="";
        }
        return bedInfo=numberOfBedDesc+bedSheetInfo;
    }
    /**
     * MaxOccupancy is put between the two fixed parts as it stands.
     */
    private String getSuitablePeopleNum(ProductDetailsResp data) {
        return "宜住" + data.HouseBaseInfo.MaxOccupancy + "人";
    }

    /**
     * RentalTypeCode 0, 1 and 2 map to 整套, 单间 and 床位, and any other number falls back to 整套. A
     * non-empty HouseType is prefixed with a comma: "公寓" with code 1 gives "公寓,单间". A non-numeric
     * code throws.
     */
    private String getHouseType(ProductDetailsResp data) {
        String houseName;
        switch (Integer.parseInt(data.HouseBaseInfo.RentalTypeCode)) {
            case 0:
                houseName = "整套";
                break;
            case 1:
                houseName = "单间";
                break;
            case 2:
                houseName = "床位";
                break;
            default:
                houseName = "整套";
                break;
        }
        if (!TextUtils.isEmpty(data.HouseBaseInfo.HouseType)) {
            houseName = data.HouseBaseInfo.HouseType + "," + houseName;
        }
        return houseName;
    }

    /**
     * Each present part adds a trailing comma except the bathroom part. Floor "3", area "50" and
     * bathroom text B give "3,50㎡,B". The room-and-lobby part appears only when RentalTypeCode is
     * 0, which also makes the code parse, and so possibly throw, whenever that description is
     * non-empty.
     */
    private String getHouseInfo(ProductDetailsResp data) {
        String houseInfo = "";
        String floor = "";
        String areaDesc = "";
        String roomAndLobbyDesc = "";
        String showBathroomAndGuestDesc = "";
        if (!TextUtils.isEmpty(data.HouseBaseInfo.Floor)) {
            floor = data.HouseBaseInfo.Floor + ",";
        }
        if (!TextUtils.isEmpty(data.HouseBaseInfo.AreaDesc)) {
            areaDesc = data.HouseBaseInfo.AreaDesc + "㎡,";
        }
        //只有整套 才显示房间厅数
        if (!TextUtils.isEmpty(data.HouseBaseInfo.RoomAndLobbyDesc) && 0 == Integer.parseInt(data.HouseBaseInfo.RentalTypeCode)) {
            roomAndLobbyDesc = data.HouseBaseInfo.RoomAndLobbyDesc + ",";
        }
        if (!TextUtils.isEmpty(data.HouseBaseInfo.BathroomTypeDesc)) {
            showBathroomAndGuestDesc = data.HouseBaseInfo.BathroomTypeDesc;
        }
        return houseInfo = floor + areaDesc + roomAndLobbyDesc + showBathroomAndGuestDesc;
    }

    /**
     * The suffix "元/晚" is three characters, so sp.length() - 3 styles only the formatted price at
     * 20sp bold.
     */
    private SpannableString SetPriceStyle(String price, Context context) {
        price = StringUtils.formatPrice(price) + "元/晚";
        SpannableString sp = new SpannableString(price);

        int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20, context
                        .getResources().getDisplayMetrics());
        sp.setSpan(new AbsoluteSizeSpan(textSize, false), 0,
                sp.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置指定字体尺寸
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length() - 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;

    }

    /**
     * Removes every "#" from the address and adds the "地址:" prefix; an empty or null address gives
     * "".
     */
    private String getAddressDesc(ProductDetailsResp data) {
        String address="";
        if(!TextUtils.isEmpty(data.LocationInfo.AddressDesc)){
            address="地址:"+data.LocationInfo.AddressDesc.replace("#","");
        }
        return address;
    }

    /**
     * Builds the note rows in NOTES_* order, each only when its data is present. The time-ask row
     * is added whenever BookingCancelRule is non-null, even if no BookingType flag is set. Rows
     * for deposit, extra charges, tenant asks and cancel rules set textColor 1 and click true; the
     * others keep the model's defaults.
     */
    private List<CheckInNotesModel> getCheckInNotesModel(ProductDetailsResp data) {

        List<CheckInNotesModel> notesModelList = new ArrayList<>();
        if (data.BookingCancelRule.HasBreakfast) {
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "早餐";
            notesModel.content = "含早餐";
            notesModel.id = NOTES_BREAKFAST;
            notesModelList.add(notesModel);
        }
        if (YouFangUtils.isNotNull(data.BookingCancelRule.InvoiceInfo) && !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "发票";
            notesModel.content =  data.BookingCancelRule.InvoiceInfo.Detail;
            notesModel.id = NOTES_INVOICE;
            notesModelList.add(notesModel);
        }
        // Only the first deposit whose PaymentType is "1" makes a row; the break stops further
        // deposits from adding more.
        if (YouFangUtils.isNotEmpty(data.DepositInfos)) {
            for (DepositInfo depositInfo : data.DepositInfos) {
                if ("1".equals(depositInfo.PaymentType)) {
                    CheckInNotesModel notesModel = new CheckInNotesModel();
                    notesModel.title = "押金";
                    notesModel.content = depositInfo.Amount;
                    notesModel.textColor = 1;
                    notesModel.click = true;
                    notesModel.id = NOTES_CASH_PLEDGE;
                    notesModelList.add(notesModel);
                    break;
                }
            }
        }
        // Needs ExtraExpense and its ExpenseDetail both non-null and non-empty; the row shows
        // fixed text, not the amounts.
        if (YouFangUtils.isNotNull(data.ExtraExpense) && YouFangUtils.isNotNull(data.ExtraExpense.ExpenseDetail) && data.ExtraExpense.ExpenseDetail.size() > 0) {
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "额外费用";
            notesModel.content = "查看";
            notesModel.textColor = 1;
            notesModel.click = true;
            notesModel.id = NOTES_EXTRA_CHARGES;
            notesModelList.add(notesModel);
        }
        if (!TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)){
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "最少入住天数";
            notesModel.content = data.BookingCancelRule.MinStayDays+"天";
            notesModel.id = NOTES_MIN_CHECK_IN;
            notesModelList.add(notesModel);
        }
        if (!TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays)){
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "最多入住天数";
            notesModel.content = data.BookingCancelRule.MaxStayDays+"天";
            notesModel.id = NOTES_MAX_CHECK_IN;
            notesModelList.add(notesModel);
        }

        // Start and end are concatenated, so start "00:00" and end "24:00" give "00:0024:00",
        // which matches directly and shows "全天".
        if (!TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime) && !TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)) {
            String time=data.BookingCancelRule.ServiceStartTime+data.BookingCancelRule.ServiceEndTime;
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "接待时间";

            try{
               // Strips every '0', both colon forms and "上午" before parsing. Start "0:00" and end
               // "23:59" give "2359", which is also "全天". Start "10:00" and end "22:00" give
               // "122", so the formatted range is shown instead. Text that does not parse goes to
               // the catch and also shows the range.
               int  time1=Integer.parseInt(time.replaceAll("0","").replaceAll(":","").replaceAll("：","").replaceAll("上午",""));
                if("0:0024:00".equals(time)||"00:0024:00".equals(time)||24==time1 ||2359==time1){
                    notesModel.content = "全天";
                }else{
                    notesModel.content = getView().getContext().getString(R.string.server_time,data.BookingCancelRule.ServiceStartTime,data.BookingCancelRule.ServiceEndTime);
                }
            }catch (Exception e){
                e.printStackTrace();
                notesModel.content = getView().getContext().getString(R.string.server_time,data.BookingCancelRule.ServiceStartTime,data.BookingCancelRule.ServiceEndTime);
            }

            notesModel.id = NOTES_RECEIVE_TIME;
            notesModelList.add(notesModel);
        }
        if (!YouFangUtils.isNull(data.BookingCancelRule)) {
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "预订时间要求";
            StringBuilder stringBuilder = new StringBuilder();
            // Each set flag adds one line, joined with "\n". BookingType 0x6 gives
            // "最少提前N天预订\n最多提前M天预订". With no known bit set, content is left unset.
            int bookType = data.BookingCancelRule.BookingType;
            if ((bookType & BOOK_TYPE_NONE) == BOOK_TYPE_NONE) {
                stringBuilder.append("无需提前预订");
            }
            if ((bookType & BOOK_TYPE_MIN_ADVANCE_DAYS) == BOOK_TYPE_MIN_ADVANCE_DAYS) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("最少提前")
                        .append(data.BookingCancelRule.MinAdvanceBookingDays)
                        .append("天预订");
            }
            if ((bookType & BOOK_TYPE_MAX_ADVANCE_DAYS) == BOOK_TYPE_MAX_ADVANCE_DAYS) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("最多提前")
                        .append(data.BookingCancelRule.MaxAdvanceBookingDays)
                        .append("天预订");
            }
            if ((bookType & BOOK_TYPE_ONE_TIME_PERIOD) == BOOK_TYPE_ONE_TIME_PERIOD) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("每天")
                        .append(data.BookingCancelRule.BookingStartTime)
                        .append("-")
                        .append(data.BookingCancelRule.BookingEndTime)
                        .append("可预订");
            }
            if (stringBuilder.length() >= 1) {
                notesModel.content = stringBuilder.toString();
            }
            notesModel.id = NOTES_TIME_ASK;
            notesModelList.add(notesModel);
        }
        // Shows a fixed tappable label; the demand text itself is not copied into the row.
        if (!TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)){
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "对房客要求";
            notesModel.content = "查看";
            notesModel.textColor = 1;
            notesModel.click = true;
            notesModel.id = NOTES_TENANT_ASK;
            notesModelList.add(notesModel);
        }
        if (!TextUtils.isEmpty(data.BookingCancelRule.CancelRuleDesc)) {
            CheckInNotesModel notesModel = new CheckInNotesModel();
            notesModel.title = "退订规则";
            notesModel.content = data.BookingCancelRule.CancelRuleDesc;
            notesModel.textColor = 1;
            notesModel.click = true;
            notesModel.id = NOTES_UNSUBSCRIBE_RULES;
            notesModelList.add(notesModel);
        }
        return notesModelList;
    }

    /**
     * Needs a loaded response. HouseType is left out when it is "其他". The rental type uses the
     * same mapping as getHouseType, so the initial " " is overwritten in every branch. The result
     * is the city, type and rental text, "￥", the raw daily price and a fixed suffix.
     */
    public String getShareContent(){
        String houseType="";
        if(!"其他".equals(param.HouseBaseInfo.HouseType)){
             houseType= param.HouseBaseInfo.HouseType;
        }
        String rentalTypeDesc = " ";
        switch (Integer.parseInt(param.HouseBaseInfo.RentalTypeCode)) {
            case 0:
                rentalTypeDesc = "整套";
                break;
            case 1:
                rentalTypeDesc = "单间";
                break;
            case 2:
                rentalTypeDesc = "床位";
                break;
            default:
                rentalTypeDesc = "整套";
                break;
        }
        return param.LocationInfo.CityDesc+houseType+rentalTypeDesc+"￥"+param.DailyPriceDesc+"【优质民宿，尽在艺龙有房】";
    }
    /**
     * On success the button is set to the collected state. Both paths hide the loading indicator
     * that addCollect showed.
     */
    private final AddCollectionInteractor.Callback addCollectionCallback = new AddCollectionInteractor.Callback() {
        @Override
        public void onAddCollectStatusDataLoaded() {
            if (isAttached()) {
                getView().hideLoading();
                getView().setCollectBtnStatus(true);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };
    /**
     * Shows loading before the request; addCollectionCallback hides it on success or error.
     */
    public void addCollect(CollectionParam collectionParam) {
        getView().showLoading();
        addCollectionInteractor.getAddCollectData(collectionParam, addCollectionCallback);
    }

    /**
     * Mirrors addCollectionCallback but sets the button to the not-collected state.
     */
    private final DeleteCollectionInteractor.Callback deleteCollectionCallback = new DeleteCollectionInteractor.Callback() {
        @Override
        public void onDeleteCollectStatusDataLoaded() {
            if (isAttached()) {
                getView().hideLoading();
                getView().setCollectBtnStatus(false);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * Shows loading before the request; deleteCollectionCallback hides it on success or error.
     */
    public void deleteCollect(CollectionParam collectionParam) {
        getView().showLoading();
        deleteCollectionInteractor.getDeleteCollectData(collectionParam, deleteCollectionCallback);
    }


    /**
     * Uses the first image URL, or "" when there are none. The price stays null when
     * DailyPriceDesc does not parse as a double, because the exception is ignored.
     */
    private BrowsedProduct converterToBrowsedModel(ProductDetailsResp data) {
        String picUrl = "";
        if(data.HouseImages!=null&&data.HouseImages.size()>0){
            picUrl = data.HouseImages.get(0).ImageUrl;
        }
      Double price=null;
        try {
            price=Double.valueOf(data.DailyPriceDesc);
        }catch (Exception e){
        }
        BrowsedProduct browsedProduct = new BrowsedProduct(houseId, picUrl,
                data.HouseTitle, price, System.currentTimeMillis());
        return browsedProduct;
    }

    /**
     * Makes two passes over every group, and both keep only FacilityTypeCode "1". The first adds
     * ids 1018, 1019, 1021 and 1024 in list order, and the second adds all other ids. So a group
     * of [2000, 1019] gives [1019, 2000]. The conditions are exclusive, so each facility is added
     * at most once.
     */
    public List<Facilities> getDetailsFacilitesList(List<NewFacilities> newFacilities){
        List<Facilities> detailsFacilities = new ArrayList<>();
        //特色列表
        if (newFacilities != null && newFacilities.size() > 0) {
            for(int i=0;i<newFacilities.size();i++){
                for(int j=0;j<newFacilities.get(i).Facilities.size();j++){
                    if(newFacilities.get(i).Facilities.get(j).FacilityId.equals("1018") && newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")){
                        detailsFacilities.add(newFacilities.get(i).Facilities.get(j));
                    }
                    if(newFacilities.get(i).Facilities.get(j).FacilityId.equals("1019") && newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")){
                        detailsFacilities.add(newFacilities.get(i).Facilities.get(j));
                    }
                    if(newFacilities.get(i).Facilities.get(j).FacilityId.equals("1021") && newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")){
                        detailsFacilities.add(newFacilities.get(i).Facilities.get(j));
                    }
                    if(newFacilities.get(i).Facilities.get(j).FacilityId.equals("1024") && newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")){
                        detailsFacilities.add(newFacilities.get(i).Facilities.get(j));
                    }
                }
            }
            //其他特色
            for(int i=0;i<newFacilities.size();i++){
                for(int j=0;j<newFacilities.get(i).Facilities.size();j++){
                    if(!newFacilities.get(i).Facilities.get(j).FacilityId.equals("1018") && !newFacilities.get(i).Facilities.get(j).FacilityId.equals("1019") && !newFacilities.get(i).Facilities.get(j).FacilityId.equals("1021") && !newFacilities.get(i).Facilities.get(j).FacilityId.equals("1024")
                        &&newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")){
                        detailsFacilities.add(newFacilities.get(i).Facilities.get(j));
                    }
                }
            }
        }

        return detailsFacilities;
    }

    /**
     * Dates and house id come from the stored request. The channel, rate plan, room type and hotel
     * ids are copied only when a response with HouseBaseInfo has loaded; otherwise they keep their
     * defaults.
     */
    public void checkHouseState(){
        GetCalendar getCalendar=new GetCalendar();
        getCalendar.HouseId=mGetProductDetailsReq.houseId;
        getCalendar.CheckinDate=mGetProductDetailsReq.checkInDate;
        getCalendar.CheckoutDate=mGetProductDetailsReq.checkOutDate;
        if(getProductDetailsResp()!=null
                &&getProductDetailsResp().HouseBaseInfo!=null){
            HouseBaseInfo houseBaseInfo=getProductDetailsResp().HouseBaseInfo;
            getCalendar.ChannelId=houseBaseInfo.ChannelId;
            getCalendar.RatePlanId=houseBaseInfo.RatePlanId;
            getCalendar.RoomTypeId=houseBaseInfo.RoomTypeId;
            getCalendar.HotelId=houseBaseInfo.HotelId;
        }
        calendarInteractor.getCalendarData(getCalendar,calendarCallback);
    }

    /**
     * Bookable only when the list is non-empty and every day's State is true. A null or empty list
     * gives false, and so does an error. No loading indicator is involved.
     */
    private final GetCalendarInteractor.Callback calendarCallback = new GetCalendarInteractor.Callback() {
        @Override
        public void onGetCalendarDataLoaded(List<CalendarInfo> calendarInfos) {
            boolean canBook=true;
            if(calendarInfos!=null&&calendarInfos.size()>0){
                for(int i=0;i<calendarInfos.size();i++){
                    if(!calendarInfos.get(i).State){
                        canBook=false;
                    }
                }
            }else {
                canBook=false;
            }
          if(isAttached()){
              getView().renderHouseState(canBook);
          }
        }

        @Override
        public void onError(ErrorBundle error) {
            if(isAttached()){
                getView().renderHouseState(false);
            }
        }
    };

    /**
     * Returns the list from the latest loaded response, or null before any load.
     */
    public ArrayList<SalesTagInfo> getSalesTagInfo() {
        return mSalesTagInfos;
    }
}
