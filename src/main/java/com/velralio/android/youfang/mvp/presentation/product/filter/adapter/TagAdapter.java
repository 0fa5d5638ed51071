/*
 * Renders tag filter choices as labels and reports the selected ones through SelectedFilter.
 * convert draws a selected item as white text on an orange filled background and an unselected one
 * as dark text in a gray border. getSelectedFilters wraps the selected items with the filter type
 * and name given to the constructor.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.content.Context;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签类型
 */

public class TagAdapter extends PowerAdapter<FilterItem> implements SelectedFilter{

    private int mFilterType;
    private String mFilterTypeName;

    public TagAdapter(Context context, int layoutId, List<FilterItem> datas, int filterType, String filterTypeName) {
        super(context, layoutId, datas);
        this.mFilterType = filterType;
        this.mFilterTypeName = filterTypeName;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterItem filterItem) {
        holder.setText(R.id.tv_common_label, filterItem.Name);
        // Each branch sets both text color and background, so a view redrawn for the other state
        // keeps nothing of its old look.
        if (filterItem.isSelected) {
            holder.setTextColor(R.id.tv_common_label, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.tv_common_label, R.drawable.btn_orange_fill_rect_bg);
        } else {
            holder.setTextColor(R.id.tv_common_label, mContext.getResources().getColor(R.color.black_474747));
            holder.setBackgroundRes(R.id.tv_common_label, R.drawable.btn_gray_border_rect_bg);
        }
    }

    @Override
    public ResultFilters getSelectedFilters() {
        // Same packing as LeaseTypeAdapter: selected items in list order, or null when none is
        // selected.
        ResultFilters resultFilters = new ResultFilters();
        resultFilters.FilterType = mFilterType;
        resultFilters.FilterTypeName = mFilterTypeName;
        List<FilterItem> filterItemList = new ArrayList<>();
        for (FilterItem filterItem : mDatas) {
            if (filterItem.isSelected) {
                filterItemList.add(filterItem);
            }
        }
        if (filterItemList.size() > 0) {
            resultFilters.FilterItems = filterItemList;
        } else {
            resultFilters = null;
        }
        return resultFilters;
    }
}
