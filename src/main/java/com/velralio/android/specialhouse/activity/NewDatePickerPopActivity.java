/*
 * Shows a scrolling month-by-month calendar in which the user picks a check-in day and then a
 * check-out day, and returns the choice to the caller. onCreate reads an ApartmentDatepickerParam
 * from the intent and builds the calendar grid on a background thread. It then attaches the grid
 * on the UI thread and requests per-day price and availability data, which showPrice uses to
 * restyle the cells. Each date cell carries two tags: the default tag holds the day's time in
 * millis, and R.id.tag_state holds the base state that the restore loops fall back to. onClick
 * uses isFirstClick to alternate between choosing check-in and check-out, and it sends the updated
 * param back through setResult in onBackPressed.
 */
package com.velralio.android.specialhouse.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewDatePickerPopActivity extends BaseVolleyActivity<IResponse<?>> implements
		OnClickListener
{

	@BindView(R.id.tv_checkin_date)
	TextView mCheckIn;
	@BindView(R.id.tv_checkout_date)
	TextView mCheckOut;
	@BindView(R.id.tv_total_nights)
	TextView mTvInterval;
	@BindView(R.id.ll_nights)
	LinearLayout llNights;
	@BindView(R.id.scrollView)
	ScrollView mScrollView;
	@BindView(R.id.flCalendar)
	FrameLayout mFlCalendar;

	/**
	 * Comes from the intent; null means onCreate finished early, and the rest of the screen
	 * depends on it.
	 */
	private ApartmentDatepickerParam mDatepickerParam = null;
	/**
	 * Date cells in date order, from the first day of the start month to the last day of the
	 * farthest month; a cell's view id equals its index here.
	 */
	private ArrayList<LinearLayout> mCellList = new ArrayList<LinearLayout>();
	/**
	 * The last day that can be selected: startDate plus dateRange minus one day.
	 */
	private Calendar mFarthestDay;
	/**
	 * True while the next click chooses a check-in day, false while it chooses a check-out day.
	 */
	private boolean isFirstClick = true;
	/**
	 * Set by setState whenever a cell is drawn as check-in, so that a later check-in can restore
	 * that cell's base state.
	 */
	private LinearLayout mCellLastCheckin; // 上次设为入住的日历控件
	/**
	 * Number of date cells in mCellList; every loop over the cells stops at this bound.
	 */
	private int mCellNum;
	private SimpleDateFormat fomatter;
	/**
	 * These maps are keyed by yyyy-MM-dd strings and filled from the price response; a missing key
	 * means no data for that day.
	 */
	private HashMap<String, String> priceMap = new HashMap<String, String>();
	private HashMap<String, String> mHolidaysMap;
	private HashMap<String, String> mRestMap;
	/**
	 * A false value marks a day as already booked; it drives STATE_BOOK_DISABLED and
	 * findFirstDisabledDateAfterCheckIn.
	 */
	private HashMap<String, Boolean> stateMap = new HashMap<String, Boolean>();
	private HashMap<String, Boolean> confirmStateMap = new HashMap<String, Boolean>();
	private HashMap<String, Integer> remainingMap = new HashMap<String, Integer>();
	private Long mHouseId;
	private int mMaxAdvanceBookingDays;
	private int mAdvanceDays = 0;
	private static final int TAG_STATE = R.id.tag_state;
	private static final String RMB = "¥";
	private static String REMAINING = "套";
	private static final int STATE_NORMAL = 1;
	private static final int STATE_TODAY = 2; // 今天
	private static final int STATE_DISABLED = 3; // 未开放的日期
	private static final int STATE_VOID = 4; // 不存在
	private static final int STATE_CHECKIN = 5; // 入住
	private static final int STATE_CHECKOUT = 6; // 离店选中
	private static final int STATE_WEEKEND_HOLIDAY = 7; // 周末假日
	private static final int STATE_BOOK_DISABLED = 8; // 日期被预定
	private static final int STATE_AGAINST_RULES = 9; // 不符合入住时长标准

	/**
	 * 180 doubles as the "no limit" value: setStateOfAllCellsWithCheckInDate checks the maximum
	 * only when mMaxDays is below 180.
	 */
	private int mMinDays = 1; // 至少入住1天
	private int mMaxDays = 180; // 最多入住180天

	@Override
	public void onCreate(Bundle data)
	{
		super.onCreate(data);
		try
		{
			Serializable s = getIntent().getSerializableExtra(
					"ApartmentDatepickerParam");
			if (s instanceof ApartmentDatepickerParam)
			{
				mDatepickerParam = (ApartmentDatepickerParam) s;
				// A non-positive stay length in the param falls back to the defaults of 1 and 180
				// nights.
				this.mMinDays = mDatepickerParam.shortestStay > 0 ? mDatepickerParam.shortestStay
						: 1;
				this.mMaxDays = mDatepickerParam.longestStay > 0 ? mDatepickerParam.longestStay
						: 180;
				mAdvanceDays = mDatepickerParam.MinAdvanceBookingDays;
				mMaxAdvanceBookingDays = mDatepickerParam.MaxAdvanceBookingDays;
			} else
			{
				// A missing or wrongly typed extra closes the screen; the null check below then
				// stops setup, because every later step reads the param.
				finish();
			}
		} catch (Exception e)
		{
			finish();
		}
		if (mDatepickerParam == null)
		{
			return;
		}

		// Before 06:00 the calendar starts from the date DateTimeUtils gives for the morning case,
		// and a hint explains which day that is.
		if (isMorningTime())
		{
			mDatepickerParam.startDate = DateTimeUtils
					.getCurrentDateTimeForMorning();
			tipsMorningView();
		}

		int interval = DateTimeUtils.getIntervalDays(
				mDatepickerParam.checkInDate, mDatepickerParam.checkOutDate);
		mTvInterval.setText(String.format(getString(R.string.select_days),
				interval));
		mCheckIn.setText(DateTimeUtils.formatDateByPattern(
				mDatepickerParam.checkInDate, "MM月dd日"));
		mCheckOut.setText(DateTimeUtils.formatDateByPattern(
				mDatepickerParam.checkOutDate, "MM月dd日"));
		// The holiday and rest-day maps and the formatter must exist before the grid is built,
		// because setState reads all three for every cell.
		mHolidaysMap = new HashMap<String, String>();
		for (Map.Entry<Calendar, String> holiday : DateTimeUtils.genHolidays().entrySet())
		{
			mHolidaysMap.put(DateTimeUtils.formatDateByPattern(holiday.getKey(), "yyyy-MM-dd"), holiday.getValue());
		}
		mRestMap = DateTimeUtils.genWorkOrRestDays();
		fomatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		showLoading();
		new Thread()
		{
			public void run()
			{
				// Only the view tree is built here; the price request waits until the grid is
				// attached, since showPrice walks mCellList.
				final LinearLayout rootView = createCalendar();
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mFlCalendar.addView(rootView);
						requestCalendarPrice();
					}
				});

			};
		}.start();
	}

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_datepicker);
		ButterKnife.bind(this);
	}

	/**
	 * Builds one vertical layout holding a header per month and one seven-cell row per week,
	 * Sunday first. Cells before the 1st and after the last day of a month are made void. Each day
	 * cell gets its millis tag, its id and its base state, with the checks applied in a set order
	 * so that later ones override earlier ones.
	 */
	private LinearLayout createCalendar()
	{
		LinearLayout rootView = new LinearLayout(this);
		rootView.setLayoutParams(new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setBackgroundColor(0xf7f7f7);
		rootView.setPadding(10, 0, 10, 10);

		Calendar startDay = (Calendar) mDatepickerParam.startDate.clone();

		// Days of the start month before startDate; the grid still begins on the 1st, so these
		// cells are drawn but disabled.
		int numberOfdisabledDays = startDay.get(Calendar.DAY_OF_MONTH) - 1;

		startDay.set(Calendar.DAY_OF_MONTH, 1);
		int maxNumberOfDaysCurrentMonth = 0;

		mFarthestDay = (Calendar) mDatepickerParam.startDate.clone();
		mFarthestDay.add(Calendar.DAY_OF_MONTH, mDatepickerParam.dateRange - 1);

		// Covers whole months. Example: startDate March 15 and dateRange 30 give mFarthestDay
		// April 13, and 30 + 14 + (30 - 13) = 61 cells, which is March 1 through April 30.
		mCellNum = mDatepickerParam.dateRange + numberOfdisabledDays
				+ (mFarthestDay.getActualMaximum(Calendar.DAY_OF_MONTH) - mFarthestDay.get(Calendar.DAY_OF_MONTH));
		LinearLayout weekLayout = null;
		for (int i = 0; i < mCellNum; i++)
		{
			// On the 1st the open week row is added to the root before the new month header, so
			// each header sits between the previous month's last row and the new month's first
			// row.
			if (startDay.get(Calendar.DAY_OF_MONTH) == 1)
			{
				// 创建上一周
				if (weekLayout != null)
				{
					rootView.addView(weekLayout);
					weekLayout = generateOneWeek();
				} else
				{ // first time create a weekLayout
					weekLayout = generateOneWeek();
				}
				// 创建月标题
				maxNumberOfDaysCurrentMonth = startDay
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				LinearLayout llCalendarHead = (LinearLayout) View.inflate(this,
						R.layout.header_datepicker_calendar, null);
				rootView.addView(llCalendarHead, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				setCalendarHead(llCalendarHead, startDay);
				// 若是第一天不是星期天，则将之前的空格填充为void
				int firstDayOfWeek = startDay.get(Calendar.DAY_OF_WEEK) - 1;
				// DAY_OF_WEEK runs from Sunday = 1, so a month starting on Wednesday (4) voids
				// cells 0 to 2 of its first row.
				for (int k = 0; k < firstDayOfWeek; k++)
				{
					LinearLayout llCell = (LinearLayout) weekLayout
							.getChildAt(k);
					setState(llCell, STATE_VOID);
					llCell.setTag(TAG_STATE, STATE_VOID);
				}

			} else
			{
				// A Sunday that is not the 1st closes the current row and opens a new one.
				if (startDay.get(Calendar.DAY_OF_WEEK) == 1)
				{
					// 不是月初的第一天，但是星期日
					if (weekLayout != null)
					{
						// 将上一周添加到rootView中
						rootView.addView(weekLayout);
					}
					weekLayout = generateOneWeek();
				}
			}

			// 若最后一天不是星期六，则将之后的空格填充为void
			if (startDay.get(Calendar.DAY_OF_MONTH) == maxNumberOfDaysCurrentMonth)
			{
				// Example: a month ending on Wednesday (4) voids 3 cells, indices 4 to 6 (Thursday
				// to Saturday).
				int restDayOfWeek = 7 - startDay.get(Calendar.DAY_OF_WEEK);
				for (int k = 0; k < restDayOfWeek; k++)
				{
					LinearLayout llCell = (LinearLayout) weekLayout
							.getChildAt(startDay.get(Calendar.DAY_OF_WEEK) + k);
					setState(llCell, STATE_VOID);
					llCell.setTag(TAG_STATE, STATE_VOID);
				}

			}

			// Column index is DAY_OF_WEEK minus 1, matching the Sunday-first order of the cells
			// built in generateOneWeek.
			LinearLayout llCell = (LinearLayout) weekLayout.getChildAt(startDay
					.get(Calendar.DAY_OF_WEEK) - 1);
			TextView tvDay = (TextView) llCell.findViewById(R.id.day);
			tvDay.setText(String.valueOf(startDay.get(Calendar.DAY_OF_MONTH)));
			llCell.setTag(startDay.getTimeInMillis());
			llCell.setId(i);
			mCellList.add(i, llCell);
			// NORMAL is the base state; the checks below may replace both the look and the stored
			// state.
			setState(llCell, STATE_NORMAL);
			llCell.setTag(TAG_STATE, STATE_NORMAL);

			// Past days and days after mFarthestDay are stored as disabled. Days from check-in
			// through check-out, both included, are only marked selected, and their stored state
			// stays NORMAL.
			if (DateTimeUtils.compareCalendar(startDay,
					mDatepickerParam.startDate) == -1)
			{ // 过去的时间全部置灰
				setState(llCell, STATE_DISABLED);
				llCell.setTag(TAG_STATE, STATE_DISABLED);
			} else if (DateTimeUtils.compareCalendar(startDay,
					mDatepickerParam.checkInDate) != -1
					&& DateTimeUtils.compareCalendar(startDay,
							mDatepickerParam.checkOutDate) != 1)
			{
				setState(llCell, STATE_NORMAL);
				llCell.setSelected(true);
			} else if (DateTimeUtils.compareCalendar(startDay, mFarthestDay) == 1)
			{
				setState(llCell, STATE_DISABLED);
				llCell.setTag(TAG_STATE, STATE_DISABLED);
			}
			// Today's marker replaces the base state. The check-in and check-out looks are drawn
			// without being stored, so a restore brings back the underlying state.
			if (DateTimeUtils.compareCalendar(startDay,
					CalendarUtils.getCalendarInstance()) == 0)
			{
				setState(llCell, STATE_TODAY);
				llCell.setTag(TAG_STATE, STATE_TODAY);
			}
			if (DateTimeUtils.compareCalendar(startDay,
					mDatepickerParam.checkInDate) == 0)
			{
				setState(llCell, STATE_CHECKIN);
			}
			if (DateTimeUtils.compareCalendar(startDay,
					mDatepickerParam.checkOutDate) == 0)
			{
				setState(llCell, STATE_CHECKOUT);
			}

			// Days whose interval from today, as DateTimeUtils.getIntervalDays counts it, is below
			// the minimum advance booking are stored as against-rules, which also disables them.
			if (mAdvanceDays > 0
					&& DateTimeUtils.getIntervalDays(startDay,
							CalendarUtils.getCalendarInstance()) < mAdvanceDays)
			{
				setState(llCell, STATE_AGAINST_RULES);
				llCell.setTag(TAG_STATE, STATE_AGAINST_RULES);
			}

			// The calendar advances one day per cell, so the loop visits every day from the 1st of
			// the start month onward.
			startDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		if (weekLayout != null)
		{
			// last time,add last weekLayout to rootView
			rootView.addView(weekLayout);
		}
		return rootView;
	}

	private boolean isMorningTime()
	{
		Calendar pickerStartDate = CalendarUtils.getCalendarInstance();
		// Hours 0 to 5 count as morning.
		if (pickerStartDate.get(Calendar.HOUR_OF_DAY) < 6)
		{
			return true;
		} else
		{
			return false;
		}
	}

	private void tipsMorningView()
	{
		TextView tips = ButterKnife.findById(this, R.id.morning_info);
		tips.setVisibility(View.VISIBLE);

		// Subtracting six hours from a time before 06:00 lands on the previous calendar day, so
		// the hint shows both today's date and yesterday's.
		Calendar trueDate = CalendarUtils.getCalendarInstance();
		String trueDateStr = DateTimeUtils.formatDateByPattern(trueDate,
				"MM月dd日");
		Calendar temp = (Calendar) trueDate.clone();
		temp.add(Calendar.HOUR_OF_DAY, -6);
		String tempDateStr = DateTimeUtils.formatDateByPattern(temp, "MM月dd日");

		tips.setText(getString(R.string.morning_hint, trueDateStr, tempDateStr));
	}

	/**
	 * Looks up the cell's confirm flag by date, so that every restyle keeps the confirm icon the
	 * price data asked for; void cells have no millis tag and get no icon.
	 */
	private void setState(LinearLayout llCell, int state)
	{
		boolean isConfirm = false;
		if (llCell.getTag() != null)
		{
			String date = fomatter.format(new Date((Long) llCell.getTag()));
			if (confirmStateMap.get(date) != null)
			{
				isConfirm = confirmStateMap.get(date);
			}
		}
		setState(llCell, state, isConfirm);
	}

	/**
	 * Applies one visual state to a cell. The rest-day label and the selector background are set
	 * on every call first, and then the state-specific branch may replace the background with a
	 * flat colour, hide views or disable the cell.
	 */
	private void setState(LinearLayout llCell, int state, boolean isConfirm)
	{
		TextView tvDevide = (TextView) llCell.findViewById(R.id.day);
		TextView tvPrice = (TextView) llCell.findViewById(R.id.price);
		TextView tvRemaining = (TextView) llCell.findViewById(R.id.remaining);
		ImageView ivConfirm = (ImageView) llCell.findViewById(R.id.confirm);
		TextView tvRest = (TextView) llCell.findViewById(R.id.tv_rest);
		if (isConfirm)
		{
			ivConfirm.setVisibility(View.VISIBLE);
		} else
		{
			ivConfirm.setVisibility(View.GONE);
		}
		String day = "";
		String holiday = "";
		String resting = "";
		if (llCell.getTag() != null)
		{
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis((Long) llCell.getTag());
			day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
			String date = DateTimeUtils.formatDateByPattern(c, "yyyy-MM-dd");

			holiday = mHolidaysMap.get(date);
			resting = mRestMap.get(date);
		}
		// 显示周末和假期或不上班的
		if (!TextUtils.isEmpty(resting))
		{
			tvRest.setText(resting);
			// A rest day is shown in orange; any other label from mRestMap is shown in gray.
			if (resting.equals("休"))
			{
				tvRest.setTextColor(CalendarUtils.createTextSelector(0xffff9900,
						Color.WHITE));
			} else
			{
				tvRest.setTextColor(CalendarUtils.createTextSelector(
						Color.GRAY, Color.WHITE));
			}
			tvRest.setVisibility(View.VISIBLE);
		} else
		{
			tvRest.setVisibility(View.GONE);
		}
		// This selector background is reset on every call, so states that need a flat colour must
		// set it after this line.
		llCell.setBackgroundDrawable(CalendarUtils.createBGSelector(Color.WHITE,
				0xffffb422));
		switch (state)
		{
			case STATE_NORMAL:
				if (TextUtils.isEmpty(holiday))
				{
					tvDevide.setText(day);
					tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				} else
				{
					tvDevide.setText(holiday);
					tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				tvDevide.setTextColor(CalendarUtils.createTextSelector(
						0xff333333, Color.WHITE));
				tvPrice.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvRemaining.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvPrice.setVisibility(View.VISIBLE);
				tvRemaining.setVisibility(View.VISIBLE);
				break;
			case STATE_TODAY:
				tvDevide.setTextColor(CalendarUtils.createTextSelector(
						0xffff9900, Color.WHITE));
				tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				tvPrice.setTextColor(CalendarUtils.createTextSelector(
						0xffff9900, Color.WHITE));
				tvRemaining.setTextColor(CalendarUtils.createTextSelector(
						0xffff9900, Color.WHITE));
				tvDevide.setText(getString(R.string.today));
				tvPrice.setVisibility(View.VISIBLE);
				tvRemaining.setVisibility(View.VISIBLE);
				break;
			case STATE_CHECKIN:
				llCell.setBackgroundColor(0xffff9a00);
				tvDevide.setTextColor(CalendarUtils.createTextSelector(
						0xff333333, Color.WHITE));
				tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				tvPrice.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvRemaining.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvDevide.setText(getString(R.string.checkin));
				tvPrice.setVisibility(View.VISIBLE);
				tvRemaining.setVisibility(View.GONE);
				// The cell drawn as check-in is remembered here, including when showPrice redraws
				// the check-in day.
				mCellLastCheckin = llCell;
				break;
			case STATE_CHECKOUT:
				llCell.setBackgroundColor(0xffff9a00);
				tvDevide.setTextColor(CalendarUtils.createTextSelector(
						0xff333333, Color.WHITE));
				tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				tvPrice.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvRemaining.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvDevide.setText(getString(R.string.checkout));
				tvPrice.setVisibility(View.INVISIBLE);
				tvRemaining.setVisibility(View.GONE);
				break;
			case STATE_VOID:
				llCell.setBackgroundColor(Color.WHITE);
				tvDevide.setVisibility(View.GONE);
				tvPrice.setVisibility(View.GONE);
				tvRemaining.setVisibility(View.GONE);
				// Disabled cells do not dispatch clicks, so void, past and against-rules days
				// never reach onClick.
				llCell.setEnabled(false);
				break;
			case STATE_DISABLED:
				llCell.setBackgroundColor(Color.WHITE);
				tvDevide.setTextColor(0xffb2b2b2);
				tvPrice.setVisibility(View.GONE);
				tvRemaining.setVisibility(View.GONE);
				llCell.setEnabled(false);
				break;
			case STATE_WEEKEND_HOLIDAY:
				tvDevide.setText(day);
				tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tvDevide.setTextColor(CalendarUtils.createTextSelector(0xffff9900,
						Color.WHITE));
				tvPrice.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvRemaining.setTextColor(CalendarUtils.createTextSelector(
						0xff666666, Color.WHITE));
				tvRemaining.setVisibility(View.VISIBLE);
				break;
			case STATE_BOOK_DISABLED:
				if (TextUtils.isEmpty(holiday))
				{
					tvDevide.setText(day);
					tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				} else
				{
					tvDevide.setText(holiday);
					tvDevide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				// Booked days show the rented label in place of the count and price, and hide the
				// rest label and the confirm icon.
				llCell.setBackgroundColor(Color.WHITE);
				tvDevide.setTextColor(0xffb2b2b2);
				tvRemaining.setTextColor(0xffb2b2b2);
				tvRemaining.setText(getString(R.string.rented));
				tvRemaining.setVisibility(View.VISIBLE);
				tvPrice.setVisibility(View.INVISIBLE);
				tvRest.setVisibility(View.GONE);
				ivConfirm.setVisibility(View.GONE);
				break;
			case STATE_AGAINST_RULES:
				llCell.setBackgroundColor(Color.WHITE);
				tvDevide.setTextColor(0xffb2b2b2);
				tvPrice.setTextColor(0xffb2b2b2);
				tvRemaining.setTextColor(0xffb2b2b2);
				tvPrice.setVisibility(View.VISIBLE);
				tvRest.setVisibility(View.GONE);
				ivConfirm.setVisibility(View.GONE);
				llCell.setEnabled(false);
			default:
				break;
		}
	}

	/**
	 * Builds one week row of seven cells with equal width at 58dp tall. Every cell reports this
	 * activity as its click listener, and its state follows its child views through
	 * addStatesFromChildren.
	 */
	private LinearLayout generateOneWeek()
	{
		LinearLayout weekLayout = new LinearLayout(this);
		LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		weekLayout.setLayoutParams(weekParams);
		weekLayout.setBackgroundColor(0xffcccccc);
		for (int i = 0; i < 7; i++)
		{
			LinearLayout llCell = (LinearLayout) View.inflate(this,
					R.layout.layout_calendar_cell, null);
			LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, px(58), 1.0f);

			llCell.setOrientation(LinearLayout.VERTICAL);
			llCell.setLayoutParams(cellParams);
			llCell.addStatesFromChildren();
			llCell.setGravity(Gravity.CENTER_HORIZONTAL);
			llCell.setOnClickListener(this);
			weekLayout.addView(llCell, i);
		}
		return weekLayout;
	}

	/**
	 * Converts dp to whole pixels for the current display density.
	 */
	private int px(float dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void setCalendarHead(LinearLayout calendarHead, Calendar c)
	{
		TextView txYear = (TextView) calendarHead.findViewById(R.id.tvYear);
		TextView tvMonth = (TextView) calendarHead.findViewById(R.id.tvMonth);

		txYear.setText(Integer.toString(c.get(Calendar.YEAR)));
		// Calendar.MONTH is zero-based, so 1 is added before display.
		tvMonth.setText(Integer.toString(c.get(Calendar.MONTH) + 1));
		return;
	}

	@OnClick(R.id.iv_close)
	void onCloseClick()
	{
		back();
	}

	/**
	 * Only date cells carry a millis tag, so any other view, such as the cancel button, takes the
	 * else branch.
	 */
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getTag() != null)
		{
			Calendar clicked = CalendarUtils.getCalendarInstance();
			clicked.setTimeInMillis((Long) v.getTag()); // 当前点击的日历时间
			LinearLayout llCell = (LinearLayout) v; // 当前点击的日历
			if (isFirstClick)
			{
				// The farthest day leaves no later day to check out on, so it books one night,
				// ending the next day, and returns straight away.
				if (DateTimeUtils.compareCalendar(clicked, mFarthestDay) == 0)
				{
					mDatepickerParam.checkInDate = clicked;
					Calendar temp = (Calendar) clicked.clone();
					temp.add(Calendar.DAY_OF_MONTH, 1);
					mDatepickerParam.checkOutDate = temp;
					showTopToast(getString(R.string.lastday_tip));
					onBackPressed();
				} else
				{
					// A click on a booked day is ignored while choosing check-in.
					if (llCell.getTag(R.id.tag_state) != null
							&& (Integer) llCell.getTag(R.id.tag_state) == STATE_BOOK_DISABLED)
					{

					} else
					{
						if (mCellLastCheckin != null)
						{
							performCheckInCancel(mCellLastCheckin);
						}
						mDatepickerParam.checkInDate = clicked;
						isFirstClick = false;
						performCheckInSet(llCell);
						// 遍历数组，高亮未入住状态的符合标准的时间段
						setStateOfAllCellsWithCheckInDate(clicked);
					}

				}

			} else
			{
				// Clicking the check-in day again clears the choice and brings every cell back to
				// its stored state.
				if (DateTimeUtils.compareCalendar(clicked,
						mDatepickerParam.checkInDate) == 0)
				{
					performCheckInCancel(llCell);
					resetStateOfAllCells();
				} else if (DateTimeUtils.compareCalendar(clicked,
						mDatepickerParam.checkInDate) == -1)
				{
					if (llCell.getTag(R.id.tag_state) != null
							&& (Integer) llCell.getTag(R.id.tag_state) == STATE_BOOK_DISABLED)
					{

					} else
					{
						if (mCellLastCheckin != null)
						{
							performCheckInCancel(mCellLastCheckin);
						}
						mDatepickerParam.checkInDate = clicked;
						isFirstClick = false;
						performCheckInSet(llCell);
						setStateOfAllCellsWithCheckInDate(clicked);
					}

				} else
				{
					// Any later day ends the choice: the range is highlighted and the result is
					// returned at once.
					mDatepickerParam.checkOutDate = clicked;
					isFirstClick = true;
					performCheckOutSet(llCell);
					// 遍历数组，高亮入住和离店之间的时间段
					setStateOfAllCellsWithCheckInAndCheckOut(
							mDatepickerParam.checkInDate, clicked);
					onBackPressed();
				}
			}
		} else
		{
			// 点击取消按钮
			if (v.getId() == R.id.tv_cancel)
			{
				back();
			}
		}
	}

	/**
	 * 把所有日期还原为各自保存的状态
	 */
	private void resetStateOfAllCells()
	{
		// Re-enables every cell before applying its stored state; states that disable a cell turn
		// it off again inside setState.
		for (int i = 0; i < mCellNum; i++)
		{
			LinearLayout llCell = mCellList.get(i);
			Object o = llCell.getTag(R.id.tag_state);
			int _integer = o == null ? STATE_NORMAL : (Integer) o;

			llCell.setEnabled(true);
			setState(llCell, _integer);
		}
	}

	/**
	 * After a check-in is picked, every other day is restored and then later days are blocked when
	 * they lie past the first booked day after check-in or break the stay-length limits. The
	 * check-in cell is skipped so it keeps its check-in look. These blocks are drawn only and not
	 * stored, so the next reset clears them.
	 */
	private void setStateOfAllCellsWithCheckInDate(Calendar checkInDate)
	{
		Calendar mFirstDisableCalendar = findFirstDisabledDateAfterCheckIn(checkInDate);
		for (int i = 0; i < mCellNum; i++)
		{
			LinearLayout llCell = mCellList.get(i);
			Calendar c = CalendarUtils.getCalendarInstance();
			c.setTimeInMillis((Long) llCell.getTag());
			if (DateTimeUtils.compareCalendar(c, checkInDate) != 0)
			{
				llCell.setSelected(false);
				llCell.setEnabled(true);
				Object o = llCell.getTag(R.id.tag_state);
				int _integer = o == null ? STATE_NORMAL : (Integer) o;
				setState(llCell, _integer);

				if (DateTimeUtils.compareCalendar(c, checkInDate) > 0)
				{
					if (mFirstDisableCalendar != null)
					{
						if (DateTimeUtils.compareCalendar(c,
								mFirstDisableCalendar) > 0)
						{
							// Nights may not run across a booked day, but the booked day itself
							// may serve as check-out, so it is drawn as normal.
							setState(llCell, STATE_AGAINST_RULES);
						} else if (DateTimeUtils.compareCalendar(c,
								mFirstDisableCalendar) == 0)
						{
							setState(llCell, STATE_NORMAL);
						}
					}

					if (mMinDays > 1)
					{
						// Example: with mMinDays 3 and check-in on the 10th, the 11th and 12th
						// (intervals 1 and 2) are blocked.
						if (DateTimeUtils.getIntervalDays(checkInDate, c) < mMinDays)
						{
							setState(llCell, STATE_AGAINST_RULES);
						}
					}
					if (mMaxDays < 180)
					{
						if (DateTimeUtils.getIntervalDays(checkInDate, c) > mMaxDays)
						{
							setState(llCell, STATE_AGAINST_RULES);
						}
					}
				}
			}
		}
	}

	/**
	 * Restores every cell except check-in and check-out, and selects the days strictly between
	 * them. Days whose stored state is DISABLED are left unselected; every listed cell has a
	 * stored state from createCalendar, so the unboxing cannot see null.
	 */
	private void setStateOfAllCellsWithCheckInAndCheckOut(Calendar checkInDate,
			Calendar checkOutDate)
	{
		for (int i = 0; i < mCellNum; i++)
		{
			LinearLayout llCell = mCellList.get(i);
			Calendar c = CalendarUtils.getCalendarInstance();
			c.setTimeInMillis((Long) llCell.getTag());

			if (DateTimeUtils.compareCalendar(c, checkInDate) != 0
					&& DateTimeUtils.compareCalendar(c, checkOutDate) != 0)
			{
				llCell.setEnabled(true);
				Object o = llCell.getTag(R.id.tag_state);
				int _integer = o == null ? STATE_NORMAL : (Integer) o;
				setState(llCell, _integer);
				if (DateTimeUtils.compareCalendar(c, checkInDate) > 0
						&& DateTimeUtils.compareCalendar(c, checkOutDate) < 0
						&& (Integer) llCell.getTag(R.id.tag_state) != STATE_DISABLED)
				{
					llCell.setSelected(true);
				} else
				{
					llCell.setSelected(false);
				}
			}
		}
	}

	/**
	 * Returns the first day after check-in, before mFarthestDay, whose availability flag is false.
	 * It returns null when no price data has arrived yet or no such day exists, and callers then
	 * apply no booked-day limit.
	 */
	private Calendar findFirstDisabledDateAfterCheckIn(Calendar checkInDate)
	{
		if (!stateMap.isEmpty())
		{
			Calendar temp = (Calendar) checkInDate.clone();
			temp.add(Calendar.DAY_OF_YEAR, 1);
			// Cell times and mFarthestDay share startDate's time of day, so comparing full
			// Calendars works like comparing dates here.
			while (temp.compareTo(mFarthestDay) == -1)
			{
				String date = fomatter.format(new Date(temp.getTimeInMillis()));
				if (stateMap.get(date) != null && !stateMap.get(date))
				{
					return temp;
				} else
				{
					temp.add(Calendar.DAY_OF_YEAR, 1);
				}
			}
			return null;
		}
		return null;
	}

	private void performCheckInSet(LinearLayout llCell)
	{
		setState(llCell, STATE_CHECKIN);
		llCell.setSelected(true);
		mCheckIn.setText(DateTimeUtils.formatDateByPattern(
				mDatepickerParam.checkInDate, "MM月dd日"));
		mCheckOut.setText("");
		llNights.setVisibility(View.INVISIBLE);
	}

	/**
	 * Also puts the picker back into check-in mode and clears both header dates, whichever cell it
	 * is called for.
	 */
	private void performCheckInCancel(LinearLayout llCell)
	{
		isFirstClick = true;
		Object o = llCell.getTag(R.id.tag_state);
		int _integter = o != null ? (Integer) o : STATE_NORMAL;
		setState(llCell, _integter);
		llCell.setSelected(false);
		mCheckIn.setText("");
		mCheckOut.setText("");
		llNights.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the night count from the current check-in and check-out dates and reveals the nights
	 * row that check-in selection hid.
	 */
	private void performCheckOutSet(LinearLayout llCell)
	{
		setState(llCell, STATE_CHECKOUT);
		llCell.setSelected(true);
		int interval = DateTimeUtils.getIntervalDays(
				mDatepickerParam.checkInDate, mDatepickerParam.checkOutDate);
		mTvInterval.setText(String.format(getString(R.string.select_days),
				interval));
		llNights.setVisibility(View.VISIBLE);
		mCheckOut.setText(DateTimeUtils.formatDateByPattern(
				mDatepickerParam.checkOutDate, "MM月dd日"));
	}

	private void showTopToast(String txt)
	{

		Toast toast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				getResources().getDisplayMetrics().heightPixels / 4);
		toast.show();
	}

	/*
	 * 日历价格
	 */

	private void requestCalendarPrice()
	{
		GetPriceReq getPriceReq = new GetPriceReq();
		if (YouFangUtils.isNotNull(mDatepickerParam))
		{
			// houseId is parsed as a long; a non-numeric value throws before the request is sent.
			getPriceReq.HouseId = Long.parseLong(mDatepickerParam.houseId);
			getPriceReq.ChannelId = mDatepickerParam.ChannelId;
			getPriceReq.RatePlanId = mDatepickerParam.RatePlanId;
			getPriceReq.RoomTypeId = mDatepickerParam.RoomTypeId;
			getPriceReq.HotelId = mDatepickerParam.HotelId;
		}
		// The reply arrives in onTaskPost as a StringResponse; the cast there depends on the class
		// passed here.
		requestHttp(getPriceReq, ApartmentAPI.getTenantCalendar,
				StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest mElongRequest, IResponse<?> t)
	{
		super.onTaskPost(mElongRequest, t);
		JSONObject jsonString = JSONObject.parseObject(((StringResponse) t).getContent());
		// handleIsError decides whether the JSON is an error reply; only a non-error reply reaches
		// the cell updates.
		if (!handleIsError(mElongRequest, jsonString))
		{
			onTaskPostSuccess(mElongRequest, jsonString);
		}
	}

	private void onTaskPostSuccess(ElongRequest mElongRequest,
			JSONObject jsonString)
	{
		// A missing or empty Calendar array leaves the cells as built.
		List<CalendarInfor> calendarInfor = JSONArray.parseArray(
				jsonString.getString("Calendar"),
				CalendarInfor.class);
		if (calendarInfor != null && calendarInfor.size() > 0)
		{
			showPrice(calendarInfor);
		}
	}

	/**
	 * Fills the four date-keyed maps from the response, then restyles every cell. Confirmed days
	 * redraw with the icon, keeping the check-in and check-out looks; booked days become
	 * BOOK_DISABLED, also in the stored state so later restores keep them; and any non-empty price
	 * is written with the currency sign.
	 */
	private void showPrice(List<CalendarInfor> calendarInfor)
	{
		for (int i = 0; i < calendarInfor.size(); i++)
		{
			CalendarInfor info = calendarInfor.get(i);
			// The first ten characters of CalendarTime are taken as the yyyy-MM-dd key so they
			// match fomatter's keys for the cells.
			priceMap.put(info.getCalendarTime().substring(0, 10),
					info.getBasePrice());
			stateMap.put(info.getCalendarTime().substring(0, 10),
					info.getState());
			confirmStateMap.put(info.getCalendarTime().substring(0, 10),
					info.getIsConfirm() == 1);
			remainingMap.put(info.getCalendarTime().substring(0, 10),
					info.getRemaining());
		}
		for (int i = 0; i < mCellNum; i++)
		{
			LinearLayout llCell = mCellList.get(i);
			String date = fomatter.format(new Date((Long) llCell.getTag()));

			if (confirmStateMap.get(date) != null
					&& confirmStateMap.get(date))
			{
				Object _state = llCell.getTag(R.id.tag_state);
				int state = _state == null ? STATE_NORMAL
						: (Integer) _state;

				Calendar c = CalendarUtils.getCalendarInstance();
				c.setTimeInMillis((Long) llCell.getTag());
				if (mDatepickerParam.checkInDate != null)
				{
					if (DateTimeUtils.compareCalendar(c,
							mDatepickerParam.checkInDate) == 0)
					{
						state = STATE_CHECKIN;
					}
				}

				if (mDatepickerParam.checkOutDate != null)
				{
					if (DateTimeUtils.compareCalendar(c,
							mDatepickerParam.checkOutDate) == 0)
					{
						state = STATE_CHECKOUT;
					}
				}
				setState(llCell, state, true);
			}
			if (stateMap.get(date) != null
					&& !stateMap.get(date))
			{
				Calendar clicked = CalendarUtils.getCalendarInstance();
				clicked.setTimeInMillis((Long) llCell.getTag()); // 当前日历格的时间
				// A booked check-out day stays drawn as check-out, but its stored state still
				// becomes BOOK_DISABLED below.
				if (mDatepickerParam.checkOutDate != null)
				{
					if (DateTimeUtils.compareCalendar(clicked,
							mDatepickerParam.checkOutDate) == 0)
					{
						setState(llCell, STATE_CHECKOUT);
					} else
					{
						setState(llCell, STATE_BOOK_DISABLED);
					}
				} else
				{
					setState(llCell, STATE_BOOK_DISABLED);
				}
				llCell.setTag(R.id.tag_state, STATE_BOOK_DISABLED);
			}
			if (priceMap.get(date) != null && !priceMap.get(date).equals(""))
			{
				TextView tvPriceV = (TextView) llCell.findViewById(R.id.price);
				tvPriceV.setText(RMB + priceMap.get(date));
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// The param, updated by clicks, goes back through the launching intent; the close and
		// cancel paths call back directly and set no result here.
		setResult(RESULT_OK,
				getIntent().putExtra("ApartmentDatepickerParam",
						mDatepickerParam));
		back();
	}

	@Override
	protected void onDestroy()
	{
		// Removes the calendar views held under the scroll view before the base teardown.
		mScrollView.removeAllViews();
		super.onDestroy();
	}

	@Override
	public void back()
	{
		finish();
	}
}
