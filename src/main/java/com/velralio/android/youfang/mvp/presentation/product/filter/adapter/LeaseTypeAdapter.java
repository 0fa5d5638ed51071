/*
 * Renders lease-type filter choices as a name with a top icon and reports which ones are selected.
 * convert styles each row from the item's isSelected flag and from its position.
 * getSelectedFilters, from the SelectedFilter interface, packs the selected items into a
 * ResultFilters along with the filter type and name fixed at construction.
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
 * 租赁类型(全部房源;只有一间；可群租)
 */

public class LeaseTypeAdapter extends PowerAdapter<FilterItem> implements SelectedFilter{

    /**
     * Copied into every ResultFilters this adapter builds; never changed after construction.
     */
    private int mFilterType;
    private String mFilterTypeName;

    public LeaseTypeAdapter(Context context, int layoutId, List<FilterItem> datas, int filterType, String filterTypeName) {
        super(context, layoutId, datas);
        this.mFilterType = filterType;
        this.mFilterTypeName = filterTypeName;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterItem filterItem) {
        holder.setText(R.id.tv_Lease_type_name, filterItem.Name);
        // The icon is chosen by position: rows 0, 1 and 2 each have their own selected and default
        // drawable, so the icon follows list order rather than item content, and rows past 2 get
        // no top drawable here.
        if (filterItem.isSelected) {
            holder.setTextColor(R.id.tv_Lease_type_name, mContext.getResources().getColor(R.color.orange_FFB422));
            if (holder.getPosition() == 0) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_whole_house_select));
            }
            if (holder.getPosition() == 1) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_one_room_select));
            }
            if (holder.getPosition() == 2) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_bed_select));
            }

        } else {
            // Unselected rows use gray text and the default icon for the same position.
            holder.setTextColor(R.id.tv_Lease_type_name, mContext.getResources().getColor(R.color.gray_888888));
            if (holder.getPosition() == 0) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_whole_house_def));
            }
            if (holder.getPosition() == 1) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_one_room_def));
            }
            if (holder.getPosition() == 2) {
                holder.setDrawableTop(R.id.tv_Lease_type_name,mContext.getResources().getDrawable(R.drawable.icon_filter_bed_def));
            }
        }
    }

    @Override
    public ResultFilters getSelectedFilters() {
        // Keeps selected items in list order and returns null rather than an empty ResultFilters
        // when nothing is selected, so callers must check for null.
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
