/*
 * Feeds a RecyclerView from a flat list of SearchEmptyBaseData whose type field is both the view
 * type and the subclass to cast to. Types 1–2 must be SearchCityData, 3–4 SearchAreaData, 6
 * SearchHouseData and 7 SearchMoreData. onCreateViewHolder builds views in code (tag clouds, house
 * item views or plain text), and onBindViewHolder fills them and installs click handlers that
 * forward to the listener from setOnClickListener. replaceAll swaps the whole list and redraws.
 * The listener may be null or set late, since each handler reads it only when tapped.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.ui.TagCloudView;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BusinessItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchAreaData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchCityData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchEmptyBaseData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchHouseData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchMoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "no search result" view, by SearchEmptyBaseData.type: 0 header, 1 and 2 recommended
 * cities, 3 and 4 recommended business areas, 5 section title, 6 house, 7 "more". Taps on a city,
 * an area, a house or "more" go to the OnSearchEmptyClickListener.
 */
public class SearchEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CITY = 1;
    private static final int TYPE_CITY_LIST = 2;
    private static final int TYPE_AREA = 3;
    private static final int TYPE_AREA_LIST = 4;
    private static final int TYPE_TITLE = 5;
    private static final int TYPE_HOUSE = 6;
    private static final int TYPE_MORE = 7;

    public interface OnSearchEmptyClickListener {
        void clickHouse(House item);

        void clickCity(City city);

        void clickArea(BusinessItem area);
    }

    private final Context mContext;
    /**
     * The adapter keeps its own list, so later changes to the list passed to replaceAll are not
     * seen.
     */
    private final List<SearchEmptyBaseData> mData = new ArrayList<>();
    private OnSearchEmptyClickListener mListener;

    public SearchEmptyAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnSearchEmptyClickListener listener) {
        mListener = listener;
    }

    public void replaceAll(List<SearchEmptyBaseData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned unchanged. A type outside 0–7 falls to the plain text row in
        // both onCreateViewHolder and onBindViewHolder.
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 1 and 2, and types 3 and 4, get identical tag-cloud views here.
        switch (viewType) {
            case TYPE_CITY:
            case TYPE_CITY_LIST:
            case TYPE_AREA:
            case TYPE_AREA_LIST:
                view = new TagCloudView(mContext);
                int padding = dp(15);
                view.setPadding(padding, dp(10), padding, dp(10));
                break;
            case TYPE_HOUSE:
                view = new CommonHouseItemView(mContext);
                break;
            default:
                TextView tv = new TextView(mContext);
                tv.setPadding(dp(15), dp(12), dp(15), dp(12));
                // For text rows, the more row is drawn in #FFB422 and the header and titles in
                // #333333; only the header uses 16sp, the others 14sp.
                tv.setTextColor(Color.parseColor(viewType == TYPE_MORE ? "#FFB422" : "#333333"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADER ? 16 : 14);
                view = tv;
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous ViewHolder is enough, because binding reads holder.itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchEmptyBaseData item = mData.get(position);
        View view = holder.itemView;
        // Listeners are cleared first because a recycled view keeps the handler of the row it
        // showed before; header and title rows then stay unclickable.
        view.setOnClickListener(null);
        switch (item.type) {
            case TYPE_CITY:
            case TYPE_CITY_LIST:
                // The cast follows the type, so an item of type 1 or 2 that is not a
                // SearchCityData throws ClassCastException here.
                bindCities((TagCloudView) view, ((SearchCityData) item).cityArrayList);
                break;
            case TYPE_AREA:
            case TYPE_AREA_LIST:
                bindAreas((TagCloudView) view, ((SearchAreaData) item).areaArrayList);
                break;
            case TYPE_HOUSE:
                final House house = ((SearchHouseData) item).houseItem;
                CommonHouseItemView houseView = (CommonHouseItemView) view;
                houseView.setShowCity(((SearchHouseData) item).isShowCity);
                // The view model is built once per House and cached on it, so rebinding the same
                // house reuses it.
                if (house.houseViewModel == null) {
                    house.houseViewModel = new HouseViewModel(house);
                }
                houseView.setData(house.houseViewModel);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The house is captured at bind time; rebinding the recycled view
                            // replaces this handler.
                            mListener.clickHouse(house);
                        }
                    }
                });
                break;
            case TYPE_MORE:
                final SearchMoreData more = (SearchMoreData) item;
                ((TextView) view).setText("查看更多");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener == null) {
                            return;
                        }
                        // searchCity wins when both are set; with neither set, the tap does
                        // nothing.
                        if (more.searchCity != null) {
                            mListener.clickCity(more.searchCity);
                        } else if (more.businessItem != null) {
                            mListener.clickArea(more.businessItem);
                        }
                    }
                });
                break;
            default:
                ((TextView) view).setText(item.title);
                break;
        }
    }

    /**
     * Tag positions match list positions, so a tap on tag 2 passes cities.get(2) to clickCity.
     * With null cities the cloud gets an empty name list.
     */
    private void bindCities(TagCloudView view, final List<City> cities) {
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (City city : cities) {
                names.add(city.Name);
            }
        }
        view.setTags(names);
        view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (mListener != null) {
                    mListener.clickCity(cities.get(position));
                }
            }
        });
    }

    /**
     * Same scheme as bindCities for business areas: names come from BusinessItem.Name, and a tap
     * on tag i sends areas.get(i) to clickArea.
     */
    private void bindAreas(TagCloudView view, final List<BusinessItem> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (BusinessItem area : areas) {
                names.add(area.Name);
            }
        }
        view.setTags(names);
        view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (mListener != null) {
                    mListener.clickArea(areas.get(position));
                }
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel. At density 2.0, dp(15) =
     * (int)(30 + 0.5) = 30; at density 1.5, dp(15) = (int)(22.5 + 0.5) = 23.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
