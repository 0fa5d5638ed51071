/*
 * Loads the filter groups through the interactor and, before passing them to the view, marks as
 * selected each item that also appears in the selection handed in by the activity.
 * setSelectedFilter must be called before getData for the marking to apply, since the callback
 * reads mSelectedFilters when results arrive. It also turns seek bar prices into a
 * SearchListPriceRange for the result intent.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.List;

/**
 * 房源搜索过滤 Presenter
 */

public class ProductFilterPresenter extends BasePresenter<ProductFilterView> {
	private FilterInteractor filterInteractor;
	// 外部赋值的已选过滤项
	private List<ResultFilters> mSelectedFilters;

	public ProductFilterPresenter(FilterInteractor interactor) {
		this.filterInteractor = interactor;
	}

	public void setSelectedFilter(List<ResultFilters> filter) {
		mSelectedFilters = filter;
	}

	public List<ResultFilters> getSelectedFilter() {return mSelectedFilters;}

	public void getData() {
		filterInteractor.getFilterData(callback);
	}

	/**
	 * High is assigned only for 1000 or less. Example: prices 200 and 800 give Low 200, High 800;
	 * 200 and 1100 give Low 200 with High left as the new object starts.
	 */
	public SearchListPriceRange getPriceRange(int low, int high) {
		SearchListPriceRange range = new SearchListPriceRange();
		range.Low = low;
		if (high <= 1000) {
			range.High = high;
		}
		return range;
	}

	private final FilterInteractor.Callback callback = new FilterInteractor.Callback() {

		@Override
		public void onFilterDataLoaded(List<ResultFilters> result) {
			// Results arriving after the view detaches are dropped.
			if(isAttached()) {
				// Check state is written into the loaded objects before rendering, so the adapter
				// sees it.
				setFilterCheckState(result, mSelectedFilters);
				getView().renderFeatureLabel(result);
			}
		}

		@Override
		public void onError(ErrorBundle errorBundle) {
		}
	};

	/**
	 * 设置过滤项目选中状态
	 *
	 * @param allFilters 后台返回的所有过滤器
	 * @param selectedFilters 已选中的过滤器
	 */
	private void setFilterCheckState(
			List<ResultFilters> allFilters, List<ResultFilters> selectedFilters) {
		// Groups and items are matched through contains and indexOf, so matching follows the
		// equals of ResultFilters and FilterItem; the selected group's items then become
		// isSelected flags on the loaded group's items.
		if (selectedFilters != null && selectedFilters.size() > 0) {
			for (ResultFilters filterItem : allFilters) {
				if (selectedFilters.contains(filterItem)) {
					int index = selectedFilters.indexOf(filterItem);
					ResultFilters selectedFilterItem = selectedFilters.get(index);
					if (selectedFilterItem.FilterItems != null && selectedFilterItem.FilterItems.size() > 0) {
						setFilterItemToSelected(filterItem.FilterItems, selectedFilterItem.FilterItems);
					}
				}
			}
		}
	}

	private void setFilterItemToSelected(List<FilterItem> all, List<FilterItem> selected) {
		for (FilterItem item : selected) {
			if (all.contains(item)) {
				int index = all.indexOf(item);
				// Only sets flags to true; items absent from the selection keep the flag they were
				// loaded with.
				all.get(index).isSelected = true;
			}
		}
	}

}
