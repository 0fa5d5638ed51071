/*
 * Drives a date-range picker for a stay. It builds a flat row list covering every month from the
 * start date's month to the last bookable day, labels each day (today, holiday, rest or work day),
 * greys the days before the start date plus the advance days and after the last bookable day, and
 * highlights the check-in to check-out range. Callers run initData first, then initList to build
 * and render the grid, then optionally getCalendar to overlay prices and rented days. Taps go
 * through onCellClick, which alternates between choosing check-in and check-out using
 * isToSelectInDate and mLastSelectInDateArr. Cell models are changed in place and the whole list
 * is re-rendered; a valid check-out hands mDateParam back through backWithData.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import android.text.TextUtils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarCellModel;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;

public class CalendarPresenter extends BasePresenter<ICalendarView> {

    /**
     * Supplies day-level price and availability data for getCalendar; it is injected through the
     * package-private constructor.
     */
    private GetCalendarInteractor calendarInteractor;
    private static final String CHECK_IN_TEXT = "入住";
    private static final String CHECK_OUT_TEXT = "离店";
    /**
     * Price label that marks a day as not bookable; showPrice writes it from stateMap, and the
     * click and reset logic compare priceText against it.
     */
    private static final String RENTED = "已租";
    private static final String RMB = "¥";

    // 日筛选参数
    private ApartmentDatepickerParam mDateParam;
    // 下一次点击是否选择入住日期
    private boolean isToSelectInDate = true;

    /**
     * Flat row list for the view: for each month a type 2 header whose content is year + "年" +
     * month + "月", a type 1 weekday row, then type 0 rows of exactly seven cells. outerPos in the
     * click callbacks indexes this list and innerPos indexes cellList.
     */
    private List<CalendarModel> mDataList;
    /**
     * Today as yyyy-MM-dd, compared with each cell's formatted date so the current day is labelled
     * "今天" whatever its time of day.
     */
    private String mTodayStr;

    // 选择的入住天数
    private int mIntervalDays;
    // 假日，休息日配置文件
    private HashMap<String, String> mHolidaysMap;
    /**
     * Maps yyyy-MM-dd to a short tag; buildMonthData colours "休" orange and "班" grey, and other
     * tags keep the default tip colour.
     */
    private HashMap<String, String> mRestMap;

    /**
     * The cell currently marked as check-in, kept so UnselectedInDate can reset it without
     * searching the list; only performInDateSelected sets it.
     */
    private CalendarCellModel mOnlyInDateSelected;

    // 日历的最后一天
    private Calendar mFarthestDay;

    // 用于记录上次入住日期的下标
    private int[] mLastSelectInDateArr = {-1, -1};

    /**
     * The four day maps are keyed by the first ten characters of CalendarInfo.CalendarTime and
     * filled by showPrice; nothing here clears them, so a second load overlays the first. stateMap
     * being non-empty also tells setStateOfCellsAfterCheckInDate that availability has loaded.
     */
    private HashMap<String, String> priceMap = new HashMap<String, String>();
    private HashMap<String, Boolean> stateMap = new HashMap<String, Boolean>(); // false无法预订   true可预订
    private HashMap<String, Boolean> confirmStateMap = new HashMap<String, Boolean>(); //true即时确认
    private HashMap<String, Integer> remainingMap = new HashMap<>();
    /**
     * Set at the start of getCalendar; the minimum and maximum stay checks in
     * performOutDateSelected apply only while it is true.
     */
    private boolean isShowPrice;

    private int mMinDays = 1;   // 最少入住天数
    private int mMaxDays = 180; // 最多入住天数
    private int mAdvanceDays = 0; // 订房最小天数(提前预订天数)

    // 入住日期之后的格子状态是否需要重置
    private boolean isShouldReset;

    /**
     * Index in mDataList of the month header found by setSelectMonth; 0 means no scroll.
     */
    private int scrollPos = 0;

    CalendarPresenter(GetCalendarInteractor calendarInteractor) {
        this.calendarInteractor = calendarInteractor;
    }

    /**
     * Must run before initList: it fills in default dates, loads the holiday and rest-day tables
     * that buildMonthData reads, and derives the stay limits. A shortestStay or longestStay of
     * zero or less falls back to 1 and 180 nights, while MinAdvanceBookingDays is taken as given.
     */
    void initData(ApartmentDatepickerParam dataFromIntent) {
        mDateParam = dataFromIntent;
        filterData();
        mHolidaysMap = new HashMap<>();
        for (Map.Entry<Calendar, String> holiday : DateTimeUtils.genHolidays().entrySet()) {
            mHolidaysMap.put(DateTimeUtils.formatDateByPattern(holiday.getKey(), "yyyy-MM-dd"), holiday.getValue());
        }
        mRestMap = DateTimeUtils.genWorkOrRestDays();
        mTodayStr = DateTimeUtils.formatDateByPattern(Calendar.getInstance(), "yyyy-MM-dd");
        // Used as the night count by initHeaderInfo and by setSelectedRange to place the check-out
        // cell when the grid is first built.
        mIntervalDays = DateTimeUtils.getIntervalDays(mDateParam.checkInDate, mDateParam.checkOutDate);  // 获取所选日期的间隔天数
        mDataList = new ArrayList<>();

        mMinDays = mDateParam.shortestStay > 0 ? mDateParam.shortestStay : 1;
        mMaxDays = mDateParam.longestStay > 0 ? mDateParam.longestStay : 180;
        mAdvanceDays = mDateParam.MinAdvanceBookingDays;
        initHeaderInfo();
    }

    /**
     * Defaults missing dates from startDate. With no start date it uses
     * DateTimeUtils.getCurrentDateTimeForMorning before 06:00 and the current time otherwise. A
     * missing check-in becomes a copy of startDate and a missing check-out a copy one day later;
     * dates already given are kept, even when only one side was given.
     */
    private void filterData() {
        if (mDateParam.startDate == null) {
            boolean isDawnTime = CalendarUtils.getCalendarInstance().get(Calendar.HOUR_OF_DAY) < 6;
            if (isDawnTime) {
                mDateParam.startDate = DateTimeUtils.getCurrentDateTimeForMorning();
            } else {
                mDateParam.startDate = Calendar.getInstance();
            }
        }

        // Cloning keeps the later add from moving startDate itself.
        Calendar c = (Calendar) mDateParam.startDate.clone();

        if (mDateParam.checkInDate == null) {
            mDateParam.checkInDate = (Calendar) c.clone();
        }
        if (mDateParam.checkOutDate == null) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            mDateParam.checkOutDate = (Calendar) c.clone();
        }
    }

    /**
     * Fills the header before the grid exists. renderDawnTips runs first and may replace
     * mDateParam.startDate, so initList, which reads startDate afterwards, starts from the value
     * it leaves.
     */
    public void initHeaderInfo() {
        renderDawnTips();
        renderInDate(mDateParam.checkInDate);
        renderOutDate(mDateParam.checkOutDate);
        getView().renderTotalNights(mIntervalDays);
    }


    /**
     * A null date clears the header field, which is how the check-out side is blanked while the
     * user is choosing it.
     */
    private void renderInDate(Calendar checkInDate) {
        if (checkInDate == null) {
            getView().renderInDate(null, null);
            return;
        }
        String inDesc = DateTimeUtils.getCheckInDateDesc(checkInDate);
        getView().renderInDate(DateTimeUtils.formatDateByPattern(checkInDate, "MM月dd日"), inDesc);
    }

    private void renderOutDate(Calendar checkOutDate) {
        if (checkOutDate == null) {
            getView().renderOutDate(null, null);
            return;
        }
        String outDesc = DateTimeUtils.getCheckOutDateDesc(checkOutDate);
        getView().renderOutDate(DateTimeUtils.formatDateByPattern(checkOutDate, "MM月dd日"), outDesc);
    }

    /**
     * Requires initData. Example: a start date on the 15th with two advance days gives
     * disabledNumBefore = 14 + 2 = 16, so days 1 to 16 of that month are greyed; the grid still
     * begins on the 1st so the weeks line up.
     */
    public void initList() {
        // 获取需要显示的开始日期和结束日期
        Calendar cursor = (Calendar) mDateParam.startDate.clone();
        // 开始日期之前不可选的日期数量
        int disabledNumBefore = cursor.get(Calendar.DAY_OF_MONTH) - 1 + mAdvanceDays;

        // 构建数据源, 从开始日期所在月的1号开始
        cursor.set(Calendar.DAY_OF_MONTH, 1);

        // 日历的最后一天
        mFarthestDay = (Calendar) mDateParam.startDate.clone();
        // With a dateRange of 90 the last selectable day is the start plus 89 days.
        // disableNumAfter is the number of days left in that month after it; for example, a last
        // day on the 20th of a 31-day month gives 11.
        mFarthestDay.add(Calendar.DAY_OF_YEAR, mDateParam.dateRange - 1);
        int disableNumAfter = mFarthestDay.getActualMaximum(Calendar.DAY_OF_MONTH) - mFarthestDay.get(Calendar.DAY_OF_MONTH);

        // Builds, renders, then scrolls to a month picked earlier through setSelectMonth, if there
        // is one.
        buildData(cursor, disabledNumBefore, disableNumAfter);

        renderList();
        scrollToPos();
    }

    /**
     * The order matters: cells must exist before they are disabled, and the range styling runs
     * last, so a selected day inside a disabled span still shows white text.
     */
    private void buildData(Calendar cursor, int disabledNumBefore, int disableNumAfter) {
        // 构建基本数据
        buildBaseData(cursor);
        // 设置禁用的格子
        setDisableCells(disabledNumBefore, disableNumAfter);
        // 显示入离日期之间的格子
        setSelectedRange(mIntervalDays);
    }

    /**
     * Runs one step per month. buildMonthData leaves cursor on the 1st of the next month, and that
     * is what moves the loop forward. Adding 12 to endMonth when the last day falls in the
     * following year makes, for example, November to February run months 11 through 14: four
     * steps.
     */
    private void buildBaseData(Calendar cursor) {
        int startMonth, startYear, endMonth, endYear;

        startMonth = cursor.get(Calendar.MONTH) + 1;
        startYear = cursor.get(Calendar.YEAR);
        endMonth = mFarthestDay.get(Calendar.MONTH) + 1;
        endYear = mFarthestDay.get(Calendar.YEAR);

        if (startYear < endYear) {
            endMonth += 12;
        }

        for (int i = startMonth; i < endMonth + 1; i++) {
            // Month and year are read from cursor on each step; i only counts steps and can exceed
            // 12.
            int month = cursor.get(Calendar.MONTH) + 1;
            int year = cursor.get(Calendar.YEAR);

            // 添加月份
            CalendarModel yearModel = new CalendarModel();
            yearModel.type = 2;
            yearModel.content = year + "年" + month + "月";
            mDataList.add(yearModel);

            // 添加星期
            CalendarModel weekModel = new CalendarModel();
            weekModel.type = 1;
            mDataList.add(weekModel);

            // 当前月的天数
            int daysOfMonth = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);

            List<CalendarCellModel> monthList = new ArrayList<>();
            buildMonthData(cursor, monthList, daysOfMonth);
            buildMonthLineData(monthList);
        }
    }

    /**
     * Splits one month's padded cell list into type 0 rows. buildMonthData pads both ends to whole
     * weeks, so the size is a multiple of seven and the integer division drops no cell.
     */
    private void buildMonthLineData(List<CalendarCellModel> monthList) {
        for (int i = 0, len = monthList.size() / 7; i < len; i++) {
            CalendarModel dateModel = new CalendarModel();
            dateModel.type = 0;
            dateModel.cellList = new ArrayList<>();

            for (int j = 0; j < 7; j++) {
                dateModel.cellList.add(monthList.get(i * 7 + j));
            }

            mDataList.add(dateModel);
        }
    }

    /**
     * 设置不可点击的项
     */
    private void setDisableCells(int disabledNumBefore, int disableNumAfter) {
        // 设置前面不可用
        setDisableBefore(disabledNumBefore);
        // 设置后面不可用
        setDisableAfter(disableNumAfter);
    }

    /**
     * 设置前面不可用
     */
    private void setDisableBefore(int disabledNumBefore) {
        // Counts only real day cells, walking from the top of the list, and stops after
        // disabledNumBefore of them, running on into the next month if the count is larger than
        // the first month. With 0 it returns at the first day and changes nothing.
        int countBefore = 0;
        for (CalendarModel model : mDataList) {
            if (model.type == 0) {
                for (CalendarCellModel cell : model.cellList) {
                    if (!cell.isEmptyView) {
                        if (countBefore >= disabledNumBefore) {
                            return;
                        }

                        cell.isEnable = false;
                        cell.showTextColor = R.color.theme_label_grey_b2b2b2;
                        cell.defaultTextColor = R.color.theme_label_grey_b2b2b2;

                        countBefore++;
                    }
                }
            }
        }
    }

    /**
     * 设置后面不可用
     */
    private void setDisableAfter(int disableNumAfter) {
        // Mirror of setDisableBefore, walking rows and cells from the end. The last row ends with
        // the last day of mFarthestDay's month, so the first disableNumAfter real cells it meets
        // are exactly the days after mFarthestDay.
        int countAfter = 0;
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            CalendarModel model = mDataList.get(i);
            if (model.type == 0) {
                for (int j = model.cellList.size() - 1; j >= 0; j--) {
                    CalendarCellModel cell = model.cellList.get(j);
                    if (!cell.isEmptyView) {
                        if (countAfter >= disableNumAfter) {
                            return;
                        }

                        cell.isEnable = false;
                        cell.showTextColor = R.color.theme_label_grey_b2b2b2;
                        cell.defaultTextColor = R.color.theme_label_grey_b2b2b2;

                        countAfter++;
                    }
                }
            }
        }
    }

    /**
     * 构建单纯的月数据
     */
    private void buildMonthData(Calendar cursor, List<CalendarCellModel> monthList, int daysOfMonth) {
        // Expects cursor on the 1st of the month and leaves it on the 1st of the next month.
        for (int j = 0; j < daysOfMonth; j++) {
            if (j == 0) {
                int weekday = cursor.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK is 1 for Sunday, so weeks start on Sunday: a month whose 1st is a
                // Wednesday (4) gets three empty cells in front.
                int emptyNum = weekday - 1;
                for (int k = 0; k < emptyNum; k++) {
                    CalendarCellModel cell = new CalendarCellModel();
                    cell.isEnable = false;
                    cell.isEmptyView = true;
                    monthList.add(cell);
                }
            }

            CalendarCellModel cellModel = new CalendarCellModel();

            String dayStr = DateTimeUtils.formatDateByPattern(cursor, "yyyy-MM-dd");
            String holiday = mHolidaysMap.get(dayStr);

            // Label priority is today first, then the holiday name, then the plain day number; all
            // three lookups use the same yyyy-MM-dd key.
            if (mTodayStr.equals(dayStr)) {
                cellModel.showText = "今天";
                cellModel.defaultText = "今天";
                cellModel.showTextColor = R.color.theme_orange_ff9900;
                cellModel.defaultTextColor = R.color.theme_orange_ff9900;
            } else if (!TextUtils.isEmpty(holiday)) {
                cellModel.showText = holiday;
                cellModel.defaultText = holiday;
            } else {
                cellModel.showText = "" + cursor.get(Calendar.DAY_OF_MONTH);
                cellModel.defaultText = "" + cursor.get(Calendar.DAY_OF_MONTH);
            }

            String restDay = mRestMap.get(dayStr);
            if (!TextUtils.isEmpty(restDay)) {
                cellModel.rightTip = restDay;
                if ("休".equals(restDay)) {
                    cellModel.showRightTipColor = R.color.theme_orange_ff9900;
                    cellModel.defaultRightTipColor = R.color.theme_orange_ff9900;
                } else if ("班".equals(restDay)) {
                    cellModel.showRightTipColor = R.color.theme_label_grey_888;
                    cellModel.defaultRightTipColor = R.color.theme_label_grey_888;
                }
            }

            // A clone is needed because cursor keeps moving; each cell must hold its own date.
            cellModel.date = (Calendar) cursor.clone();
            monthList.add(cellModel);

            if (j == daysOfMonth - 1) {
                int weekday = cursor.get(Calendar.DAY_OF_WEEK);
                // Trailing padding completes the last week: a last day on a Thursday (5) gets two
                // empty cells.
                int emptyNum = 7 - weekday;
                for (int k = 0; k < emptyNum; k++) {
                    CalendarCellModel cell = new CalendarCellModel();
                    cell.isEnable = false;
                    cell.isEmptyView = true;
                    monthList.add(cell);
                }
            }

            // This is the only step that advances cursor, across month ends as well.
            cursor.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * 添加选择入离日期之间的数据
     */
    private void setSelectedRange(int intervalDays) {
        // Finds the check-in by comparing yyyy-MM-dd strings, so the time of day on either
        // Calendar does not matter.
        String inDateStr = DateTimeUtils.formatDateByPattern((Calendar) mDateParam.checkInDate.clone(), "yyyy-MM-dd");

        // 标记当前入住的日期
        int[] firstPosArr = new int[2];

        // 获取入住日期的位置
        int i, j, k;
        // The break leaves only the inner loop; a date appears once, so the rest of the outer loop
        // finds nothing more. If the check-in is not in the grid, firstPosArr stays {0, 0} and
        // marking starts from the grid's first day.
        for (i = 0; i < mDataList.size(); i++) {
            CalendarModel model = mDataList.get(i);
            if (model.type == 0) {
                List<CalendarCellModel> list = model.cellList;

                for (j = 0; j < list.size(); j++) {
                    CalendarCellModel cell = list.get(j);
                    if (cell.isEmptyView) {
                        continue;
                    }

                    String cellDate = DateTimeUtils.formatDateByPattern(cell.date, "yyyy-MM-dd");
                    if (inDateStr.equals(cellDate)) {
                        firstPosArr[0] = i;
                        firstPosArr[1] = j;
                        break;
                    }
                }
            }
        }

        // The count includes the check-in cell. With intervalDays 2, the check-in makes count 1,
        // the next day 2, and the third day reaches 3 > 2 and becomes check-out, so two nights
        // span three cells. With intervalDays 0, the check-in cell itself is relabelled as
        // check-out.
        int count = 0;
        for (j = firstPosArr[0]; j < mDataList.size(); j++) {
            CalendarModel model = mDataList.get(j);
            if (model.type == 0) {
                // The check-in row starts from its own column and later rows from column 0.
                // Padding cells are skipped and not counted, so the range runs across month
                // boundaries.
                k = j == firstPosArr[0] ? firstPosArr[1] : 0;
                for (; k < model.cellList.size(); k++) {
                    CalendarCellModel cell = model.cellList.get(k);
                    if (cell.isEmptyView) {
                        continue;
                    }

                    cell.showTextColor = R.color.theme_white;
                    cell.showPriceTextColor = R.color.theme_white;
                    cell.showRightTipColor = R.color.theme_white;
                    cell.isSelected = true;

                    if (j == firstPosArr[0] && k == firstPosArr[1]) {
                        cell.showBgColor = R.color.theme_orange_ff9a00;
                        cell.showText = CHECK_IN_TEXT;
                        cell.isSelectedStart = true;
                    } else {
                        cell.showBgColor = R.color.theme_orange_ffb422;
                    }

                    count++;
                    // 超过入住天数的格子即离店日期
                    if (count > intervalDays) {
                        cell.showBgColor = R.color.theme_orange_ff9a00;
                        cell.showText = CHECK_OUT_TEXT;
                        cell.isSelectedEnd = true;
                        return;
                    }
                }
            }
        }
    }

    // 渲染凌晨提示
    private void renderDawnTips() {
        // Before 06:00 the grid starts from the morning value, and the header shows two dates: the
        // real date and the date six hours earlier, which is the previous day whenever the hour is
        // below 6. From 06:00 on the tip is cleared.
        boolean isDawnTime = CalendarUtils.getCalendarInstance().get(Calendar.HOUR_OF_DAY) < 6;
        if (isDawnTime) {
            mDateParam.startDate = DateTimeUtils.getCurrentDateTimeForMorning();

            Calendar trueDate = CalendarUtils.getCalendarInstance();
            String trueDateStr = DateTimeUtils.formatDateByPattern(trueDate, "MM月dd日");

            Calendar temp = (Calendar) trueDate.clone();
            temp.add(Calendar.HOUR_OF_DAY, -6);
            String tempDateStr = DateTimeUtils.formatDateByPattern(temp, "MM月dd日");
            getView().renderDawnTips(getView().getContext().getString(R.string.morning_hint, trueDateStr, tempDateStr));
        } else {
            getView().renderDawnTips("");
        }
    }

    /**
     * Lets the view redraw the current model without rebuilding it.
     */
    public void renderList() {
        getView().renderList(mDataList);
    }

    /**
     * @param outerPos 外层
     * @param innerPos 内层
     */
    public void onCellClick(CalendarCellModel model, int outerPos, int innerPos) {
        // 取消入住日期
        if (mLastSelectInDateArr[0] == outerPos && mLastSelectInDateArr[1] == innerPos && mDateParam.checkOutDate == null) {
            // Tapping the same cell again while no check-out is set cancels the check-in.
            UnselectedInDate(outerPos);
        } else {
            // isToSelectInDate is true before any choice and after a cancel, and false once a
            // check-in is chosen.
            if (isToSelectInDate) {// 选入住日期

                // 增加点击日期已到表尾的判断
                if (DateTimeUtils.compareCalendar(model.date, mFarthestDay) == 0) {
                    // When compareCalendar reports the tapped date equal to mFarthestDay, no later
                    // cell can serve as check-out. The stay is set to that day plus one night
                    // outside the grid, a tip is shown and the result is returned at once.
                    Calendar beyondLastDay = (Calendar) model.date.clone();
                    beyondLastDay.add(Calendar.DAY_OF_MONTH, 1);

                    mDateParam.checkInDate = model.date;
                    mDateParam.checkOutDate = beyondLastDay;
                    showToast(getView().getContext().getString(R.string.lastday_tip));
                    getView().backWithData(mDateParam);
                } else {
                    performInDateSelected(model, outerPos, innerPos);
                }
            } else {// 选退房日期
                toSelectOutDate(model, outerPos, innerPos);
            }
        }
    }

    /**
     * 设置入住日期选中
     */
    private void performInDateSelected(CalendarCellModel cellModel, int outerPos, int innerPos) {
        // Clearing checkOutDate is what lets a second tap on this same cell count as a cancel in
        // onCellClick.
        mDateParam.checkOutDate = null;
        isToSelectInDate = false;

        mLastSelectInDateArr[0] = outerPos;
        mLastSelectInDateArr[1] = innerPos;
        renderOutDate(null);
        getView().renderTotalNights(0);

        // Only the tapped cell gets check-in styling in this pass; every other day cell goes
        // through reset().
        for (int i = 0; i < mDataList.size(); i++) {
            CalendarModel model = mDataList.get(i);
            if (model.type == 0) {
                for (int j = 0; j < model.cellList.size(); j++) {
                    CalendarCellModel cell = model.cellList.get(j);
                    if (cell.isEmptyView) {
                        continue;
                    }

                    if (i == outerPos && j == innerPos) {
                        cell.showText = CHECK_IN_TEXT;
                        cell.isSelected = true;
                        cell.showTextColor = R.color.theme_white;
                        cell.showPriceTextColor = R.color.theme_white;
                        cell.showBgColor = R.color.theme_orange_ff9a00;
                        cell.showRightTipColor = R.color.theme_white;
                        cell.isSelectedStart = true;

                        // checkInDate shares the cell's Calendar object rather than a copy.
                        mDateParam.checkInDate = cell.date;
                        mOnlyInDateSelected = cell;
                        renderInDate(cell.date);
                    } else {
                        cell.reset();
                    }
                }
            }
        }

        setStateOfCellsAfterCheckInDate(outerPos, innerPos);
        getView().renderList(mDataList);
    }

    /**
     * Does nothing until availability has loaded. It scans the days after check-in: the first
     * rented day stays tappable so it can be chosen as check-out, and every day after it is
     * disabled, so a range cannot span a rented night. isShouldReset records that these changes
     * must be undone if the check-in is cancelled.
     */
    private void setStateOfCellsAfterCheckInDate(int outerPos, int innerPos) {
        if (!stateMap.isEmpty()) {
            int i, k;
            boolean isHasRented = false;
            for (i = outerPos; i < mDataList.size(); i++) {
                CalendarModel model = mDataList.get(i);
                if (model.type == 0) {
                    k = (i == outerPos) ? innerPos + 1 : 0;

                    for (; k < model.cellList.size(); k++) {
                        CalendarCellModel cell = model.cellList.get(k);
                        if (cell.isEmptyView) {
                            continue;
                        }

                        if (isHasRented) {
                            cell.isEnable = false;
                            cell.showPriceTextColor = R.color.theme_label_grey_b2b2b2;
                            cell.showTextColor = R.color.theme_label_grey_b2b2b2;
                            continue;
                        }

                        if (cell.priceText.equals(RENTED)) {
                            cell.isEnable = true;
                            cell.showTextColor = R.color.theme_label_black_333;
                            cell.showPriceTextColor = R.color.theme_label_grey_888;
                            isShouldReset = true;
                            isHasRented = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择退房日期
     */
    private void toSelectOutDate(CalendarCellModel model, int outerPos, int innerPos) {
        // compareCalendar returning -1 means the tap is before check-in, which restarts the
        // selection with a new check-in; the same or a later day is handled as check-out.
        if (DateTimeUtils.compareCalendar(model.date, mDateParam.checkInDate) == -1) {// 选择的日期小于入住日期,变成入住
            performInDateSelected(model, outerPos, innerPos);
        } else {// 选择退房日期成功
            performOutDateSelected(model, outerPos, innerPos);
        }
    }

    private void performOutDateSelected(CalendarCellModel cellModel, int outerPos, int innerPos) {
        // Limits apply only after prices have loaded; the defaults of 1 and 180 nights skip the
        // checks. Example: with a minimum of 3, a tap for which getIntervalDays returns 1 turns
        // that day red, shows a toast and keeps waiting for a check-out.
        if (isShowPrice && mMinDays > 1 && DateTimeUtils.getIntervalDays(mDateParam.checkInDate, cellModel.date) < mMinDays) {
            showToast("房东要求最少入住" + mMinDays + "天");
            cellModel.showTextColor = R.color.theme_red_e94e4a;
            // Flags the cells after check-in for the reset pass in UnselectedInDate.
            isShouldReset = true;
            getView().renderList(mDataList);
            return;
        }

        if (isShowPrice && mMaxDays < 180 && DateTimeUtils.getIntervalDays(mDateParam.checkInDate, cellModel.date) > mMaxDays) {
            showToast("房东要求最多入住" + mMaxDays + "天");
            cellModel.showTextColor = R.color.theme_red_e94e4a;
            isShouldReset = true;
            getView().renderList(mDataList);
            return;
        }

        // On success the range is redrawn from the new interval and the whole param is handed
        // back; isToSelectInDate stays false here.
        mDateParam.checkOutDate = cellModel.date;
        renderOutDate(cellModel.date);
        int intervals = DateTimeUtils.getIntervalDays(mDateParam.checkInDate, mDateParam.checkOutDate);
        getView().renderTotalNights(intervals);
        setSelectedRange(intervals);
        getView().renderList(mDataList);

        getView().backWithData(mDateParam);
    }

    /**
     * 取消入住日期
     */
    private void UnselectedInDate(int position) {
        // Undoes the after-check-in changes only when something set the flag. The reset starts
        // from the remembered check-in position, so it must run before mLastSelectInDateArr is
        // cleared below.
        if (isShouldReset) {
            resetStateOfCellsAfterCheckInDate(mLastSelectInDateArr[0], mLastSelectInDateArr[1]);
            isShouldReset = false;
        }

        mLastSelectInDateArr[0] = -1;
        mLastSelectInDateArr[1] = -1;
        isToSelectInDate = true;
        renderInDate(null);
        renderOutDate(null);
        getView().renderTotalNights(0);

        // A cancel is reachable only after performInDateSelected has stored a position, and that
        // method also sets this cell.
        mOnlyInDateSelected.reset();

        getView().renderList(mDataList);
    }

    /**
     * Walks every day after the remembered check-in cell, in the same scan order as
     * setStateOfCellsAfterCheckInDate.
     */
    private void resetStateOfCellsAfterCheckInDate(int outerPos, int innerPos) {
        int i, k;
        for (i = outerPos; i < mDataList.size(); i++) {
            CalendarModel model = mDataList.get(i);
            if (model.type == 0) {
                k = (i == outerPos) ? innerPos + 1 : 0;

                for (; k < model.cellList.size(); k++) {
                    CalendarCellModel cell = model.cellList.get(k);
                    if (cell.isEmptyView) {
                        continue;
                    }

                    // Rented days and days past the calendar's last day stay disabled; every other
                    // day after check-in becomes selectable again.
                    cell.isEnable = !cell.priceText.equals(RENTED)
                            && DateTimeUtils.compareCalendar(cell.date, mFarthestDay) <= 0;
                    cell.reset();
                }
            }
        }
    }

    /*------------------------------------day price-------------------------------------*/
    void getCalendar() {
        // Set before the request, so the stay limits apply even if the request fails. With a null
        // mDateParam the request goes out with its default fields.
        isShowPrice = true;

        GetCalendar mGetCalendarReq = new GetCalendar();
        if (mDateParam != null) {
            mGetCalendarReq.HouseId = mDateParam.houseId;
            mGetCalendarReq.ChannelId = mDateParam.ChannelId;
            mGetCalendarReq.RatePlanId = mDateParam.RatePlanId;
            mGetCalendarReq.RoomTypeId = mDateParam.RoomTypeId;
            mGetCalendarReq.HotelId = mDateParam.HotelId;
        }
        getView().showLoading();
        calendarInteractor.getCalendarData(mGetCalendarReq, new GetCalendarInteractor.Callback() {
            @Override
            public void onGetCalendarDataLoaded(List<CalendarInfo> data) {
                // Callbacks may arrive after the view has detached, so isAttached guards every
                // view call. An empty list only hides the loading state and leaves the grid
                // without prices.
                if (isAttached()) {
                    getView().hideLoading();
                    if (YouFangUtils.isNotEmpty(data)) {
                        showPrice(data);
                    }
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(error);
                }
            }
        });
    }

    /**
     * Merges the response into the day maps, then paints every day cell from them: price label,
     * rented state and instant-confirm flag.
     */
    private void showPrice(List<CalendarInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            CalendarInfo info = data.get(i);
            // The key must match the yyyy-MM-dd string sdf produces below, so CalendarTime has to
            // begin in that form for a day to match a cell.
            priceMap.put(info.CalendarTime.substring(0, 10), info.BasePrice);
            stateMap.put(info.CalendarTime.substring(0, 10), info.State);
            confirmStateMap.put(info.CalendarTime.substring(0, 10), info.IsConfirm == 1);
            remainingMap.put(info.CalendarTime.substring(0, 10), info.Remaining);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (CalendarModel typeModel : mDataList) {
            if (typeModel.type == 0) {
                List<CalendarCellModel> dateList = typeModel.cellList;
                for (CalendarCellModel cell : dateList) {
                    if (cell.isEmptyView) {
                        continue;
                    }

                    String date = sdf.format(cell.date.getTime());

                    // Days with a missing or empty price keep their current priceText.
                    if (priceMap.get(date) != null && !priceMap.get(date).equals("")) {
                        cell.priceText = RMB + priceMap.get(date);
                    }

                    // Rented overrides the price label and disables the day. A day inside the
                    // current range keeps white text on its orange background, and the default
                    // colours turn grey as well.
                    if (stateMap.get(date) != null && !stateMap.get(date)) {
                        cell.priceText = RENTED;
                        cell.showPriceTextColor = cell.isSelected ? R.color.white : R.color.theme_label_grey_b2b2b2;
                        cell.showTextColor = cell.isSelected ? R.color.white : R.color.theme_label_grey_b2b2b2;
                        cell.defaultPriceTextColor = R.color.theme_label_grey_b2b2b2;
                        cell.defaultTextColor = R.color.theme_label_grey_b2b2b2;
                        cell.isEnable = false;
                    }

                    if (confirmStateMap.get(date) != null && confirmStateMap.get(date)) {
                        cell.isConfirm = true;
                    }
                }
            }
        }

        getView().renderList(mDataList);

        scrollToPos();
    }

    /**
     * Only a header index above 0 triggers a scroll; the view receives that index plus 6.
     */
    private void scrollToPos() {
        if (scrollPos > 0) {
            getView().scrollToPos(scrollPos + 6);
        }
    }

    /**
     * Matches header content of the form year + "年" + month + "月" with no zero padding. The last
     * matching header wins, and an unmatched string leaves scrollPos unchanged. It searches
     * mDataList, so it finds nothing before initList has built the list; the stored index is used
     * at the next scrollToPos, at the end of initList or showPrice.
     */
    void setSelectMonth(String date) {
        for (int i = 0; i < mDataList.size(); i++) {
            CalendarModel item = mDataList.get(i);

            if (item.type != 2 || TextUtils.isEmpty(item.content)) {
                continue;
            }

            if (item.content.equals(date)) {
                scrollPos = i;
            }
        }
    }

}
