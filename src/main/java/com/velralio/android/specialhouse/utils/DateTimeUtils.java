/*
 * Formats, parses and compares dates for display, mostly with a SimpleDateFormat built on each
 * call with Locale.CHINA, so no formatter is shared between calls. Parsing comes in two kinds:
 * lenient helpers that print the ParseException and return null, and strict Calendar helpers that
 * wrap any failure in IllegalArgumentException. getCalendarByPatterns depends on that exception to
 * move on to the next pattern. The public static fields hasServerTime and serverTimeOffset shift
 * the result of getCurrentDateTime and getCurrentDateTimeForMorning, while getShowDayNormal and
 * the display formatters read the device clock. Day-level comparisons go through compareCalendar,
 * which looks only at year, month and day.
 */
package com.velralio.android.specialhouse.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {
	public static final String TAG = "DateTimeUtils";

	/**
	 * Millisecond spans. The products are computed as int, and a day is 86,400,000, well under
	 * Integer.MAX_VALUE, before widening to long.
	 */
	public static final long ONE_DAY = 24 * 60 * 60 * 1000;
	public static final long ONE_HOUR = 60 * 60 * 1000;
	public static final long ONE_MINUTE = 60 * 1000;
	public static final long ONE_SECOND = 1000;
	public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	public static final String MM_yy = "MM/yy";
	public static final String yyyy_MM_dd = "yyyy-MM-dd";
	public static final String yyyyMMdd = "yyyyMMdd";
	public static final String HH_mm_ss = "HH:mm:ss";
	public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
	public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";

	public static final String yyyy_Nian_MM_Yue_dd_Ri = "yyyy年MM月dd日";
	public static final String MM_Yue_dd_Ri = "MM月dd日";

	private static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMdd"};

	/**
	 * 根据模式格式化
	 *
	 * @param cal
	 * @param pattern
	 * @return
	 */
	public static String formatDateByPattern(Calendar cal, String pattern) {
		Date date = cal.getTime();
		// cal.getTime() hands over only the instant, so the text is rendered in the formatter's
		// default time zone, not in cal's zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * 根据模式格式化
	 *
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String formatDateByPattern(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * 根据字符串生成日期对象
	 *
	 * @param dateTimeStr
	 * @param patternStr
	 * @return
	 */
	public static Date getDateFromString(String dateTimeStr, String patternStr) {
		Date date = null;
		// Lenient parse: out-of-range fields roll over, so month 13 becomes January of the
		// following year. Text after a matching prefix is ignored, and a ParseException leaves the
		// result null.
		DateFormat dateFormat = new SimpleDateFormat(patternStr, Locale.CHINA);
		try {
			date = dateFormat.parse(dateTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 根据字符串生成Calendar对象
	 *
	 * @param dateTimeStr
	 * @param patternStr
	 * @return
	 */
	public static Calendar getCalendarFromString(String dateTimeStr, String patternStr) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.CHINA);
			// Strict mode rejects out-of-range fields such as month 13 or day 32 with a
			// ParseException instead of rolling them over.
			sdf.setLenient(false);
			Date d = sdf.parse(dateTimeStr);
			Calendar c = CalendarUtils.getCalendarInstance();
			c.setLenient(false);
			c.setTimeInMillis(d.getTime());
			return c;
		} catch (Exception e) {
			// Every failure, including a malformed pattern or a null string, reaches the caller as
			// IllegalArgumentException with the cause attached.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 依次尝试多个模式解析字符串，返回第一个解析成功的结果
	 *
	 * @param dateTimeStr
	 * @param patternStr
	 * @return
	 */
	public static Calendar getCalendarByPatterns(String dateTimeStr, String[] patternStr) {
		// The first pattern whose strict parse succeeds wins. parse ignores text after a match, so
		// a date-only pattern listed before a date-time pattern would also accept the longer
		// string and drop its time.
		for (String string : patternStr) {
			try {
				return getCalendarFromString(dateTimeStr, string);
			} catch (Exception e) {
			}
		}
		// Reached when every pattern fails or the array is empty.
		throw new IllegalArgumentException();
	}

	/**
	 * 日期格式转换
	 *
	 * @param date
	 * @param oldPattern
	 * @param newPattern
	 * @return
	 */
	public static String changeDateFormat(String date, String oldPattern, String newPattern) {
		String result = null;
		try {
			// Old and new patterns are independent of each other. An unparseable input prints the
			// error and returns null.
			Date d = new SimpleDateFormat(oldPattern, Locale.CHINA).parse(date);
			SimpleDateFormat sdf = new SimpleDateFormat(newPattern, Locale.CHINA);
			result = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Mutable static flag that controls whether the two current-time methods add serverTimeOffset.
	 */
	public static boolean hasServerTime = false;

	/**
	 * Milliseconds added to the device clock: an offset of 5000 makes the reported time 5 seconds
	 * ahead, and a negative offset puts it behind.
	 */
	public static long serverTimeOffset = 0;

	public static String tss = null;

	/**
	 * 得到当前时间
	 *
	 * @return
	 */
	public static Calendar getCurrentDateTime() {
		Calendar now = CalendarUtils.getCalendarInstance();
		// Non-lenient, so a later set() with out-of-range fields throws when the fields are
		// recomputed instead of rolling over.
		now.setLenient(false);
		if (hasServerTime) {
			// The stored offset serverTimeOffset is applied only once hasServerTime is set; until then this
			// is the device clock.
			now.setTimeInMillis(now.getTimeInMillis() + serverTimeOffset);
		}
		return now;
	}

	/**
	 * Uses the same offset rule as getCurrentDateTime but is six hours earlier, so between
	 * midnight and 06:00 the date is still the previous day: 03:00 becomes 21:00 of the day
	 * before.
	 */
	public static Calendar getCurrentDateTimeForMorning() {
		Calendar now = CalendarUtils.getCalendarInstance();
		// 当前时间减去6小时
		now.add(Calendar.HOUR_OF_DAY, -6);
		now.setLenient(false);
		if (hasServerTime) {
			now.setTimeInMillis(now.getTimeInMillis() + serverTimeOffset);
		}
		return now;
	}

	/**
	 * * 日期增加指定天数
	 *
	 * @param start
	 * @param interval
	 * @return
	 */
	public static Calendar getDateAdd(Calendar start, int interval) {
		// Works on a clone, so the caller's Calendar is unchanged, and null in gives null out.
		// Adding days carries into month and year: day 31 of a 31-day month plus 1 gives day 1 of
		// the next month.
		Calendar c = start == null ? null : (Calendar)start.clone();
		if (c != null) {
			c.add(Calendar.DAY_OF_MONTH, interval);
		}
		return c;
	}

	/**
	 * 获取时间件间隔
	 *
	 * @param from
	 * @param to
	 * @param unit
	 * @return
	 */
	public static long getIntervalTimes(Calendar from, Calendar to, long unit) {
		if (from == null || to == null) {
			throw new IllegalArgumentException();
		}
		// Absolute difference, truncated toward zero: 90 minutes with unit ONE_HOUR gives 1. A
		// unit of 0 throws ArithmeticException.
		return Math.abs(from.getTimeInMillis() - to.getTimeInMillis()) / unit;
	}

	/**
	 * 获取时间件间隔
	 *
	 * @param from
	 * @param to
	 * @return
	 */
	public static long getIntervalTimes(Calendar from, Calendar to) {
		// Clones are needed because cleanCalendarTime changes its argument in place.
		Calendar f = (Calendar)from.clone();
		Calendar t = (Calendar)to.clone();

		if (from == null || to == null) {
			throw new IllegalArgumentException();
		}
		cleanCalendarTime(f);
		cleanCalendarTime(t);
		// With both ends truncated to midnight, 23:59 on one day and 00:01 on the next count as 1
		// day.
		return getIntervalTimes(f, t, ONE_DAY);
	}

	/**
	 * 清除时间的时分秒
	 */
	public static void cleanCalendarTime(Calendar c) {
		// Setting HOUR_OF_DAY rather than HOUR gives midnight even for an afternoon time.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * * 获取两个日期间隔的天数
	 *
	 * @param startdate
	 * @param enddate
	 * @return
	 */
	public static int getIntervalDays(String startdate, String enddate, String pattern) {
		int betweenDays = 0;
		// If either string is null the result is 0. A string that does not parse throws
		// IllegalArgumentException from getCalendarFromString.
		if (startdate != null && enddate != null) {
			Calendar d1 = DateTimeUtils.getCalendarFromString(startdate, pattern);
			Calendar d2 = DateTimeUtils.getCalendarFromString(enddate, pattern);
			betweenDays = getIntervalDays(d1, d2);
		}
		return betweenDays;
	}

	public static int getIntervalDays(Calendar from, Calendar to) {
		long dayMillis = 1000 * 60 * 60 * 24;
		// Each side is rebuilt at midnight in a fresh calendar, so only the year, month and day of
		// the arguments count. The result is unsigned, so swapping from and to gives the same
		// count.
		Calendar c1 = CalendarUtils.getCalendarInstance();
		c1.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c1.set(Calendar.MILLISECOND, 0);
		Calendar c2 = CalendarUtils.getCalendarInstance();
		c2.set(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c2.set(Calendar.MILLISECOND, 0);
		long a = c1.getTimeInMillis();
		long b = c2.getTimeInMillis();
		long bt = Math.abs(a - b);
		return (int)(bt / (dayMillis));

	}

	/**
	 * 通过日历对象获得星期
	 *
	 * @param cal
	 * @return
	 */
	public static String getWeekDayFromCalendar(Calendar cal) {
		if (cal == null) {
			throw new IllegalArgumentException();
		}
		String result;
		// A Gregorian Calendar gives DAY_OF_WEEK values 1 to 7, which the seven cases cover.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				result = "周日";
				break;
			case Calendar.MONDAY:
				result = "周一";
				break;
			case Calendar.TUESDAY:
				result = "周二";
				break;
			case Calendar.WEDNESDAY:
				result = "周三";
				break;
			case Calendar.THURSDAY:
				result = "周四";
				break;
			case Calendar.FRIDAY:
				result = "周五";
				break;
			case Calendar.SATURDAY:
				result = "周六";
				break;
			default:
				throw new NullPointerException();
		}
		return result;
	}

	/**
	 * 通过日历对象获得星期
	 *
	 * @param cal
	 * @return
	 */
	public static String getWeekDayFromCalendar1(Calendar cal) {
		if (cal == null) {
			throw new IllegalArgumentException();
		}
		String result;
		// Same mapping as getWeekDayFromCalendar, but with the 星期 labels, and Sunday is written
		// 星期天.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				result = "星期天";
				break;
			case Calendar.MONDAY:
				result = "星期一";
				break;
			case Calendar.TUESDAY:
				result = "星期二";
				break;
			case Calendar.WEDNESDAY:
				result = "星期三";
				break;
			case Calendar.THURSDAY:
				result = "星期四";
				break;
			case Calendar.FRIDAY:
				result = "星期五";
				break;
			case Calendar.SATURDAY:
				result = "星期六";
				break;
			default:
				throw new IllegalArgumentException();
		}
		return result;
	}

	/**
	 * 获取要展示的日期
	 */
	public static String getShowDayNormal(Calendar currSelectedDate) {
		String weekDay = "";
		// tmp is moved forward one day at a time and compared by day only. Any date other than
		// today, tomorrow or the day after gives "", and getDayDesc treats "" as the cue to fall
		// back to the weekday.
		Calendar tmp = CalendarUtils.getCalendarInstance();
		if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
			// 今天
			weekDay = "今天";
		} else {
			tmp.add(Calendar.DATE, 1);
			if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
				// 明天
				weekDay = "明天";
			} else {
				tmp.add(Calendar.DATE, 1);
				if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
					// 后天
					weekDay = "后天";
				}
			}
		}
		return weekDay;
	}

	/**
	 * 判断是否是润年
	 *
	 * @param date 阳历日期如:2013-2-3，2013年5月
	 * @return true:是润年，false：不是润年
	 */
	public static boolean isLeapyear(String date) {
		boolean isVal = false;
		int yeatInt;
		// Only the first four characters are read as the year, so the text must start with a
		// four-digit year. 2000 is a leap year (divisible by 400), 1900 is not (divisible by 100
		// but not 400), and 2012 is (divisible by 4). Text with neither '-' nor both 年 and 月
		// returns false without parsing.
		if (date.contains("-")) {
			String year = date.substring(0, 4);
			yeatInt = Integer.parseInt(year);
			if (yeatInt % 100 == 0 && yeatInt % 400 == 0) {
				isVal = true;
			} else if (yeatInt % 100 != 0 && yeatInt % 4 == 0) {
				isVal = true;
			} else {
				isVal = false;
			}
		} else if (date.contains("年") && date.contains("月")) {
			String year = date.substring(0, 4);
			yeatInt = Integer.parseInt(year);
			if (yeatInt % 100 == 0 && yeatInt % 400 == 0) {
				isVal = true;
			} else if (yeatInt % 100 != 0 && yeatInt % 4 == 0) {
				isVal = true;
			} else {
				isVal = false;
			}
		}
		return isVal;
	}

	public static HashMap<Calendar, String> genHolidays() {
		// Builds a new map on each call. Calendar.equals compares the instant together with
		// settings such as leniency and zone, so a lookup key must be built the same way, strict
		// and at midnight, to match.
		HashMap<Calendar, String> holidays = new HashMap<Calendar, String>();
		Calendar c = DateTimeUtils.getCalendarFromString("2016-01-01", "yyyy-MM-dd");
		holidays.put(c, "元旦");
		c = DateTimeUtils.getCalendarFromString("2016-02-08", "yyyy-MM-dd");
		holidays.put(c, "春节");
		c = DateTimeUtils.getCalendarFromString("2016-04-04", "yyyy-MM-dd");
		holidays.put(c, "清明");
		c = DateTimeUtils.getCalendarFromString("2016-05-01", "yyyy-MM-dd");
		holidays.put(c, "劳动节");
		c = DateTimeUtils.getCalendarFromString("2016-06-09", "yyyy-MM-dd");
		holidays.put(c, "端午");
		c = DateTimeUtils.getCalendarFromString("2016-09-15", "yyyy-MM-dd");
		holidays.put(c, "中秋");
		c = DateTimeUtils.getCalendarFromString("2016-10-01", "yyyy-MM-dd");
		holidays.put(c, "国庆节");
		return holidays;
	}

	public static List<DateTimeUtils.WeekendHolidayBean> genWeekendHolidays() {
		// Adds days off with isHoliday true first, then worked weekend days with false. A day that
		// appears in both strings ends up in the list twice.
		List<DateTimeUtils.WeekendHolidayBean> weekendHolidays = new ArrayList<DateTimeUtils.WeekendHolidayBean>();
		String strWeekendholdays = "2016-01-01|2016-01-02|2016-01-03|";
		strWeekendholdays += "2016-02-07|2016-02-08|2016-02-09|2016-02-10|2016-02-11|2016-02-12|2016-02-13|";
		strWeekendholdays += "2016-04-02|2016-04-03|2016-04-04|";
		strWeekendholdays += "2016-04-30|2016-05-01|2016-05-02|";
		strWeekendholdays += "2016-06-09|2016-06-10|2016-06-11|";
		strWeekendholdays += "2016-09-15|2016-09-16|2016-09-17|";
		strWeekendholdays += "2016-10-01|2016-10-02|2016-10-03|2016-10-04|2016-10-05|2016-10-06|2016-10-07";

		String[] tempArrayDays = strWeekendholdays.split("\\|");
		for (int i = 0; i < tempArrayDays.length; i++) {
			// The length check skips empty pieces, such as one produced by a doubled '|'.
			if (tempArrayDays[i] != null && tempArrayDays[i].length() > 0) {
				Calendar c = DateTimeUtils.getCalendarFromString(tempArrayDays[i], "yyyy-MM-dd");
				DateTimeUtils.WeekendHolidayBean object = new DateTimeUtils.WeekendHolidayBean();
				object.setKey(c);
				object.setHoliday(true);
				weekendHolidays.add(object);
			}
		}

		String strWeekdays = "2016-02-06|2016-02-14|2016-05-02|2016-06-12|2016-09-18|2016-10-08|2016-10-09";
		tempArrayDays = strWeekdays.split("\\|");
		for (int i = 0; i < tempArrayDays.length; i++) {
			if (tempArrayDays[i] != null && tempArrayDays[i].length() > 0) {
				Calendar c = DateTimeUtils.getCalendarFromString(tempArrayDays[i], "yyyy-MM-dd");
				DateTimeUtils.WeekendHolidayBean object = new DateTimeUtils.WeekendHolidayBean();
				object.setKey(c);
				object.setHoliday(false);
				weekendHolidays.add(object);
			}
		}
		return weekendHolidays;
	}

	/**
	 * Pairs a midnight Calendar with whether that day is a day off (true) or a worked day (false).
	 */
	public static class WeekendHolidayBean {

		private Calendar key;
		private boolean isHoliday;

		public Calendar getKey() {
			return key;
		}

		public void setKey(Calendar key) {
			this.key = key;
		}

		public boolean isHoliday() {
			return isHoliday;
		}

		public void setHoliday(boolean isHoliday) {
			this.isHoliday = isHoliday;
		}

	}

	/**
	 * 比较日历对象(只比较年月日)
	 *
	 * @param c1
	 * @param c2
	 * @return
	 */
	public static int compareCalendar(Calendar c1, Calendar c2) {
		// ret starts at 1 and is only lowered. Year, then month, then day decide the result, and
		// each is checked only when the earlier fields are equal. For example, same year with
		// month 3 against month 5 gives -1. Time of day is ignored.
		int ret = 1;
		if (c1.get(Calendar.YEAR) <= c2.get(Calendar.YEAR)) {
			if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
				ret = -1;
			} else {
				if (c1.get(Calendar.MONTH) <= c2.get(Calendar.MONTH)) {
					if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
						ret = -1;
					} else {
						if (c1.get(Calendar.DAY_OF_MONTH) <= c2.get(Calendar.DAY_OF_MONTH)) {
							if (c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH)) {
								ret = -1;
							} else {
								ret = 0;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 比较两个日期的先后
	 */
	private static int compareDate(Date sDate, Date eDate) {
		Calendar sC = Calendar.getInstance();
		sC.setTime(sDate);
		Calendar eC = Calendar.getInstance();
		eC.setTime(eDate);
		// Calendar.compareTo compares instants to the millisecond, unlike compareCalendar.
		return sC.compareTo(eC);
	}

	/**
	 * 改变日期格式 two
	 *
	 * @param date
	 * @return
	 */
	public static String changeDateFormat(String date) {
		String result = null;
		Date d = null;
		try {
			d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
			Calendar cal = Calendar.getInstance();
			Date currentTime = cal.getTime();
			SimpleDateFormat sdf;
			// Drops the year when the date falls in the current device year and keeps it
			// otherwise. An unparseable input prints the error and returns null.
			if (isDateInOneYear(d, currentTime)) {
				sdf = new SimpleDateFormat(MM_Yue_dd_Ri, Locale.CHINA);
			} else {
				sdf = new SimpleDateFormat(yyyy_Nian_MM_Yue_dd_Ri, Locale.CHINA);
			}
			result = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 两个时间是否本年之内
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isDateInOneYear(Date date1, Date date2) {
		// Only YEAR is compared, so the last day of one year and the first day of the next count
		// as different even though they are one day apart.
		Calendar c = Calendar.getInstance();
		c.setTime(date1);
		int year1 = c.get(Calendar.YEAR);

		c.setTime(date2);
		int year2 = c.get(Calendar.YEAR);

		return year1 == year2;
	}

	public static boolean isDateInOneYear(String date1, String date2, String format) {
		Calendar c = Calendar.getInstance();
		// Both strings are parsed leniently with the same pattern before their years are read.
		c.setTime(getDateFromString(date1, format));
		int year1 = c.get(Calendar.YEAR);

		c.setTime(getDateFromString(date2, format));
		int year2 = c.get(Calendar.YEAR);

		return year1 == year2;
	}

	/**
	 * 获取格式化时间字符
	 * 今天 = HH：mm 昨天 = 昨天 年内 = MM-dd 年外 = yyyy-MM-dd
	 *
	 * @param time
	 * @return
	 */
	public static String getFormatTime(Date time) {
		Calendar c = Calendar.getInstance();

		Date today = c.getTime();
		DateFormat df = new SimpleDateFormat(yyyy_MM_dd, Locale.CHINA);
		String todayStr = df.format(today);
		String timeStr = df.format(time);

		// c is moved back one day after today was read, so today and yesterday come from the same
		// instant.
		c.add(Calendar.DATE, -1);
		Date yesterday = c.getTime();
		String yesterdayStr = df.format(yesterday);

		// Days are matched by comparing yyyy-MM-dd strings on the device clock. A date in another
		// year keeps its full yyyy-MM-dd text.
		if (timeStr.equals(todayStr)) {
			timeStr = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
		} else if (timeStr.equals(yesterdayStr)) {
			timeStr = "昨天";
		} else if (isDateInOneYear(time, today)) {
			timeStr = new SimpleDateFormat("MM-dd", Locale.CHINA).format(time);
		}
		return timeStr;
	}

	/**
	 * 获取格式化时间
	 *
	 * @param date
	 * @return
	 */
	public static String getDisplayTime(Date date) {

		DateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		DateFormat otherFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

		// Groups by elapsed time rather than by calendar day: 10 hours ago shows HH:mm even if
		// that was yesterday, and 30 hours ago shows 昨天. A future time (diff < 0) gives an empty
		// string, and anything under 180 seconds gives 刚刚.
		long now = Calendar.getInstance().getTimeInMillis();
		long tag = date.getTime();
		long diff = now - tag;

		String timeStr = "";

		if (diff < 0) {
			timeStr = "";
		} else if (diff < 180 * ONE_SECOND) {
			timeStr = "刚刚";
		} else if (diff < ONE_DAY) {
			timeStr = todayFormat.format(date);
		} else if (diff < 2 * ONE_DAY) {
			timeStr = "昨天";
		} else {
			timeStr = otherFormat.format(date);
		}
		return timeStr;

	}

	/**
	 * True when b falls on a later day than a (times of day are ignored).
	 */
	public static boolean bIsAfterA(Calendar b, Calendar a) {
		// Equal days give 0, hence false.
		return compareCalendar(b, a) > 0;
	}

	/**
	 * "今天", "明天", "后天", or the weekday ("周一") for a later date.
	 */
	private static String getDayDesc(Calendar date) {
		String desc = getShowDayNormal(date);
		// Past dates, and dates beyond the day after tomorrow, get the weekday label.
		return desc.length() > 0 ? desc : getWeekDayFromCalendar(date);
	}

	/**
	 * The day description of a yyyy-MM-dd date; a date that does not parse throws.
	 */
	public static String getDayDesc(String date) {
		return getDayDesc(getCalendarFromString(date, yyyy_MM_dd));
	}

	/**
	 * A check-in on the day before today is a dawn (0~6点) check-in: "今天凌晨".
	 */
	public static String getCheckInDateDesc(Calendar checkInDate) {
		// Yesterday is taken from getCurrentDateTime, so serverTimeOffset applies to this check.
		// Any other date falls through to getDayDesc.
		Calendar yesterday = getDateAdd(getCurrentDateTime(), -1);
		return compareCalendar(checkInDate, yesterday) == 0 ? "今天凌晨" : getDayDesc(checkInDate);
	}

	/**
	 * A check-out today follows a dawn check-in: "今天中午".
	 */
	public static String getCheckOutDateDesc(Calendar checkOutDate) {
		// Only a day that matches the offset-adjusted current date gets 今天中午.
		return compareCalendar(checkOutDate, getCurrentDateTime()) == 0 ? "今天中午" : getDayDesc(checkOutDate);
	}

	/**
	 * yyyy-MM-dd to "休" for the holiday days off and "班" for the weekend days worked
	 * (genWeekendHolidays).
	 */
	public static HashMap<String, String> genWorkOrRestDays() {
		HashMap<String, String> days = new HashMap<String, String>();
		for (WeekendHolidayBean bean : genWeekendHolidays()) {
			// put overwrites, so for a day in both lists the worked-day entry, added second, wins
			// and the day maps to 班.
			days.put(formatDateByPattern(bean.getKey(), yyyy_MM_dd), bean.isHoliday() ? "休" : "班");
		}
		return days;
	}
}
