/*
 * Static helpers for the filter screen, built on one rule: a price range and a preset label
 * convert both ways. getPrice turns bounds into "low-high" or "1000+", and turns those six labels
 * back into bounds. The other helpers build the fixed price row, a single preselected row from a
 * suggestion, and a count of active filters.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {

    private static final String SEPARATOR = "-";

    /**
     * Builds a row of FILTER_TYPE_MINSU holding one item that is already selected; if the
     * suggestion's Id is not an integer, the stack trace is printed and Value keeps its default.
     */
    public static ResultFilters generateMinsuItem(SuggestListItem suggestListItem) {
        ResultFilters resultFilters = new ResultFilters();
        resultFilters.FilterType = FilterAdapterNew.FILTER_TYPE_MINSU;
        resultFilters.FilterTypeName = "民宿类型";
        resultFilters.FilterItems = new ArrayList<>();
        FilterItem filterItem = new FilterItem();
        filterItem.isSelected = true;
        filterItem.Name = suggestListItem.Name;
        try {
            filterItem.Value = Integer.parseInt(suggestListItem.Id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultFilters.FilterItems.add(filterItem);
        return resultFilters;
    }

    /**
     * Produces the same text as the preset names, so equality with a chip name selects it: (151,
     * 300) gives "151-300", and (1000, Integer.MAX_VALUE) gives "1000+".
     */
    public static String getPrice(int start, int end) {
        if (start == 1000 && end == Integer.MAX_VALUE) {
            return "1000+";
        }
        return start + SEPARATOR + end;
    }

    /**
     * Same format as above; a null range gives null, which equals no chip name.
     */
    public static String getPrice(SearchListPriceRange searchListPriceRange) {
        if (searchListPriceRange != null) {
            if (searchListPriceRange.Low == 1000 && searchListPriceRange.High == Integer.MAX_VALUE) {
                return "1000+";
            }
            return searchListPriceRange.Low + SEPARATOR + searchListPriceRange.High;
        }
        return null;
    }

    /**
     * Accepts only the six exact preset labels; any other text, including null, gives the
     * unbounded range 0 to Integer.MAX_VALUE.
     */
    public static SearchListPriceRange getPrice(String price) {
        if ("0-150".equals(price)) {
            return new SearchListPriceRange(0, 150);
        } else if ("151-300".equals(price)) {
            return new SearchListPriceRange(151, 300);
        } else if ("301-450".equals(price)) {
            return new SearchListPriceRange(301, 450);
        } else if ("451-600".equals(price)) {
            return new SearchListPriceRange(451, 600);
        } else if ("601-1000".equals(price)) {
            return new SearchListPriceRange(601, 1000);
        } else if ("1000+".equals(price)) {
            return new SearchListPriceRange(1000, Integer.MAX_VALUE);
        }
        return new SearchListPriceRange(0, Integer.MAX_VALUE);
    }

    /**
     * Replaces the items of the passed object in place and returns that same object, with values 1
     * to 6 in label order.
     */
    public static ResultFilters makeupPriceFilter(ResultFilters resultFilters) {
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem("0-150", 1, false));
        items.add(new FilterItem("151-300", 2, false));
        items.add(new FilterItem("301-450", 3, false));
        items.add(new FilterItem("451-600", 4, false));
        items.add(new FilterItem("601-1000", 5, false));
        items.add(new FilterItem("1000+", 6, false));
        resultFilters.FilterItems = items;
        return resultFilters;
    }

    /**
     * 获得过滤条件的总数
     */
    public static int getFilterNums(SearchListParam searchListParam) {
        int result = 0;
        // A range counts only when it is narrower than 0 to Integer.MAX_VALUE. With range 0–150
        // and two common filters holding 2 and 1 items, the total is 1 + 2 + 1 = 4, since every
        // listed item is counted whatever its isSelected. searchListParam must be non-null.
        if (searchListParam.PriceRange != null && (searchListParam.PriceRange.Low > 0 || searchListParam.PriceRange.High < Integer.MAX_VALUE)) {
            result++;
        }
        if (searchListParam.CommonFilters != null) {
            for (int i = 0; i < searchListParam.CommonFilters.size(); i++) {
                if (searchListParam.CommonFilters.get(i) != null && searchListParam.CommonFilters.get(i).FilterItems != null) {
                    result += searchListParam.CommonFilters.get(i).FilterItems.size();
                }
            }
        }
        return result;
    }

}
