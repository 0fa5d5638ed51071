package com.velralio.android.youfang.mvp.presentation.calendar;

import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.List;

/**
 * View side of the calendar picker. Each render call updates one part of the screen, and
 * backWithData hands the chosen dates back.
 */
public interface ICalendarView extends BaseView {
    /**
     * 渲染列表数据
     *
     * @param datas
     */
    void renderList(List<CalendarModel> datas);

    /**
     * 滚动到指定位置
     *
     * @param position
     */
    void scrollToPos(int position);

    /**
     * 入住时间返回页面
     *
     * @param date
     * @param week
     */
    void renderInDate(String date, String week);

    /**
     * 离店时间返回页面
     *
     * @param date
     * @param week
     */
    void renderOutDate(String date, String week);

    /**
     * 住几晚
     */
    void renderTotalNights(int nights);

    /**
     * 最晚入住时间提示
     */
    void renderDawnTips(String dawn);

    /**
     * 返回页面
     * @param paramsModel
     */
    void backWithData(ApartmentDatepickerParam paramsModel);
}
