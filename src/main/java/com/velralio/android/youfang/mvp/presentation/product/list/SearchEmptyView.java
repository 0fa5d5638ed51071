/*
 * Builds the content shown when a product search returns nothing: a header naming the searched
 * place, then optional recommendation, title, house and "more" rows chosen by
 * RecommendSearchResult.RecommendType. setData flattens the result into one ordered list of
 * SearchEmptyBaseData items, each tagged with an integer type code, and replaces the adapter's
 * contents with it. Each covert* helper appends a recommendation section and then calls
 * addCurrentCity, which appends houses from the searched city. Type code 5 marks every section
 * title and 6 every house row, so the adapter must map these codes to row layouts.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.RecommendSearchResult;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.list.adapter.SearchEmptyAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchAreaData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchCityData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchEmptyBaseData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchHouseData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchMoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 搜索无结果view
 *
 */
public class SearchEmptyView extends LinearLayout {

    /**
     * Assigned by ButterKnife.bind in the constructor and null until that call.
     */
    @BindView(R.id.rv_search_empty_container)
    RecyclerView rvEmptyView;

    /**
     * Created once in initRecyclerView, so setClickListener may be called at any time after
     * construction.
     */
    private SearchEmptyAdapter mAdapter;

    private Context mContext;

    public SearchEmptyView(Context context) {
        this(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating into this view must come before ButterKnife.bind, or the RecyclerView with
        // rv_search_empty_container would not yet exist to be found.
        LayoutInflater.from(context).inflate(R.layout.view_product_list_search_empty, this);
        ButterKnife.bind(this);
        // Must run after binding because it dereferences rvEmptyView.
        initRecyclerView();
    }

    private void initRecyclerView() {

        mAdapter = new SearchEmptyAdapter(mContext);
        // Lets RecyclerView skip re-measuring itself when replaceAll changes the items.
        rvEmptyView.setHasFixedSize(true);
        rvEmptyView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvEmptyView.setAdapter(mAdapter);
    }

    /**
     * searchCity must not be null; its DestinationName is used when non-empty, otherwise its Name,
     * both in the header and in addCurrentCity's title. A null data, or a RecommendType outside
     * one to five, leaves the header as the only row.
     */
    public void setData(RecommendSearchResult data, City searchCity) {
        List<SearchEmptyBaseData> viewDatas = new ArrayList<>();

        SearchEmptyBaseData headerItem = new SearchEmptyBaseData(0,
                mContext.getString(R.string.list_search_no_result, TextUtils.isEmpty(searchCity.DestinationName) ? searchCity.Name : searchCity.DestinationName));
        viewDatas.add(headerItem);

        if (data != null) {
            switch (data.RecommendType) {
                case 1:
                    covertCity(viewDatas, data, searchCity);
                    break;
                case 2:
                    covertCityList(viewDatas, data, searchCity);
                    break;
                case 3:
                    covertBussiness(viewDatas, data, searchCity);
                    break;
                case 4:
                    covertBussinessList(viewDatas, data, searchCity);
                    break;
                // This branch lists every matched house with isShowCity set to true and adds no
                // title and no current-city section.
                case 5:
                    if (YouFangUtils.isNotEmpty(data.MatchedSearchHouseItems)) {
                        addHouseList(viewDatas, data.MatchedSearchHouseItems, true);
                    }
                    break;
                default:
                    break;
            }
        }
        mAdapter.replaceAll(viewDatas);
        // Returns to the header, since the view may be refilled while scrolled down.
        rvEmptyView.scrollToPosition(0);
    }

    /**
     * Adds the recommended-city row, then up to five matched houses under a title naming the first
     * recommended city, then a more row, then current-city houses. The matched-house rows are only
     * reached when RecommendCityItems passed isNotEmpty, which guards the get(0) calls.
     */
    private void covertCity(List<SearchEmptyBaseData> viewDatas, RecommendSearchResult data, City searchCity) {
        if (YouFangUtils.isNotEmpty(data.RecommendCityItems)) {
            SearchCityData cityData = new SearchCityData(1,  "");
            cityData.cityArrayList = data.RecommendCityItems;
            viewDatas.add(cityData);

            if (YouFangUtils.isNotEmpty(data.MatchedSearchHouseItems)) {
                String str = mContext.getString(R.string.list_search_suggest, data.RecommendCityItems.get(0).Name);
                SearchEmptyBaseData title = new SearchEmptyBaseData(5, str);
                viewDatas.add(title);

                // Writes the shortened list back into data, so the caller's RecommendSearchResult
                // holds at most five matched houses afterwards; subList returns a view of the
                // first five.
                if (data.MatchedSearchHouseItems != null && data.MatchedSearchHouseItems.size() > 5) {
                    data.MatchedSearchHouseItems = data.MatchedSearchHouseItems.subList(0, 5);
                }
                addHouseList(viewDatas, data.MatchedSearchHouseItems, false);
                // After truncation the size is at most five, so this holds only when the original
                // list had five or more: eight houses give five rows plus a more row, three houses
                // give three rows and none.
                if (data.MatchedSearchHouseItems != null && data.MatchedSearchHouseItems.size() >= 5){
                    SearchMoreData more = new SearchMoreData(7, "");
                    more.searchCity = data.RecommendCityItems.get(0);
                    // The more row carries either a city or a business item; this branch sets the
                    // city and clears the business item.
                    more.businessItem = null;
                    viewDatas.add(more);
                }
            }
        }
        addCurrentCity(viewDatas, data.CurrentCityHouseItems, searchCity);
    }

    /**
     * Unlike covertCity, adds the city list row without checking RecommendCityItems, and adds no
     * matched-house rows.
     */
    private void covertCityList(List<SearchEmptyBaseData> viewDatas, RecommendSearchResult data, City searchCity) {
        SearchCityData cityListData = new SearchCityData(2, "");
        cityListData.cityArrayList = data.RecommendCityItems;
        viewDatas.add(cityListData);
        addCurrentCity(viewDatas, data.CurrentCityHouseItems, searchCity);
    }

    /**
     * Same sequence as covertCity but driven by RecommendBusinessItems; the title names the first
     * business item's CityName, and the more row carries that business item instead of a city.
     */
    private void covertBussiness(List<SearchEmptyBaseData> viewDatas, RecommendSearchResult data, City searchCity) {
        if (YouFangUtils.isNotEmpty(data.RecommendBusinessItems)) {
            SearchAreaData areaData = new SearchAreaData(3, "");
            areaData.areaArrayList = data.RecommendBusinessItems;
            viewDatas.add(areaData);

            if (YouFangUtils.isNotEmpty(data.MatchedSearchHouseItems)) {
                String str = mContext.getString(R.string.list_search_suggest, data.RecommendBusinessItems.get(0).CityName);
                SearchEmptyBaseData title = new SearchEmptyBaseData(5, str);
                viewDatas.add(title);

                if (data.MatchedSearchHouseItems != null && data.MatchedSearchHouseItems.size() > 5) {
                    data.MatchedSearchHouseItems = data.MatchedSearchHouseItems.subList(0, 5);
                }
                addHouseList(viewDatas, data.MatchedSearchHouseItems, false);
                if (data.MatchedSearchHouseItems != null && data.MatchedSearchHouseItems.size() >= 5){
                    SearchMoreData more = new SearchMoreData(7, "");
                    more.searchCity = null;
                    more.businessItem = data.RecommendBusinessItems.get(0);
                    viewDatas.add(more);
                }
            }
        }
        addCurrentCity(viewDatas, data.CurrentCityHouseItems, searchCity);
    }

    /**
     * Adds the business list row unchecked, followed only by current-city houses.
     */
    private void covertBussinessList(List<SearchEmptyBaseData> viewDatas, RecommendSearchResult data, City searchCity) {
        SearchAreaData areaListData = new SearchAreaData(4, "");
        areaListData.areaArrayList = data.RecommendBusinessItems;
        viewDatas.add(areaListData);
        addCurrentCity(viewDatas, data.CurrentCityHouseItems, searchCity);
    }

    /**
     * Appends one type-6 row per house in list order; each caller only passes a list that has
     * passed isNotEmpty.
     */
    private void addHouseList(List<SearchEmptyBaseData> viewDatas, List<House> mHouseItems, boolean isShowCity) {
        for (House item : mHouseItems) {
            SearchHouseData houseData = new SearchHouseData(6, "");
            houseData.houseItem = item;
            houseData.isShowCity = isShowCity;
            viewDatas.add(houseData);
        }
    }

    /**
     * Adds nothing unless isNotEmpty accepts the list; otherwise a title naming the searched
     * place, then its houses with isShowCity false.
     */
    private void addCurrentCity(List<SearchEmptyBaseData> viewDatas, List<House> currentCityHouseItems, City searchCity) {
        if (YouFangUtils.isNotEmpty(currentCityHouseItems)) {
            String s = TextUtils.isEmpty(searchCity.DestinationName) ? searchCity.Name : searchCity.DestinationName;
            String str = mContext.getString(R.string.list_search_suggest, s);
            SearchEmptyBaseData title = new SearchEmptyBaseData(5, str);
            viewDatas.add(title);
            addHouseList(viewDatas, currentCityHouseItems, false);
        }
    }

    public void setClickListener(SearchEmptyAdapter.OnSearchEmptyClickListener listener) {
        mAdapter.setOnClickListener(listener);
    }

}
