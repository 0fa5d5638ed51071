/*
 * Date-range picker screen for choosing check-in and check-out days for one apartment: onCreate
 * reads an ApartmentDatepickerParam from the launching intent, builds a month-by-month grid of day
 * cells on a worker thread, then attaches it and optionally requests per-day prices and
 * availability. Each day cell carries its date in millis as its default tag and a base display
 * state under TAG_STATE, which every redraw (cancel, check-in chosen, range chosen) reapplies
 * before layering selection rules on top. Clicks alternate between choosing check-in and choosing
 * check-out, and the chosen param is written back as the activity result when a range is complete
 * or the user leaves. The price response fills three date-keyed maps that later redraws and the
 * check-in rule check read.
 */
package com.velralio.android.specialhouse.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.response.CalendarInfor;
import com.velralio.android.specialhouse.request.GetPriceReq;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DatePickerActivity extends BaseVolleyActivity<IResponse<?>> implements
		View.OnClickListener {
	/**
	 * View tag keys: TAG_STATE stores a cell's base state so it can be restored after selections
	 * change; TAG_LATENIGHT marks the one cell that must show the late-night label again after any
	 * restore.
	 */
	private static final int TAG_STATE = R.id.tag_state;

	private static final int TAG_LATENIGHT = R.id.tag_latenight;
	private static final int STATE_NORMAL = 1; // 普通状态（可选择）

	private static final int STATE_TODAY = 2; // 今日

	private static final int STATE_DISABLED = 3; // 不可选择

	private static final int STATE_VOID = 4; // 当月无数据

	private static final int STATE_CHECKIN = 5; // 已选checkIn

	private static final int STATE_CHECKOUT = 6; // 已选checkOut

	private static final int STATE_HOLIDAY = 7; // 中国节日

	private static final int STATE_WEEKEND_HOLIDAY = 8; // 周末及调休节假日

	private static final int STATE_LATENIGHT = 9; // 凌晨时段的入住日期，前台显示“凌晨”

	private static final int STATE_BOOK_DISABLED = 10; // 报价预订过期时间已过但入住日期还未过的日期设置为置灰状态

	private static final int STATE_AGAINST_RULES = 11; // 选定入住日后，不足最短天数，超过最大天数的不可预订的日期默认置灰

	private static final String RMB = "¥";
	
	private Long mHouseId;// 公寓id

	/**
	 * When false, onCreate skips the price request, so the price, availability and confirm maps
	 * stay empty.
	 */
	private boolean isShowPrice = true;

	private ScrollView mScrollView;
	
	private FrameLayout mFlCalendar;

	private SimpleDateFormat fomatter;

	/**
	 * Holiday dates mapped to their display names; also used by setState to recover a name when
	 * only STATE_HOLIDAY is known.
	 */
	private HashMap<Calendar, String> mHolidaysMap;

	private ApartmentDatepickerParam mDatepickerParam = null;

	/**
	 * Every dated cell in date order, so index i holds the cell whose view id is i + 1; padding
	 * cells are not included. Set to null in onDestroy, which the worker thread and the response
	 * handler check.
	 */
	private ArrayList<LinearLayout> mCellList = new ArrayList<LinearLayout>();

	private boolean isFirstClick = true; // 标记时候首次点击表格

	private TextView mTvInterval;

	private Button mBtnCheckInCancel = null;

	private Button mBtnCheckOutCancel = null;

	/**
	 * Cell most recently drawn as STATE_CHECKIN, so a new check-in choice can restore it first.
	 */
	private LinearLayout mCellLastCheckin;

	private int mCellNum; // 表格总数

	private List<DateTimeUtils.WeekendHolidayBean> mWeekendHoliday;

	private Calendar mFarthestDay; // 最远可选的日期

	private HashMap<String, String> priceMap = new HashMap<String, String>();// 存放日历上价格信息

	private HashMap<String, Boolean> stateMap = new HashMap<String, Boolean>();// 存放日历上状态信息

	private HashMap<String, Boolean> confirmStateMap = new HashMap<String, Boolean>();// 存放日历上确认信息

	/**
	 * Stay rules from the param: shortest stay, longest stay, and how many days ahead check-in
	 * must be booked.
	 */
	private int mMinDays;

	private int mMaxDays;

	private int mAdvanceDays;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The intent extras and mTvInterval are read after this call.
		super.onCreate(savedInstanceState);

		// Any failure to read the extras, or an extra of the wrong type, closes the screen; the
		// null check below then stops the rest of setup.
		try {
			isShowPrice = getIntent().getBooleanExtra("isShowPrice", true);
			mHouseId = getIntent().getLongExtra("houseId", 0);
			Serializable serializable = getIntent().getSerializableExtra(
					"ApartmentDatepickerParam");
			if (serializable instanceof ApartmentDatepickerParam) {
				mDatepickerParam = (ApartmentDatepickerParam) serializable;
				mMinDays = mDatepickerParam.shortestStay;
				mMaxDays = mDatepickerParam.longestStay;
				mAdvanceDays = mDatepickerParam.checkInEarly;
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
		if (mDatepickerParam == null) {
			return;
		}

		// 凌晨(0~6点)时调整起始日期并显示提示
		if (isMorningTime()) {
			// Between 00:00 and 06:00 the earliest selectable day becomes the value from
			// getCurrentDateTimeForMorning, and createCalendar later marks that day as late night.
			mDatepickerParam.startDate = DateTimeUtils
					.getCurrentDateTimeForMorning();
			tipsMorningView();
		}

		// The title starts out showing the stay length of the range passed in.
		int interval = DateTimeUtils.getIntervalDays(mDatepickerParam.checkInDate,
				mDatepickerParam.checkOutDate);

		mTvInterval.setText(String.format(getString(R.string.select_days),
				interval));

		// Both holiday tables must be loaded before createCalendar runs, since every cell is
		// matched against them.
		mHolidaysMap = DateTimeUtils.genHolidays();
		mWeekendHoliday = DateTimeUtils.genWeekendHolidays();

		// This pattern must match the first ten characters of CalendarTime used as map keys in
		// showPrice, or no lookups hit.
		fomatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The grid is built off the UI thread, then attached and the price request started on the
		// UI thread, so prices always arrive after mCellList is filled.
		showLoading();
		// 在线程完成日历初始化后，更新ui
		new Thread() {

			public void run() {
				// Builds every row and cell view off screen; nothing is attached to the window
				// until the runnable below.
				final LinearLayout root = createCalendar();

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mFlCalendar.addView(root);
						dismissAllDialog();
						// The price request is sent only after the grid exists, because showPrice
						// walks mCellList.
						if (isShowPrice) {
							requestCalendarPrice();// 请求日历上价格，状态等信息
						}
					}
				});
			};
		}.start();
	}

	/*
	 * 初始化contentView
	 * 
	 * @see
	 * com.velralio.android.specialhouse.base.BaseVolleyActivity#initContentView()
	 */
	@Override
	protected void initContentView() {
		setContentView(R.layout.act_datepicker);
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mFlCalendar = (FrameLayout) findViewById(R.id.flCalendar);
		mTvInterval = (TextView) findViewById(R.id.common_head_title);

		mBtnCheckInCancel = new Button(this);
		mBtnCheckInCancel.setBackgroundResource(R.drawable.date_widget_cancel);
		mBtnCheckInCancel.setOnClickListener(this);

		mBtnCheckOutCancel = new Button(this);
		mBtnCheckOutCancel.setBackgroundResource(R.drawable.date_widget_cancel);
		mBtnCheckOutCancel.setOnClickListener(this);
	}

	/**
	 * 构造日历
	 * 
	 * @return 日历
	 */
	private LinearLayout createCalendar() {
		// Root column holding, for each month, a year/month header followed by its week rows.
		LinearLayout root = new LinearLayout(this);
		root.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xf7f7f7);
		root.setPadding(10, 0, 10, 10);
		// 此处为了得到当期那月有效日期之前的当月天数
		Calendar cursor = (Calendar) mDatepickerParam.startDate.clone();

		// Days of the start month before startDate; they get cells but are disabled below.
		// Example: startDate on the 15th gives 14.
		int numberOfdisabledDays = cursor.get(Calendar.DAY_OF_MONTH) - 1;
		cursor.set(Calendar.DAY_OF_MONTH, 1);

		// Last selectable day is startDate + dateRange - 1; a 30 day range from the 15th of a
		// 30-day month ends on the 14th of the next month.
		mFarthestDay = (Calendar) mDatepickerParam.startDate.clone();
		mFarthestDay.add(Calendar.DAY_OF_MONTH, mDatepickerParam.dateRange - 1);

		// Cell count covers whole months: the days before startDate, the range itself, then the
		// rest of the last month.
		mCellNum = mDatepickerParam.dateRange + numberOfdisabledDays;

		// Continuing the example, if the next month has 31 days the 17 days after the 14th are
		// added, giving 14 + 30 + 17 = 61 cells, which is exactly the two full months.
		mCellNum = mCellNum
				+ (mFarthestDay.getActualMaximum(Calendar.DAY_OF_MONTH) - mFarthestDay
						.get(Calendar.DAY_OF_MONTH));

		LinearLayout weekLine = null;

		int maxNumberOfDaysCurrentMonth = 0;

		// One pass per day from the first of the start month; the cursor moves forward by one day
		// at the end of each pass.
		for (int i = 0; i < mCellNum; i++) {

			// 每月的第一天
			if (cursor.get(Calendar.DAY_OF_MONTH) == 1) {
				// The unfinished row of the previous month is added before the new month header so
				// rows and headers stay in date order.
				if (weekLine != null) {
					root.addView(weekLine);
				}

				// 构造一个新的周
				weekLine = generateOneWeek();

				// Remembered so the last day of this month can be detected and the row padded
				// after it.
				maxNumberOfDaysCurrentMonth = cursor
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				LinearLayout calendarHead = (LinearLayout) View.inflate(this,
						R.layout.header_datepicker_calendar, null);
				root.addView(calendarHead,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				setCalendarHead(calendarHead, cursor);
				// Columns run Sunday to Saturday (DAY_OF_WEEK 1 to 7), so a month starting on
				// Wednesday (4) gets 3 blank cells in columns 0 to 2.
				int voidSpaceNum = cursor.get(Calendar.DAY_OF_WEEK) - 1;
				for (int j = 0; j < voidSpaceNum; j++) {
					LinearLayout cell = (LinearLayout) weekLine.getChildAt(j);
					setState(cell, STATE_VOID, "");
					cell.setTag(TAG_STATE, STATE_VOID);
				}
			} else if (cursor.get(Calendar.DAY_OF_WEEK) == 1) { // 每周的第一天,如果是每月的第一天不做下面操作
				if (weekLine != null) {
					root.addView(weekLine);
				}
				weekLine = generateOneWeek();
			}
			// 如果是这个月的最后一天
			if (cursor.get(Calendar.DAY_OF_MONTH) == maxNumberOfDaysCurrentMonth) {
				// 获取这个月的最后一天是周几，1代表周日
				int voidSpaceNum = 7 - cursor.get(Calendar.DAY_OF_WEEK);
				// Pads the columns after the month's last day; a month ending on Friday (6) blanks
				// only column 6, and one ending on Saturday blanks none.
				for (int j = 0; j < voidSpaceNum; j++) {
					LinearLayout cell = (LinearLayout) weekLine.getChildAt(cursor
							.get(Calendar.DAY_OF_WEEK) + j);
					setState(cell, STATE_VOID, "");
					cell.setTag(TAG_STATE, STATE_VOID);
				}
			}
			// 拿到当前的cell
			LinearLayout cell = (LinearLayout) weekLine.getChildAt(cursor
					.get(Calendar.DAY_OF_WEEK) - 1);

			// Column index is DAY_OF_WEEK - 1, matching the order generateOneWeek adds cells.
			TextView day = (TextView) cell.findViewById(R.id.day);
			day.setText(String.valueOf(cursor.get(Calendar.DAY_OF_MONTH)));
			// The date in millis becomes the default tag; onClick and every redraw read the cell's
			// date back from it.
			cell.setTag(cursor.getTimeInMillis());
			cell.setId(i + 1);

			// A null list means onDestroy already ran, so building stops and the partial grid is
			// returned.
			ArrayList<LinearLayout> cellList = mCellList;
			if (cellList == null) {
				return root;
			}
			cellList.add(cell);

			// States below are applied in order and each later match overrides the earlier one,
			// both on screen and in TAG_STATE where it is written.
			setState(cell, STATE_NORMAL, "");
			cell.setTag(TAG_STATE, STATE_NORMAL);

			// Holidays show their name in place of the day number.
			Iterator<Map.Entry<Calendar, String>> iter = mHolidaysMap
					.entrySet().iterator();

			while (iter.hasNext()) { // 标注中国节日
				Map.Entry<Calendar, String> entry = iter.next();
				Calendar key = entry.getKey();
				String str = entry.getValue();
				if (DateTimeUtils.compareCalendar(cursor, key) == 0) {
					setState(cell, STATE_HOLIDAY, str);// 如果是节日，前台会显示节日名字
					cell.setTag(TAG_STATE, STATE_HOLIDAY);
				}
			}

			// Saturday (7) and Sunday (1) use the weekend colour.
			int dayOfWeek = cursor.get(Calendar.DAY_OF_WEEK);
			// 标注周末置灰度日期
			if (dayOfWeek == 7 || dayOfWeek ==1) {
				setState(cell, STATE_WEEKEND_HOLIDAY, "");
				cell.setTag(TAG_STATE, STATE_WEEKEND_HOLIDAY);
			}
			// 标注调休的节假日和工作日
			for (int j = 0; j < mWeekendHoliday.size(); j++) {
				DateTimeUtils.WeekendHolidayBean bean = mWeekendHoliday.get(j);
				Calendar key = bean.getKey();
				if (DateTimeUtils.compareCalendar(cursor, key) == 0) {
					// 如果是节假日显示置灰的effect,前台不显示文字
					if (bean.isHoliday()) {
						setState(cell, STATE_WEEKEND_HOLIDAY, "");
						cell.setTag(TAG_STATE, STATE_WEEKEND_HOLIDAY);
						break;
					} else {
						setState(cell, STATE_NORMAL, "");
						cell.setTag(TAG_STATE, STATE_NORMAL);
					}
				}
			}

			// 这是设置最早开始时间之前的日期禁止点击
			if (DateTimeUtils.compareCalendar(cursor, mDatepickerParam.startDate) == -1) {
				// Days before the earliest selectable date cannot be clicked.
				setState(cell, STATE_DISABLED, "");
				cell.setTag(TAG_STATE, STATE_DISABLED);
			} else if (DateTimeUtils.compareCalendar(cursor,
					mDatepickerParam.checkInDate) != -1
					&& DateTimeUtils.compareCalendar(cursor,
							mDatepickerParam.checkOutDate) != 1) {
				// Days inside the range passed in are highlighted as selected; TAG_STATE keeps
				// whatever base state was set above.
				setState(cell, STATE_NORMAL, "");
				cell.setSelected(true);// 将上次已选择的入住，离店日期置位选中状态
			} else if (DateTimeUtils.compareCalendar(cursor, mFarthestDay) == 1) { // 最远可选日期之后的直接禁止
				// Days past the farthest selectable day are disabled, which also covers the
				// padding days that end the last month.
				setState(cell, STATE_DISABLED, "");
				cell.setTag(TAG_STATE, STATE_DISABLED);
			}
			// startDate + 1 equals today only when startDate was moved back to yesterday for the
			// early-morning window.
			Calendar c = (Calendar) mDatepickerParam.startDate.clone();
			c.add(Calendar.DAY_OF_MONTH, 1);
			// 开始日期为当前日期的前一天（凌晨时段）时，需将此天置位凌晨状态
			if (DateTimeUtils.compareCalendar(cursor, mDatepickerParam.startDate) == 0
					&& DateTimeUtils.compareCalendar(c, DateTimeUtils.getCurrentDateTime()) == 0) {

				// Only TAG_LATENIGHT is set here, so restores reapply the base state and then draw
				// the late-night label over it.
				setState(cell, STATE_LATENIGHT, "");
				cell.setTag(TAG_LATENIGHT, STATE_LATENIGHT);
			}
			// 标注今日
			if (DateTimeUtils.compareCalendar(cursor, CalendarUtils.getCalendarInstance()) == 0) {
				// Today's label overrides the holiday, weekend and disabled looks drawn above.
				setState(cell, STATE_TODAY, "");
				cell.setTag(TAG_STATE, STATE_TODAY);
			}

			// Check-in and check-out labels are drawn only, not stored in TAG_STATE, so clearing a
			// selection goes back to the base state.
			if (DateTimeUtils.compareCalendar(cursor, mDatepickerParam.checkInDate) == 0) {
				setState(cell, STATE_CHECKIN, "");
			}

			if (DateTimeUtils.compareCalendar(cursor, mDatepickerParam.checkOutDate) == 0) {
				setState(cell, STATE_CHECKOUT, "");
			}

			// With an advance-booking rule, days whose interval to today is below mAdvanceDays are
			// greyed and disabled, and this is also stored as their base state.
			if (mAdvanceDays > 0 && DateTimeUtils.getIntervalDays(cursor, CalendarUtils.getCalendarInstance()) < mAdvanceDays) {
				setState(cell, STATE_AGAINST_RULES, "");
				cell.setTag(TAG_STATE, STATE_AGAINST_RULES);
			}

			cursor.add(Calendar.DAY_OF_MONTH, 1);
		}

		// The final row is added here because the loop only adds a row when the next one starts.
		if (weekLine != null) {
			root.addView(weekLine);
		}

		return root;
	}

	/**
	 * 是否为凌晨(0~6点)
	 * 
	 * @return
	 */
	private boolean isMorningTime() {
		// 当前时间
		Calendar trueDate = CalendarUtils.getCalendarInstance();
		// True from 00:00 up to but not including 06:00.
		return trueDate.get(Calendar.HOUR_OF_DAY) < 6;
	}

	/**
	 * 凌晨时显示提示文案（默认显示的是之前一天昨日的日期）
	 */
	private void tipsMorningView() {
		// Shows the real date and the date six hours earlier; at 03:00 on the 10th, the earlier
		// time falls at 21:00 on the 9th, so the text reads 10, the first tip string, 9, then the
		// second tip string.
		TextView mormingInfo = (TextView) findViewById(R.id.morning_info);
		Calendar trueDate = CalendarUtils.getCalendarInstance();
		Calendar temp = (Calendar) trueDate.clone();
		temp.add(Calendar.HOUR_OF_DAY, -6);
		mormingInfo.setVisibility(View.VISIBLE);
		mormingInfo
				.setText(trueDate.get(Calendar.DATE)
						+ getString(R.string.morning_tip)
						+ temp.get(Calendar.DATE)
						+ getString(R.string.morning_tip2));
	}

	/**
	 * Fills in the holiday name and confirm flag from stored data, then delegates to the
	 * four-argument overload.
	 */
	private void setState(LinearLayout cell, int state, String holiday) {
		boolean isConfirm = false;
		// Restores pass STATE_HOLIDAY with an empty name; the name is found again by matching the
		// cell's date against the holiday table.
		if (state == STATE_HOLIDAY && "".equals(holiday) && cell.getTag() != null) {
			Calendar cellDate = CalendarUtils.getCalendarInstance();
			cellDate.setTimeInMillis((Long) cell.getTag());
			for (Map.Entry<Calendar, String> entry : mHolidaysMap.entrySet()) {
				if (DateTimeUtils.compareCalendar(cellDate, entry.getKey()) == 0) {
					holiday = entry.getValue();
					break;
				}
			}
		}
		// Cells without a date tag, and dates the price response did not list, draw without the
		// confirm icon.
		if (cell.getTag() != null) {
			String date =fomatter.format(new Date((Long) cell.getTag()));
			if (confirmStateMap.get(date) != null) {
				isConfirm = confirmStateMap.get(date);
			}
		}
		setState(cell, state, holiday, isConfirm);

	}

	/**
	 * 给每个cell设定文案和颜色
	 * 
	 * @param cell
	 * @param state
	 */
	private void setState(LinearLayout cell, int state, String holiday,
			boolean isConfirm) {
		// Each call first resets the background and the confirm icon, then styles the day, price
		// and label texts for one state.
		TextView text = (TextView) cell.findViewById(R.id.text);
		TextView day = (TextView) cell.findViewById(R.id.day);
		TextView price = (TextView) cell.findViewById(R.id.price);
		ImageView confirm = (ImageView) cell.findViewById(R.id.confirm);
		if (isConfirm) {
			confirm.setVisibility(View.VISIBLE);
		} else {
			confirm.setVisibility(View.GONE);
		}

		// The day background is a selector, so selected cells get the highlight colour whatever
		// their state.
		cell.setBackgroundColor(Color.WHITE);// 白色
		day.setBackgroundDrawable(CalendarUtils.createBGSelector(Color.WHITE,
				0xfff2901c));

		// Only STATE_VOID, STATE_DISABLED and STATE_AGAINST_RULES disable the cell; callers must
		// call setEnabled(true) before reapplying a state to undo that.
		switch (state) {

		case STATE_NORMAL:
			day.setTextColor(CalendarUtils.createTextSelector(0xff333333,
					Color.WHITE));
			price.setTextColor(0xff333333);
			text.setVisibility(View.GONE);
			break;

		case STATE_TODAY:
			day.setTextColor(CalendarUtils.createTextSelector(0xffff6600,
					Color.WHITE));
			price.setTextColor(CalendarUtils.createTextSelector(0xffff6600,
					Color.WHITE));
			text.setTextColor(CalendarUtils.createTextSelector(0xffff6600,
					Color.WHITE));
			text.setVisibility(View.VISIBLE);
			text.setText(getString(R.string.today));
			break;

		case STATE_CHECKIN:
			day.setTextColor(CalendarUtils.createTextSelector(0xff333333,
					Color.WHITE));
			price.setTextColor(0xff333333);
			text.setTextColor(0xff333333);
			text.setVisibility(View.VISIBLE);
			text.setText(getString(R.string.checkin));
			// Every check-in drawing is remembered here, including the one made while the grid is
			// first built.
			mCellLastCheckin = cell;
			break;

		case STATE_CHECKOUT:
			day.setTextColor(CalendarUtils.createTextSelector(0xff333333,
					Color.WHITE));
			price.setTextColor(0xff333333);
			text.setTextColor(0xff333333);
			text.setVisibility(View.VISIBLE);
			text.setText(getString(R.string.checkout));
			break;

		case STATE_VOID:
			cell.setBackgroundColor(Color.WHITE);
			day.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			cell.setEnabled(false);
			break;
		case STATE_DISABLED:
			cell.setBackgroundColor(Color.WHITE);
			day.setTextColor(0xffbcbcbc);
			text.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			cell.setEnabled(false);
			break;
		case STATE_HOLIDAY:
			day.setTextColor(CalendarUtils.createTextSelector(0xff333333,
					Color.WHITE));
			day.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			day.setText(holiday);
			price.setTextColor(0xff333333);
			text.setVisibility(View.GONE);
			break;
		case STATE_WEEKEND_HOLIDAY:
			day.setTextColor(0xff4ca06f);
			price.setTextColor(0xff333333);
			text.setVisibility(View.GONE);
			break;
		case STATE_LATENIGHT:
			day.setTextColor(CalendarUtils.createTextSelector(0xff333333,
					Color.WHITE));
			price.setTextColor(0xff333333);
			text.setTextColor(0xff333333);
			text.setText(getString(R.string.latenight));
			text.setVisibility(View.VISIBLE);
			break;
		case STATE_BOOK_DISABLED:
			cell.setBackgroundColor(Color.WHITE);
			day.setBackgroundColor(Color.WHITE);
			// 不可预订的日期显示为置灰文案
			day.setTextColor(0xffbcbcbc);
			price.setTextColor(0xffbcbcbc);
			text.setVisibility(View.GONE);
			confirm.setVisibility(View.GONE);
			break;
		case STATE_AGAINST_RULES:
			cell.setBackgroundColor(Color.WHITE);
			day.setBackgroundColor(Color.WHITE);
			// 不可预订的日期显示为置灰文案
			day.setTextColor(0xffbcbcbc);
			text.setTextColor(0xffbcbcbc);
			price.setTextColor(0xffbcbcbc);
			cell.setEnabled(false);
			break;
		}

	}

	/**
	 * Builds one row of seven equal-weight cells 50dp high; each cell sends its clicks to onClick.
	 */
	private LinearLayout generateOneWeek() {
		LinearLayout week = new LinearLayout(this);
		LayoutParams lpWeek = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		week.setLayoutParams(lpWeek);
		week.setBackgroundColor(Color.LTGRAY);
		for (int i = 0; i < 7; i++) {
			LinearLayout llCell = (LinearLayout) View.inflate(this,
					R.layout.layout_calendar_cell, null);
			LayoutParams lpCell = new LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, px(50), 1);
			llCell.setOrientation(LinearLayout.VERTICAL);
			llCell.setLayoutParams(lpCell);
			// The cell takes its pressed and selected look from its children's drawable states.
			llCell.addStatesFromChildren();
			llCell.setGravity(Gravity.CENTER_HORIZONTAL);
			llCell.setOnClickListener(this);
			week.addView(llCell, i);
		}
		return week;
	}

	private int px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * 设置头部
	 * 
	 * @param calendarHead
	 * @param c
	 */
	private void setCalendarHead(LinearLayout calendarHead, Calendar c) {
		TextView txYear = (TextView) calendarHead.findViewById(R.id.tvYear);
		TextView tvMonth = (TextView) calendarHead.findViewById(R.id.tvMonth);
		txYear.setText(Integer.toString(c.get(Calendar.YEAR)));
		tvMonth.setText(Integer.toString(c.get(Calendar.MONTH) + 1));
	}

	/**
	 * Clicks arrive from day cells, which carry a date tag, or from the cancel buttons, which have
	 * none.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Cells give the clicked date; this drives a two-step choice where isFirstClick tells
		// whether the next click picks check-in or check-out.
		if (v.getTag() != null) {
			Calendar clicked = CalendarUtils.getCalendarInstance();
			clicked.setTimeInMillis((Long) v.getTag());// 点击cell对应的日期

			LinearLayout clickedCell = (LinearLayout) v;

			// 初次选择，代表入住日期
			if (isFirstClick) {

				// 点击最远可选日期，入住为点击日期，离店为次日
				if (DateTimeUtils.compareCalendar(clicked, mFarthestDay) == 0) {
					// Picking the last selectable day as check-in finishes at once with a
					// one-night stay ending the next day, then returns the result.
					mDatepickerParam.checkInDate = clicked;
					Calendar beyondLastDay = (Calendar) clicked.clone();
					beyondLastDay.add(Calendar.DAY_OF_MONTH, 1);
					mDatepickerParam.checkOutDate = beyondLastDay;
					showTopToast(getString(R.string.lastday_tip));
					onBackPressed();
					return;
				}

				// A day listed as unavailable by the price response cannot be a check-in day; the
				// click is ignored.
				if (clickedCell.getTag(TAG_STATE) != null
						&& (Integer) clickedCell.getTag(TAG_STATE) == STATE_BOOK_DISABLED) {// 该日期不可作为入住日，checkIn日期为报价预订过期时间已过但入住日期还未过的日期。
					return;
				}

				// (当已选checkin又重新选checkin时，还原前一个checkin状态)
				if (mCellLastCheckin != null) {
					// Clears the previous check-in look and cancel button before a new check-in is
					// drawn.
					performCheckInCancel(mCellLastCheckin); // 取消入住操作
				}

				// The check-in date is stored before redrawing because
				// setStateOfAllCellsWithCheckInDate measures the stay rules from it.
				mDatepickerParam.checkInDate = clicked;
				isFirstClick = false;
				performCheckInSet(clickedCell); // 入住操作

				// Redraws all cells against the new check-in: unavailable stretches, shortest and
				// longest stays.
				setStateOfAllCellsWithCheckInDate(clicked); // (初次选择)在点击cell时，设置所有cell之状态

				// 非首次点击,取消checkIn
			} else if (hasView(mFlCalendar, mBtnCheckInCancel)
					&& DateTimeUtils.compareCalendar(clicked, mDatepickerParam.checkInDate) == 0) {
				// Clicking the chosen check-in day again while its cancel button is shown undoes
				// the check-in.
				performCheckInCancel(clickedCell); // 取消入住操作
				resetStateOfAllCells();
				// 选择的日期小于之前选择的日期，且此日期不是报价预订过期时间已过但入住日期还未过的日期，重置入住日期为选择日期
			} else if (DateTimeUtils.compareCalendar(clicked, mDatepickerParam.checkInDate) == -1) {
				// A day earlier than the current check-in replaces it, under the same
				// unavailable-day check as a first click.
				if (clickedCell.getTag(TAG_STATE) != null
						&& (Integer) clickedCell.getTag(TAG_STATE) == STATE_BOOK_DISABLED) {// 该日期不可作为入住日，checkIn日期为报价预订过期时间已过但入住日期还未过的日期。
					return;
				}
				// (当已选checkin又重新选checkin时，还原前一个checkin状态)
				if (mCellLastCheckin != null) {
					performCheckInCancel(mCellLastCheckin); // 取消入住操作
				}
				// performCheckInCancel sets isFirstClick back to true, so it is set to false again
				// here.
				mDatepickerParam.checkInDate = clicked;
				isFirstClick = false;
				performCheckInSet(clickedCell); // 入住操作

				setStateOfAllCellsWithCheckInDate(clicked); // (初次选择)在点击cell时，设置所有cell之状态

				// 选择checkOut,之后退出日历
			} else {
				// Any later day, or the check-in day itself when no cancel button is shown,
				// becomes check-out and ends the selection.
				mDatepickerParam.checkOutDate = clicked;
				isFirstClick = true;
				performCheckOutSet(clickedCell); // 离店操作
				setStateOfAllCellsWithCheckInAndCheckOut(
						mDatepickerParam.checkInDate,
						clicked);
				// Leaving right away returns the completed range to the caller.
				onBackPressed();
			}

		} else {
			// 已取消checkIn，重置所有cell状态
			if (v.equals(mBtnCheckInCancel)) {
				// The check-in cancel button restores the last check-in cell and clears all rule
				// greying; clicks on the check-out cancel button change nothing here.
				if (mCellLastCheckin != null) {
					performCheckInCancel(mCellLastCheckin);
					resetStateOfAllCells();
				}
			}
		}
	}

	/**
	 * (当取消入住时，重置所有cell状态)
	 */
	private void resetStateOfAllCells() {
		// Re-enables every cell and redraws its base state from TAG_STATE, then the late-night
		// label where it is marked.
		for (int i = 0; i < mCellNum; i++) {
			LinearLayout cell = mCellList.get(i);

			Calendar c = CalendarUtils.getCalendarInstance();
			c.setTimeInMillis((Long) cell.getTag());

			Object o = cell.getTag(TAG_STATE);

			cell.setEnabled(true);
			setState(cell, o == null ? STATE_NORMAL : (Integer) o, ""); // 重置前，代表今日的位置标记已被去除，tag仍然保留了STATE_TODAY标记，直接作为状态重置即可

			// 复原时检查凌晨状态的日期
			if (cell.getTag(TAG_LATENIGHT) !=null && (Integer)cell.getTag(TAG_LATENIGHT) == STATE_LATENIGHT) {
				setState(cell, STATE_LATENIGHT, "");
			}
		}
	}

	/**
	 * (初次选择)
	 * 
	 * @param checkInDate
	 */
	private void setStateOfAllCellsWithCheckInDate(Calendar checkInDate) {
		
		// Null when no price data is loaded or no unavailable day lies after check-in; then only
		// the stay-length rules apply.
		Calendar mFirstDisableCalendar = findFirstDisabledDateAfterCheckIn(checkInDate);
		for (int i = 0; i < mCellNum; i++) {
			LinearLayout cell = mCellList.get(i);

			Calendar c = CalendarUtils.getCalendarInstance();
			c.setTimeInMillis((Long) cell.getTag());

			// The check-in cell keeps its check-in drawing and selection.
			if (DateTimeUtils.compareCalendar(c, checkInDate) == 0) {
				continue;
			}

			// Each cell is cleared and restored to its base state before the rules below grey it
			// again.
			cell.setSelected(false);
			cell.setEnabled(true);
			Object o = cell.getTag(TAG_STATE);
			setState(cell, o == null ? STATE_NORMAL : (Integer) o, "");
			// 复原时检查凌晨状态的日期
			if (cell.getTag(TAG_LATENIGHT) !=null && (Integer)cell.getTag(TAG_LATENIGHT) == STATE_LATENIGHT) {
				setState(cell, STATE_LATENIGHT, "");
			}
			// 当选择checkin后，比checkin晚的日期需要校验不可订日期及最短、最长入住天数
			if (DateTimeUtils.compareCalendar(c, checkInDate) > 0) {
				// 在mFirstDisableCalendar 之后的日期均不可点击
				if (mFirstDisableCalendar != null) {
					// A stay cannot cross an unavailable night: days after the first unavailable
					// day are greyed and disabled.
					if (DateTimeUtils.compareCalendar(c, mFirstDisableCalendar) > 0) {
						setState(cell, STATE_AGAINST_RULES, "");
					} else if (DateTimeUtils.compareCalendar(c, mFirstDisableCalendar) == 0 ) {
						// The first unavailable day itself stays normal, so it can still be chosen
						// as check-out.
						setState(cell, STATE_NORMAL, "");
					}
				}
				// 最短入住天数
				if(mMinDays > 1 && DateTimeUtils.getIntervalDays(checkInDate,
								c) < mMinDays){
					// With mMinDays 3, days whose interval from check-in is 1 or 2 are greyed; a
					// value of 1 or less adds no limit.
					setState(cell, STATE_AGAINST_RULES, "");
				}
				// 最长入住天数
				if (mMaxDays < 180
						&& DateTimeUtils
								.getIntervalDays(checkInDate, c) > mMaxDays) {
					// Only a longest stay below 180 is applied; larger values put no upper limit
					// on the range.
					setState(cell, STATE_AGAINST_RULES, "");
				}
			}

		}
	}

	/**
	 * 当选择离店后，需要重绘所有的cell状态，checkIn和checkOut中间的日期置为选中状态
	 * 
	 * @param checkInDate
	 * @param checkOutDate
	 */
	private void setStateOfAllCellsWithCheckInAndCheckOut(Calendar checkInDate,
			Calendar checkOutDate) {
		// Draws the finished range: both end cells are left as drawn and the days strictly between
		// them are selected.
		for (int i = 0; i < mCellNum; i++) {
			LinearLayout cell = mCellList.get(i);

			Calendar c = CalendarUtils.getCalendarInstance();
			c.setTimeInMillis((Long) cell.getTag());

			// The end cells keep their check-in and check-out labels and highlight.
			if (DateTimeUtils.compareCalendar(c, checkInDate) == 0
					|| DateTimeUtils.compareCalendar(c, checkOutDate) == 0) {
				continue;
			}

			// 重置其他Cell的相应状态，包括title
			cell.setEnabled(true);
			// Restoring the base state also clears any rule greying and disabling left from the
			// check-in step.
			Object o = cell.getTag(TAG_STATE);
			setState(cell, o == null ? STATE_NORMAL : (Integer) o, "");
			// 复原时检查凌晨状态的日期
			if (cell.getTag(TAG_LATENIGHT) !=null && (Integer)cell.getTag(TAG_LATENIGHT) == STATE_LATENIGHT) {
				setState(cell, STATE_LATENIGHT, "");
			}
			// 如果点击日期在已选Checkin和Checkout之间,cell应该为“选中”状态
			if (DateTimeUtils.compareCalendar(c, checkInDate) > 0
					&& DateTimeUtils.compareCalendar(c, checkOutDate) < 0
					&& (Integer) cell.getTag(TAG_STATE) != STATE_DISABLED) {
				// Days whose base state is STATE_DISABLED are not highlighted even inside the
				// range.
				cell.setSelected(true);
			} else {
				cell.setSelected(false);
			}
		}
	}

	/**
	 * 入住日期之后第一个不可预订日期对应的Calendar对象，没有则返回null
	 * 
	 * @param checkInDate
	 * @return
	 */
	private Calendar findFirstDisabledDateAfterCheckIn(Calendar checkInDate) {
		// Only runs after the price response has filled stateMap; before that no day counts as
		// unavailable.
		if (!stateMap.isEmpty()) {
			Calendar temp = (Calendar) checkInDate.clone();
			temp.add(Calendar.DAY_OF_YEAR, 1);
			// Walks day by day from the day after check-in, stopping before mFarthestDay;
			// compareTo compares full timestamps, so time of day counts too.
			while ( temp.compareTo( mFarthestDay ) == -1 ) {
				String key = fomatter.format(new Date(temp.getTimeInMillis()));
				// A false entry marks an unavailable day; dates missing from the response do not
				// stop the walk.
				if ( stateMap.get(key) != null && !stateMap.get(key)) {
					return temp;
				}
				
				temp.add(Calendar.DAY_OF_YEAR, 1);
			}
		}
		return null;
	}


	/**
	 * 布局中是否包含该View
	 * 
	 * @param parent
	 *            父布局
	 * @param child
	 *            要查找的View
	 * @return
	 */
	private boolean hasView(ViewGroup parent, View child) {
		// Checks only direct children, which is where the cancel buttons are added, so this tells
		// whether a button is shown.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i).equals(child)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 选择入住
	 * 
	 * @param clickedCell
	 *            选择的入住日期
	 */
	private void performCheckInSet(LinearLayout clickedCell) {
		// Draws the check-in label, attaches the cancel button near the cell's top-right corner
		// and asks for the check-out day.
		setState(clickedCell, STATE_CHECKIN, "");

		// 取消按钮设置相对位置
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				clickedCell.getHeight() / 3, clickedCell.getHeight() / 3,
				Gravity.LEFT | Gravity.TOP);
		// 取消按钮位于单元格右上角
		fl.setMargins(clickedCell.getRight() - (clickedCell.getWidth() / 5),
				((View) clickedCell.getParent()).getTop()
						- clickedCell.getHeight() / 5, 0, 0);

		// Button side is a third of the cell height; for a cell 90 high whose right edge is at 300
		// and width is 100, the button is 30 by 30 with margins 280 from the left and the row's
		// top minus 18 from the top.
		mBtnCheckInCancel.setLayoutParams(fl);
		// The button is placed over the grid in the frame layout, so its margins come from the
		// cell's right edge and its row's top.
		mFlCalendar.addView(mBtnCheckInCancel, fl);
		clickedCell.setSelected(true);

		mTvInterval.setText(R.string.hotel_select_checkout);
	}

	/**
	 * 取消入住
	 * 
	 * @param clickedCell
	 *            入住日期
	 */
	private void performCheckInCancel(LinearLayout clickedCell) {
		// Any cancel sends the next click back to choosing a check-in day.
		isFirstClick = true;

		// Falls back to 1, the value of STATE_NORMAL, when no base state is stored.
		Object o = clickedCell.getTag(TAG_STATE);
		setState(clickedCell, o != null ? (Integer) o : 1, "");
		// 复原时检查凌晨状态的日期
		if (clickedCell.getTag(TAG_LATENIGHT) !=null && (Integer)clickedCell.getTag(TAG_LATENIGHT) == STATE_LATENIGHT) {
			setState(clickedCell, STATE_LATENIGHT, "");
		}
		// Removing the button makes hasView false, so clicking that day again is treated as a
		// normal click.
		mFlCalendar.removeView(mBtnCheckInCancel);
		clickedCell.setSelected(false);

		mTvInterval.setText(R.string.hotel_select_checkin);
	}

	/**
	 * 选择离店
	 * 
	 * @param clickedCell
	 *            离店日期
	 */
	private void performCheckOutSet(LinearLayout clickedCell) {
		// 离店状态内容
		setState(clickedCell, STATE_CHECKOUT, "");
		// 取消按钮设置相对位置
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				clickedCell.getHeight() / 3, clickedCell.getHeight() / 3,
				Gravity.LEFT | Gravity.TOP);

		// 取消按钮位于单元格右上角,宽高为当前单元格宽高的1/3
		fl.setMargins(clickedCell.getRight() - (clickedCell.getWidth() / 5),
				((View) clickedCell.getParent()).getTop()
						- (clickedCell.getHeight() / 5), 0, 0);

		// The check-out cancel button is sized and placed like the check-in one, a third of the
		// cell height at its top-right corner.
		mBtnCheckOutCancel.setLayoutParams(fl);

		mFlCalendar.addView(mBtnCheckOutCancel, fl);
		clickedCell.setSelected(true);

		// The title shows the number of days between check-in and the new check-out.
		int interval = DateTimeUtils.getIntervalDays(
				mDatepickerParam.checkInDate, mDatepickerParam.checkOutDate);

		mTvInterval.setText(String.format(getString(R.string.select_days),
				interval));
	}

	/**
	 * 仅仅在屏幕上方展示提示
	 * 
	 * @param s
	 *            提示文案
	 */
	private void showTopToast(String s) {
		// Shown a quarter of the screen height below the top edge, centred horizontally.
		Toast t = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				(getResources().getDisplayMetrics().heightPixels) / 4);
		t.show();
	}

	// 请求日历上的价格、状态信息
	private void requestCalendarPrice() {
		// The request carries only the house id; the answer is handled in onTaskPost.
		GetPriceReq req = new GetPriceReq();
		req.HouseId = mHouseId;
		requestHttp(req, ApartmentAPI.getTenantCalendar, StringResponse.class);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// Ignored when the screen was destroyed, since mCellList is then null.
		super.onTaskPost(request, t);
		if (mCellList == null) {
			return;
		}
		// The body is read as a JSON object; handleIsError decides whether it is an error response
		// and stops processing if so.
		JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		if (handleIsError(request, result)) {
			return;
		}
		// Each element of the Calendar array becomes one CalendarInfor; a missing array leaves the
		// grid without prices.
		JSONArray arrayResult = result.getJSONArray("Calendar");
		if (arrayResult != null) {
			List<CalendarInfor> calendarInfor = new ArrayList<CalendarInfor>();
			for (int i = 0; i < arrayResult.size(); i++) {
				CalendarInfor parseResult = JSON.parseObject(
						arrayResult.get(i).toString(), CalendarInfor.class);
				calendarInfor.add(parseResult);
			}
			showPrice(calendarInfor);
		}
	}

	/**
	 * 解析价格，更新日历显示
	 * 
	 * @param calendarInfor
	 */
	private void showPrice(List<CalendarInfor> calendarInfor) {
		// 解析请求回来的价格信息，缓存在map
		for (int i = 0; i < calendarInfor.size(); i++) {
			CalendarInfor cInfo = calendarInfor.get(i);
			// Maps are keyed by the first ten characters of CalendarTime, which must be in
			// yyyy-MM-dd form to match the fomatter keys; a later entry for the same day
			// overwrites an earlier one.
			priceMap.put(cInfo.getCalendarTime().substring(0, 10),
					cInfo.getBasePrice());
			stateMap.put(cInfo.getCalendarTime().substring(0, 10),
					cInfo.getState());
			confirmStateMap.put(cInfo.getCalendarTime().substring(0, 10),
					cInfo.getIsConfirm() ==  1);
		}

		// 遍历现有的cell，更新相应的price
		for (int i = 0; i < mCellNum; i++) {
			// Every dated cell is matched to the response by its formatted date.
			LinearLayout cell = mCellList.get(i);
			String date = fomatter.format(new Date((Long) cell.getTag()));
			
			// confirm显示
			if (confirmStateMap.get(date) != null && confirmStateMap.get(date)) {
				// Confirmed days are redrawn with the confirm icon, keeping the check-in or
				// check-out label if the day is one of them.
				Object o = cell.getTag(TAG_STATE);
				int state = o == null ? STATE_NORMAL : (Integer) o;
				Calendar c = CalendarUtils.getCalendarInstance();
				c.setTimeInMillis((Long) cell.getTag());
				//checkIn不变
				if (mDatepickerParam.checkInDate != null) {
					if (DateTimeUtils.compareCalendar(c, mDatepickerParam.checkInDate) == 0) {//checkin不动
						state = STATE_CHECKIN;
					}
				}
				//checkOut不变
				if (mDatepickerParam.checkOutDate != null) {
					if (DateTimeUtils.compareCalendar(c, mDatepickerParam.checkOutDate) == 0) {//checkout不动
						state = STATE_CHECKOUT;
					}
				}
				
				setState(cell,state,"",true);
			}
			// set字灰色
			if (stateMap.get(date) != null && !stateMap.get(date)) {
				// Unavailable days are greyed, except the chosen check-out day, which keeps its
				// label because a stay may end on an unavailable day.
				Calendar clicked = CalendarUtils.getCalendarInstance();
				clicked.setTimeInMillis((Long) cell.getTag());
				if (mDatepickerParam.checkOutDate != null && DateTimeUtils.compareCalendar(clicked, mDatepickerParam.checkOutDate) == 0) {
					setState(cell, STATE_CHECKOUT, "");
				} else {
					setState(cell, STATE_BOOK_DISABLED, "");
				}
				// Stored as the base state even for the check-out day, so restores keep it grey
				// and onClick refuses it as check-in.
				cell.setTag(TAG_STATE, STATE_BOOK_DISABLED);
			}
			// 更新日历上价格
			if (priceMap.get(date) != null && !priceMap.get(date).equals("")) {
				TextView tvPrice = (TextView) cell.findViewById(R.id.price);
				tvPrice.setText(RMB + priceMap.get(date));
			}

		}
	}

	/**
	 * Every exit, including the automatic ones after a range is chosen, returns RESULT_OK with the
	 * current param, even if no new range was completed.
	 */
	@Override
	public void onBackPressed() {
		// 把选择的日期带出回填

		setResult(RESULT_OK, getIntent().putExtra("ApartmentDatepickerParam",
				mDatepickerParam));
		super.back();
	}

	@Override
	protected void onDestroy() {
		// Nulling the list signals the worker thread and a late price response to stop touching
		// cells.
		mCellList.clear();
		mCellList = null;
		mScrollView.removeAllViews();
		super.onDestroy();
	}
}
