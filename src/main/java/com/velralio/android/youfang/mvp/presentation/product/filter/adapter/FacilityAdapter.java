/*
 * Renders the items of one filter group as labelled icons, orange with an orange icon when
 * selected and dark otherwise, and gathers the selected items back into a ResultFilters tagged
 * with the group's type and name.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.content.Context;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.GetFacilityDrawable;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * 配套设施
 */

public class FacilityAdapter extends PowerAdapter<FilterItem> implements SelectedFilter {
	/**
	 * Group type and name copied onto the ResultFilters built by getSelectedFilters, so the result
	 * identifies its group.
	 */
	private int mFilterType;
	private String mFilterTypeName;

	public FacilityAdapter(Context context, int layoutId,
	                       List<FilterItem> datas, int filterType, String filterTypeName) {
		super(context, layoutId, datas);
		mFilterType = filterType;
		mFilterTypeName = filterTypeName;
	}


	@Override
	protected void convert(BaseViewHolder holder, FilterItem item) {
		holder.setText(R.id.tv_facility_name, item.Name);
		// The icon is looked up from the item's Value as a string, with a selected and an
		// unselected variant.
		if (item.isSelected) {
			holder.setTextColor(R.id.tv_facility_name, mContext.getResources().getColor(R.color.orange_FFB422));
			holder.setDrawableTop(R.id.tv_facility_name,
					mContext.getResources().getDrawable(
							GetFacilityDrawable.getOrangeResId(mContext, "3",item.Value + "")));
		} else {
			holder.setTextColor(R.id.tv_facility_name, mContext.getResources().getColor(R.color.theme_text_dark));
			holder.setDrawableTop(R.id.tv_facility_name,
					mContext.getResources().getDrawable(
							GetFacilityDrawable.getResId(mContext, "3", item.Value + "")));
		}
	}

	@Override
	public ResultFilters getSelectedFilters() {
		// A new object is built on each call; the selected items are the same instances held in
		// mDatas.
		ResultFilters result = new ResultFilters();
		result.FilterType = mFilterType;
		result.FilterTypeName = mFilterTypeName;
		List<FilterItem> selected = new ArrayList<>();
		for (FilterItem item : mDatas) {
			if (item.isSelected) {
				selected.add(item);
			}
		}
		// Returns null, not an empty group, when nothing is selected, so callers must handle null.
		if (selected.size() > 0) {
			result.FilterItems = selected;
		} else {
			result = null;
		}
		return result;
	}
}
