/*
 * Turns a flat list of CalendarModel rows into RecyclerView rows. Every view is sized from one
 * seventh of the list's inner width, so day cells, weekday labels and month headings line up in
 * seven columns. onCreateViewHolder builds a view once per type, and onBindViewHolder only
 * refreshes what changes per row: a week's cells and click listener, or a heading's text.
 * replaceAll swaps the whole list and redraws every row.
 */
package com.velralio.android.youfang.mvp.presentation.calendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarCellModel;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar's rows by CalendarModel.type: 2 a month heading (content), 1 the weekday names
 * (Sunday first), 0 a week of seven day cells drawn by a CalendarView. A tapped day goes to the
 * presenter with the row's position and the cell's position in the row.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared directly with CalendarModel.type, which getItemViewType returns
     * unchanged. Any type other than 0 or 1 gets the heading view, but only type 2 has its text
     * set.
     */
    private static final int TYPE_WEEK = 0;
    private static final int TYPE_WEEKDAYS = 1;
    private static final int TYPE_MONTH = 2;
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Opaque dark grey in ARGB form, used for every label.
     */
    private static final int TEXT_COLOR = 0xff333333;

    private final CalendarActivity mActivity;
    private List<CalendarModel> mData;

    public CalendarAdapter(CalendarActivity activity, List<CalendarModel> data) {
        mActivity = activity;
        // A null list becomes empty. Otherwise the caller's list itself is kept, so later changes
        // to it show only after a notify call.
        mData = data == null ? new ArrayList<CalendarModel>() : data;
    }

    public void replaceAll(List<CalendarModel> data) {
        mData = data == null ? new ArrayList<CalendarModel>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    /**
     * Column width in pixels is the parent's width inside its padding, or the screen width when
     * the parent is not measured yet. Integer division drops the remainder: 1080 px / 7 = 154,
     * leaving 2 px unused.
     */
    private int getCellWidth(ViewGroup parent) {
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width <= 0) {
            width = parent.getResources().getDisplayMetrics().widthPixels;
        }
        return width / 7;
    }

    private TextView newText(String text, float sizeSp, int width, int height) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(TEXT_COLOR);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return tv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int cellWidth = getCellWidth(parent);
        View view;
        if (viewType == TYPE_WEEK) {
            CalendarView calendarView = new CalendarView(mActivity);
            calendarView.setCellWidth(cellWidth);
            view = calendarView;
            // The row is as tall as a cell is wide, so day cells are square, for example 154 ×
            // 154.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellWidth));
        } else if (viewType == TYPE_WEEKDAYS) {
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (String weekday : WEEKDAYS) {
                row.addView(newText(weekday, 13, cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view = row;
            // The weekday row is half a cell tall, which is 77 px for a 154 px cell.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellWidth / 2));
        } else {
            view = newText(null, 16, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Heading spacing above and below is a quarter cell, which is 38 px for a 154 px cell.
            int padding = cellWidth / 4;
            view.setPadding(0, padding, 0, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // RecyclerView.ViewHolder is abstract, so an empty subclass wraps the view, and binding
        // reaches it through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Weekday rows pass through both branches untouched, because their labels are fixed when
        // the view is built.
        CalendarModel model = mData.get(position);
        if (model.type == TYPE_WEEK) {
            CalendarView calendarView = (CalendarView) holder.itemView;
            // Each bind hands the recycled CalendarView the new week's cells and replaces its
            // click listener.
            calendarView.setDatas(model.cellList);
            calendarView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                @Override
                public void onItemClick(CalendarCellModel data, int innerPos) {
                    // The row position is read when the tap happens, not captured from position,
                    // so it stays right after rows move.
                    mActivity.getPresenter().onCellClick(data, holder.getAdapterPosition(), innerPos);
                }
            });
        } else if (model.type == TYPE_MONTH) {
            ((TextView) holder.itemView).setText(model.content);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
