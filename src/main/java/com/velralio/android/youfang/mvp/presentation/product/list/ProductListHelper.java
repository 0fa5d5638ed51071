/*
 * Turns a SearchListParam into the ordered list of FilterTag labels that show the active search
 * conditions: location first, then price, then each common filter in list order. Location and
 * price get fixed FilterType codes 1000 and 2000, while common filters keep their own FilterType.
 * A common group adds no tag when it is null, has no items, or produces empty text.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import java.util.ArrayList;
import java.util.List;

public class ProductListHelper {
    /**
     * @param searchListReq
     * @return 展示查询tag list
     */
    public static List<FilterTag> getFilterTags(SearchListParam searchListReq) {
        // searchListReq must be non-null; an empty param yields an empty list, never null.
        List<FilterTag> mFilterTagDatas = new ArrayList<>(); // 过滤项容器
        // 地址信息
        if (searchListReq.LocationFilter != null) {
            FilterTag locationTag = new FilterTag();
            locationTag.FilterType = 1000;
            locationTag.FilterText = searchListReq.LocationFilter.Name;
            mFilterTagDatas.add(locationTag);
        }

        // 价格项
        if (searchListReq.PriceRange != null) {
            FilterTag priceTag = new FilterTag();
            priceTag.FilterType = 2000;
            // Integer.MAX_VALUE as High marks an open upper bound: Low 500 gives "价格:¥500+", while
            // Low 100 and High 300 give "价格:¥100-¥300".
            if (searchListReq.PriceRange.High == Integer.MAX_VALUE) {
                priceTag.FilterText = "价格" + ":¥" + searchListReq.PriceRange.Low + "+";
            } else {
                priceTag.FilterText = "价格" + ":¥" + searchListReq.PriceRange.Low + "-¥" + searchListReq.PriceRange.High;
            }
            mFilterTagDatas.add(priceTag);
        }

        // 常用过滤项
        if (searchListReq.CommonFilters != null) {
            for (int i = 0; i < searchListReq.CommonFilters.size(); i++) {
                ResultFilters filterCommon = searchListReq.CommonFilters.get(i);
                // Null groups and groups with null or empty items are skipped rather than shown as
                // blank tags.
                if (filterCommon == null) continue;
                if (filterCommon.FilterItems == null) continue;
                if (filterCommon.FilterItems.size() <= 0) continue;
                FilterTag common_FilterTag = new FilterTag();
                // Types 3 and 5 show only the first item even when several are selected. Any other
                // type with two items "A" and "B" and type name "X" gives "多个X:A...".
                switch (filterCommon.FilterType) {
                    case 3:
                        // 不带:
                        common_FilterTag.FilterText = filterCommon.FilterItems.get(0).Name;
                        break;
                    case 5:
                        common_FilterTag.FilterText = filterCommon.FilterTypeName + ":" + filterCommon.FilterItems.get(0).Name;
                        break;
                    default:
                        if (filterCommon.FilterItems.size() == 1)
                            common_FilterTag.FilterText = filterCommon.FilterItems.get(0).Name;
                        else if (filterCommon.FilterItems.size() > 1)
                            common_FilterTag.FilterText = "多个" + filterCommon.FilterTypeName + ":" + filterCommon.FilterItems.get(0).Name + "...";
                        break;
                }
                common_FilterTag.FilterType = filterCommon.FilterType;
                // An item with a null or empty Name leaves the text empty, so no tag is added.
                if (!TextUtils.isEmpty(common_FilterTag.FilterText))
                    mFilterTagDatas.add(common_FilterTag);
            }
        }
        return mFilterTagDatas;
    }
}
