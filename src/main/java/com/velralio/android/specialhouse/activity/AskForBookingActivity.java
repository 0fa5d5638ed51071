/*
 * Booking-request form. It reads a BookRequestParam from the launching intent and fills one shared
 * CreateOrderReq with prices, dates, house, cancel rule and user. It shows the stay dates and the
 * number of nights. It asks the server for price details on start and again after each date pick
 * returned through onActivityResult, and the reply overwrites the request's total, room and
 * service charges. Submitting copies guest count, name and message into the request and runs
 * validate, which ends in checkLoginState; doWhatLoginedDo then sends createOrder. onTaskPost
 * parses every reply as JSON and routes it by its ApartmentAPI action.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.base.DialogUtils;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.BookRequestParam;
import com.velralio.android.specialhouse.entity.BookSubmitedParam;
import com.velralio.android.specialhouse.request.CreateOrderReq;
import com.velralio.android.specialhouse.request.GetPriceDetailsRep;
import com.velralio.android.specialhouse.ui.AddSubView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EVerifyString;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.android.specialhouse.utils.filter.BaseFilter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Responses arrive typed as IResponse and are cast to StringResponse in onTaskPost, so both
 * requests must be made with StringResponse.class.
 */
public class AskForBookingActivity extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener {
	/**
	 * Machine format for arriveDate and leaveDate, the strings sent in both the price and the
	 * order requests.
	 */
	private static final String CHECK_DATE_FORMAT_PATTERN = "yyyy-MM-dd";
	/**
	 * Display format (month and day with Chinese units) used only for the two date labels.
	 */
	private static final String DATE_FORMAT_PATTERN = "MM月dd日";
	public static final String TAG = "com.velralio.android.youfang.activity.AskForBookingActivity";

	/**
	 * Matched in onActivityResult so that only results from the DatePickerActivity launched by
	 * gotoDatePicker are handled.
	 */
	private static final int REQUEST_CODE_DATE_PICKER = 100;

	/**
	 * Used only in validate: the out-of-max dialog appears there only when mMaxPeopleNum is 15 or
	 * less.
	 */
	public static final int DEFAULT_MAX = 15;

	private EditText etCheckInPerson;// 入住人
	private EditText etMessageToLandlord;// 给房东留言
	private TextView tvCheckInTime, tvTotalPrice, tvRoomCharge, tvServerCharge,
			tvSubmit, tvCheckInTotalDays, tvExceptionClause, tvTotalDays,
			tvCheckInDate, tvDepartureDate;

	private AddSubView addSubView;

	private RelativeLayout rlSelectDate;;

	// 点击总价，显示和隐藏费用明细
	private boolean isShowPriceDetail;
	/**
	 * Input from the intent; its checkInDate and checkOutDate are replaced after each date pick,
	 * so the next picker opens with the latest choice.
	 */
	private BookRequestParam recParam;

	/**
	 * The single order request, filled across initData, showCheckInTimeOnTextView, onTaskPost and
	 * setUpCreateOrderReq, then sent and also forwarded to the submitted page.
	 */
	private CreateOrderReq mCreateOrderReqParam;

	private String mApartmentName;

	/**
	 * Controls the visibility of tv_is_confirm and is forwarded unchanged to
	 * BookingSubmitedActivity.
	 */
	private boolean isConfirm;

	/**
	 * Weekday names indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
	 */
	private String[] dayInWeekTexts;

	private Intent mIntent;

	private static final String PAGE_NAME = "youfangOrderFilledPage";

	/**
	 * Guest limit from recParam; -1 means no limit, and every check below skips the cap in that
	 * case.
	 */
	private int mMaxPeopleNum;
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.act_ask_for_booking);
		initView();
	}

	private void initView() {
		setHeader(R.string.ask_for_booking_title);

		etCheckInPerson = (EditText) findViewById(R.id.et_checkin_person);
		etMessageToLandlord = (EditText) findViewById(R.id.et_leave_msg_to_landlord);

		tvCheckInTime = (TextView) findViewById(R.id.tv_checkin_time);
		tvCheckInTotalDays = (TextView) findViewById(R.id.tv_checkin_total_days);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		tvRoomCharge = (TextView) findViewById(R.id.tv_room_charge);
		tvServerCharge = (TextView) findViewById(R.id.tv_server_charge);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		addSubView = (AddSubView) findViewById(R.id.add_sub_view_checkin_people_num);

		tvTotalDays = (TextView) findViewById(R.id.tv_total_days);
		tvCheckInDate = (TextView) findViewById(R.id.tv_check_in_date);
		tvDepartureDate = (TextView) findViewById(R.id.tv_departure_date);
		rlSelectDate = (RelativeLayout) findViewById(R.id.rl_select_date);

		setListener();
		// Runs after the views are bound and the click listeners are set.
		setExceptionClauseUI();
	}

	/**
	 * 设置免责条款的样式
	 */
	private void setExceptionClauseUI() {
		tvExceptionClause = (TextView) findViewById(R.id.tv_exception_clause);

		SpannableString spannable = new SpannableString(tvExceptionClause
				.getText().toString());

		// Bold and red are applied to the single character at index 2 only, since the span end is
		// exclusive.
		spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, 3,
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.theme_red)), 2, 3,
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

		int length = tvExceptionClause.getText().toString().length();
		// The clickable range is [length-7, length-1): the six characters before the last one. For
		// a 30-character text that is indexes 23 to 28.
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				startActivity(new Intent(AskForBookingActivity.this,
						LodgerRulesActivity.class));
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Draws the link in blue and drops the default underline.
				ds.setColor(getResources().getColor(R.color.blue_light));
				ds.setUnderlineText(false);
			}

		}, length - 7, length - 1,
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

		// A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
		tvExceptionClause.setMovementMethod(LinkMovementMethod.getInstance());
		tvExceptionClause.setText(spannable);
	}

	private void setListener() {
		tvTotalPrice.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);

		setOnAddOrSubListener();
		
		setTextChangedListener();
		
		rlSelectDate.setOnClickListener(this);
	}
	
	private void setTextChangedListener(){
		// Typed counts never pass through onAdd, so this watcher applies the same cap to direct
		// edits in the count field.
		addSubView.getCountEditText().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// -1 表示不限人数
				if (mMaxPeopleNum != -1 && addSubView.getCount() > mMaxPeopleNum) {
					addSubView.setCount(mMaxPeopleNum);
					DialogUtils.showInfo(AskForBookingActivity.this, "",
							getString(R.string.checkin_people_num_beyond_max));
				}
			}
		});
	}

	private void setOnAddOrSubListener() {
		// Only increases can exceed the limit, so onSub needs no check.
		addSubView.setOnAddOrSubClicked(new AddSubView.OnAddOrSubClicked() {
			@Override
			public void onSub(int count) {
				
			}
			
			@Override
			public void onAdd(int count) {
				// Any count above mMaxPeopleNum is set back to it, and the same beyond-max dialog
				// as the text watcher is shown.
				if (mMaxPeopleNum != -1 && count > mMaxPeopleNum) {
					addSubView.setCount(mMaxPeopleNum);
					DialogUtils.showInfo(AskForBookingActivity.this, "",
							getString(R.string.checkin_people_num_beyond_max));
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent(PAGE_NAME);
		initData();
	}

	private void initData() {
		// Lets the guest count be typed, which is why the text watcher is needed.
		addSubView.setEditTextEnable(true);

		setDefaultCheckinPerson();
		// 设置只能输入中文和英文的正则表达式
		ElongValidator.CanOnlyInputZhAndEn(etCheckInPerson);
			
		mCreateOrderReqParam = new CreateOrderReq();
		
		mIntent = getIntent();
		// The extra must be present: a missing extra leaves recParam null and the next line throws
		// NullPointerException.
		recParam = (BookRequestParam) mIntent
				.getSerializableExtra("BookRequestParam");
		mApartmentName = recParam.apartmentName;
		isConfirm = recParam.isConfirm;
		mMaxPeopleNum = recParam.maxPeopleNum;
		if (mMaxPeopleNum!=-1) {
			// The view's max is set one above the guest limit; onAdd and the watcher clamp any
			// count above mMaxPeopleNum back to it.
			addSubView.setMax(mMaxPeopleNum+1);
		}
		dayInWeekTexts = getResources().getStringArray(R.array.calendar_text);
		// Must come after dayInWeekTexts is loaded, and before requestPriceDetails, which reads
		// arriveDate and leaveDate set here.
		showCheckInTimeOnTextView(recParam.checkInDate, recParam.checkOutDate);

		// Initial prices from the intent. They are not displayed until a price reply reaches
		// setPriceInfo, and that reply may replace them.
		mCreateOrderReqParam.roomCharge= MathUtils.doubleFormat(recParam.totalRoomPrice);
		mCreateOrderReqParam.serviceCharge=MathUtils.doubleFormat(recParam.totalServicePrice);
		mCreateOrderReqParam.sumPrice=MathUtils.doubleFormat(recParam.sumPrice);
		mCreateOrderReqParam.houseId = recParam.houseId + "";
		
		mCreateOrderReqParam.ruleType=recParam.isCanCancel;
		mCreateOrderReqParam.ruleContent=recParam.cancelRules;
		
		// The user id is set whether or not the user is logged in; requestPriceDetails adds it
		// only when logged in.
		mCreateOrderReqParam.userId = Account.getInstance().getUserId();
		mCreateOrderReqParam.outerOrigin ="android";
		
		requestPriceDetails();
		findViewById(R.id.tv_is_confirm).setVisibility(isConfirm?View.VISIBLE:View.GONE);
	}
	
	private void setPriceInfo(){
		tvTotalPrice.setText("\uffe5" + MathUtils.doubleFormat(mCreateOrderReqParam.sumPrice));
		tvRoomCharge.setText("含房费：" + "\uffe5" + mCreateOrderReqParam.roomCharge);
		tvServerCharge.setText("服务费：" + "\uffe5" + mCreateOrderReqParam.serviceCharge);
	}

	private void showCheckInTimeOnTextView(Calendar arriveDate,
			Calendar leaveDate) {
		// The number of nights between the two dates, stored on the request and shown as the
		// "(共N晚)" text below.
		long totalDays = DateTimeUtils.getIntervalTimes(arriveDate, leaveDate);
		String checkInDate = DateTimeUtils.formatDateByPattern(arriveDate,
				DATE_FORMAT_PATTERN);
		String checkOutDate = DateTimeUtils.formatDateByPattern(leaveDate,
				DATE_FORMAT_PATTERN);

		String TEXT_CHECK_IN = getString(R.string.check_in);
		String TEXT_CHECK_OUT = getString(R.string.check_out);
		
		// Converts 14sp to pixels, which is why the AbsoluteSizeSpan below is built with dip set
		// to false.
		int subTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				14.0F,
				getResources().getDisplayMetrics());

		// The label, a blank line, then the date and the weekday in brackets.
		SpannableString mCheckInSpann = new SpannableString(TEXT_CHECK_IN+"\n\n"+
				checkInDate+"("+dayInWeekTexts[arriveDate.get(Calendar.DAY_OF_WEEK)-1]+")");

		// The smaller size starts after the label, so the label keeps the view's own text size.
		mCheckInSpann.setSpan(new AbsoluteSizeSpan(subTextSize,false), TEXT_CHECK_IN.length(),
				mCheckInSpann.length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		mCheckInSpann.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.little_orange)), 3, mCheckInSpann.length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

		SpannableString mCheckOutSpann = new SpannableString(TEXT_CHECK_OUT+"\n\n"+
				checkOutDate+"("+dayInWeekTexts[leaveDate.get(Calendar.DAY_OF_WEEK)-1]+")");

		mCheckOutSpann.setSpan(new AbsoluteSizeSpan(subTextSize,false), TEXT_CHECK_IN.length(),
				mCheckOutSpann.length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		mCheckOutSpann.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.little_orange)), 3, mCheckOutSpann.length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

		// 设置到达和离开时间
		mCreateOrderReqParam.totalDays = totalDays;
		// A fixed locale keeps the request dates independent of the device's default locale.
		SimpleDateFormat sdf2 = new SimpleDateFormat(CHECK_DATE_FORMAT_PATTERN,
				Locale.CHINA);
		mCreateOrderReqParam.arriveDate=sdf2.format(arriveDate.getTime());

		mCreateOrderReqParam.leaveDate=sdf2.format(leaveDate.getTime());


		tvCheckInDate.setText(mCheckInSpann);
		tvDepartureDate.setText(mCheckOutSpann);

		tvTotalDays.setText("(共" + totalDays + "晚)");
	}

	private void setUpCreateOrderReq() {
		// Read at submit time, so the latest count, name and message are used; a new traceId is
		// made on every submit attempt.
		mCreateOrderReqParam.customerCount=addSubView.getCount();
		
		mCreateOrderReqParam.customerName=etCheckInPerson.getText().toString().trim();
		
		mCreateOrderReqParam.messageToLandlord= etMessageToLandlord.getText().toString().trim();

		mCreateOrderReqParam.traceId= Utils.generateTraceId();
	}

	/**
	 * 方法描述：设置cheIn person默认设置为用户的名称（如果用户已经登陆的情况下）
	 */
	private void setDefaultCheckinPerson() {
		if (Account.getInstance().isLogin()) {
			etCheckInPerson.setText(Account.getInstance().getNickName());
			// Moves the cursor to the end of the trimmed nickname, which is never longer than the
			// text, so the index stays in range.
			etCheckInPerson.setSelection(etCheckInPerson.getText().toString()
					.trim().length());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rl_select_date:// 选择日期
			gotoDatePicker();
			break;
		case R.id.tv_total_price:// 显示费用详情
			onClickTotalPrice();
			break;
		case R.id.tv_submit:// 提交表单
			// Both analytics events fire before validation, so failed submits are counted too; the
			// message length is sent as a string.
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "submit", true);
			int num=etMessageToLandlord.getText().toString().trim().length();
			HashMap<String, Object> event = new HashMap<String, Object>();
			event.put("page", PAGE_NAME);
			event.put("message", num+"");
			EventReportTools.sendInfoEvent(PAGE_NAME, "submit", event);
			// The form must be copied into the request first, because validate reads customerName
			// and messageToLandlord from it.
			setUpCreateOrderReq();
			validate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DATE_PICKER) {
			// Assumes a RESULT_OK reply from the picker carries extras with this key.
			ApartmentDatepickerParam tempPickerParam = (ApartmentDatepickerParam) data
					.getExtras().get("ApartmentDatepickerParam");
			recParam.checkInDate = tempPickerParam.checkInDate;
			recParam.checkOutDate = tempPickerParam.checkOutDate;

			showCheckInTimeOnTextView(tempPickerParam.checkInDate,
					tempPickerParam.checkOutDate);
			// New dates change the price, so the breakdown is requested again with the arriveDate
			// and leaveDate just stored.
			requestPriceDetails();
		}
	}

	private void requestPriceDetails() {
		GetPriceDetailsRep req = new GetPriceDetailsRep();
		req.HouseId = mCreateOrderReqParam.houseId;
		req.CheckInDate = mCreateOrderReqParam.arriveDate;
		req.CheckOutDate= mCreateOrderReqParam.leaveDate;
		// UserId is added only for logged-in users.
		if(Account.getInstance().isLogin()){
			req.UserId = Account.getInstance().getUserId();
		}
		requestHttp(req, ApartmentAPI.getPriceDetail, StringResponse.class,true);
	}

	/**
	 * 打开日期选择页，选择入住和离店日期
	 */
	private void gotoDatePicker() {
		Intent intent = new Intent(this, DatePickerActivity.class);
		ApartmentDatepickerParam apartmentDatepickerParam = new ApartmentDatepickerParam();

		// Stay-length rules and the early check-in value pass through from recParam, and the
		// current dates pre-select the picker.
		apartmentDatepickerParam.longestStay = recParam.longestStay;
		apartmentDatepickerParam.shortestStay = recParam.shortestStay;
		apartmentDatepickerParam.checkInEarly = recParam.checkInEarly;

		apartmentDatepickerParam.checkInDate = recParam.checkInDate;
		apartmentDatepickerParam.checkOutDate = recParam.checkOutDate;
		apartmentDatepickerParam.startDate = DateTimeUtils
				.getCurrentDateTime();
		// Selectable window of 180, counted from today's start date.
		apartmentDatepickerParam.dateRange = 180;
		apartmentDatepickerParam.currentCityType = 0;

		intent.putExtra("ApartmentDatepickerParam",
				apartmentDatepickerParam);
		intent.putExtra("houseId", recParam.houseId);

		startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
	}

	/**
	 * 方法描述：点击会显示费用明细的总价
	 */
	private void onClickTotalPrice() {
		// Each tap toggles the charge lines and swaps the arrow between up and down.
		if (this.isShowPriceDetail) {
			this.isShowPriceDetail = false;
			tvServerCharge.setVisibility(View.GONE);
			tvRoomCharge.setVisibility(View.GONE);
			tvTotalPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_arrow_down, 0);
		} else {
			this.isShowPriceDetail = true;
			tvServerCharge.setVisibility(View.VISIBLE);
			tvRoomCharge.setVisibility(View.VISIBLE);
			tvTotalPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_arrow_up, 0);
		}
	}

	@Override
	public void back() {
		// The back event is reported before the base class handles navigation.
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
		super.back();
	}

	/**
	 * 方法描述：校验入住人和留言
	 */
	private void validate() {

		// Checks run in order, and the first failure shows its message and stops: name present,
		// count positive, count within cap, no limited words, name format, then message length.
		if (StringUtils.isEmpty(mCreateOrderReqParam.customerName)) {
			ToastUtils.show(this, R.string.please_input_check_in_person);
		} else {
			int count = addSubView.getCount();

			if (count <= 0) {
				ToastUtils.show(this, R.string.please_input_check_in_person_num);
			} else if(mMaxPeopleNum!=-1 && mMaxPeopleNum<DEFAULT_MAX+1 && count>mMaxPeopleNum){
				DialogUtils.showInfo(AskForBookingActivity.this, "",
						getString(R.string.checkin_people_num_out_of_max));
			} else {
				// 入住人，允许的字符，正则表达式
				if (EVerifyString
						.containsLimitedWordsAndSymbol(mCreateOrderReqParam.customerName)) {
					ToastUtils
							.show(this,
									R.string.check_in_person_cannont_contains_sensitive_word);
				} else {
					// 返回true，表示没有包含特殊符号，满足了订单填写的要求
					if (!ElongValidator
							.isCheckInPerson(mCreateOrderReqParam.customerName)) {
						ToastUtils.show(this,
								R.string.check_in_person_formatter_wrong);
					} else {
						// Sensitive words in the message only raise a warning, and validation
						// continues.
						if(InputFilterUtils.containsSensitiveWords(mCreateOrderReqParam.messageToLandlord, this)){
							DialogUtils.showInfo(this, R.string.warning, R.string.malicious_tips);
						}
						// The message is filtered first, so the 80-character limit applies to the
						// filtered text, which is also what gets sent.
						mCreateOrderReqParam.messageToLandlord=new BaseFilter(mCreateOrderReqParam.messageToLandlord).execute(); 
						if(mCreateOrderReqParam.messageToLandlord.length()>80){
							ToastUtils.show(this,R.string.leave_msg_can_not_over_80);
						}else{
							 // Validation passed; submission continues through the base class
							 // login check and then doWhatLoginedDo.
							 checkLoginState();
						}
					}
				}
			}

		}
	}

	private void submit() {

		// Sends the shared request object itself, so the fields set in earlier steps go out as
		// they are.
		CreateOrderReq req = mCreateOrderReqParam;
		
		requestHttp(req, ApartmentAPI.createOrder, StringResponse.class,true); 
	}
	
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// The ApartmentAPI value attached to the request tells which call this reply belongs to.
		ApartmentAPI action = (ApartmentAPI) request.getRequestOption().getHusky();
		JSONObject result = null;
		try {
			// A parse failure shows parse_error, leaves result null, and the null check below then
			// shows server_not_responding as well.
			result = JSON.parseObject(((StringResponse)t).getContent());
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(this, R.string.parse_error);
		}

		if (result == null) {
			ToastUtils.show(this, R.string.server_not_responding);
			return;
		}
		// When handleIsError returns true, the base class has taken the error case, and no
		// action-specific handling runs.
		if (handleIsError(request, result)) {
			return;
		}
		switch (action) {
	        case createOrder:
	        	goToBookingSubmitedPage(result);
	            break;
	        case getPriceDetail:
	        	// The total is replaced only when TotalPrice is non-empty; room and service
	        	// charges are always overwritten.
	        	if(StringUtils.isNotEmpty(result.getString("TotalPrice"))){
	        		mCreateOrderReqParam.sumPrice = MathUtils.doubleFormat(result.getString("TotalPrice"));
	        	}
	        	mCreateOrderReqParam.roomCharge = result.getString("TotalHousePrice");
	        	mCreateOrderReqParam.serviceCharge =result.getString("TotalServicePrice");
	        	setPriceInfo();
	        	break;
	        default:
	            break;
        }
	}

	private void goToBookingSubmitedPage(JSONObject result) {
        String gorderId = result.getString("gorderId");
        String orderId = result.getString("orderId");
	   	String payEndTimeDesc=result.getString("payEndTimeDesc");
	   	// When orderId is empty, gorderId is used in its place for every value sent on.
	   	if(TextUtils.isEmpty(orderId)){
	   		orderId = gorderId;
	   	}
        Intent intent = new Intent(AskForBookingActivity.this,
				BookingSubmitedActivity.class);
        
        BookSubmitedParam mBookSubmitedParam = new BookSubmitedParam();
        mBookSubmitedParam.gorderId= gorderId;
        mBookSubmitedParam.orderId= orderId;
        mBookSubmitedParam.apartmentName=mApartmentName;
        mBookSubmitedParam.createOrderReq= mCreateOrderReqParam;
        mBookSubmitedParam.isConfirm=isConfirm;
        mBookSubmitedParam.payEndTimeDesc=payEndTimeDesc;
        
        // The result is sent both as one BookSubmitedParam and as separate extras.
        intent.putExtra("bookSubmitedParams",
        		mBookSubmitedParam);
        
        //设置不同的字段
        intent.putExtra("gorderId", gorderId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("apartmentName",
        		mApartmentName);
        intent.putExtra("orderReqParams",
        		mCreateOrderReqParam);
        intent.putExtra("isConfirm", isConfirm);
        
		startActivity(intent);
        // Closes the form so back does not return to an order that was already submitted.
        finish();
	}
	
	@Override
	public void doWhatLoginedDo() {
		// Reached after the login check started by validate; it sends the createOrder request.
		submit();
	}
}
