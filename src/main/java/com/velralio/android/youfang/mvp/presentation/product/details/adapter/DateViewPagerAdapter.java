/*
 * Supplies a ViewPager with one PriceDateMonthView page per NoStockMonthData entry, filling each
 * page with that month's cell list. Each page object is the view that instantiateItem returns, so
 * isViewFromObject compares by identity and destroyItem removes that same view from the container.
 * Tapping a page reports that month's dateText to the listener given at construction.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.youfang.mvp.presentation.product.details.customerview.PriceDateMonthView;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.NoStockMonthData;

import java.util.List;

public class DateViewPagerAdapter extends PagerAdapter {
    /**
     * Held by reference from the caller, so the page count follows its current size; a null list
     * yields zero pages.
     */
    private List<NoStockMonthData> dataList;
    private Activity mContext;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String dateText);
    }

    public DateViewPagerAdapter(Activity context, List<NoStockMonthData> list, OnItemClickListener onItemClickListener) {
        this.dataList = list;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // item is final so the click listener below captures this page's own entry and reports its
        // dateText, not the entry of whichever position was built last.
        final NoStockMonthData item = dataList.get(position);
        // 构造自定义view
        PriceDateMonthView dateMonthView = new PriceDateMonthView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dateMonthView.setLayoutParams(params);
        dateMonthView.setDatas(item.monthCellList);

        // 点击时回传该月的日期文本
        dateMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item.dateText);
            }
        });
        // The view must be attached to the container before it is returned, because the pager
        // later hands this same object back to isViewFromObject and destroyItem.
        container.addView(dateMonthView);
        container.requestLayout();
        return dateMonthView;
    }
}
