/*
 * Header of the city picker: it inflates its layout into itself, binds its child views, and shows
 * the located address, the currently selected city, a search-history grid and a hot-city grid
 * supplied by the presenter. Each city tap (located address, selected city, history item or hot
 * city) saves that city to search history through the presenter and then hands it to the hosting
 * activity with backWithData. The relocate button checks location permissions, requests them if
 * missing, and then starts a one-shot location request. That request's result sets the presenter's
 * located-success flag and, on success, calls getCityInfo. The presenter and sale channel are read
 * once at construction, so the activity must already hold its presenter.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.List;

/**
 * Only constructors taking a CitySwitchActivity exist, so the lint check for the standard view
 * constructors is suppressed and this view is built in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class CitySwitchHeaderView extends FrameLayout implements ElongPermissions.PermissionCallbacks {

    private static final String TAG = "CitySwitchHeaderView";

    /**
     * Passed to requestPermissions; neither permission callback reads the request code back.
     */
    private static final int RC_LOCATION_PERM = 123;
    /**
     * hasPermissions is checked against both entries together, so both must be granted to locate
     * without asking.
     */
    private static final String[] LOCATION_AND_CONTACTS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @BindView(R.id.tv_location_address)
    public TextView tvLocationAddress;
    @BindView(R.id.tv_selected_city)
    public TextView tvSelectedCity;
    @BindView(R.id.gv_search_history)
    public NoScrollGridView gvSearchHistory;
    @BindView(R.id.tv_label_search_history)
    public TextView tvLabelSearchHistory;

    /**
     * Divider shown and hidden together with the search-history grid and its label.
     */
    @BindView(R.id.v_line_3)
    public View vLine;

    @BindView(R.id.gv_hot_city)
    public NoScrollGridView gvHotCity;
    @BindView(R.id.pb_relocation)
    public ProgressBar pbRelocation;

    private CitySwitchPresenter mPresenter;

    private CitySwitchActivity mContext;

    /**
     * The value "1" selects the image layout for hot cities and turns on image loading in their
     * cells.
     */
    private String mSaleChannel;

    public CitySwitchHeaderView(CitySwitchActivity context) {
        this(context, null);
    }

    public CitySwitchHeaderView(CitySwitchActivity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The presenter and channel are fetched before inflating, and ButterKnife.bind must come after
     * inflate because the bound views exist only once the layout is attached.
     */
    private void init(CitySwitchActivity context) {
        this.mContext = context;
        mPresenter = context.getPresenter();
        mSaleChannel = context.getPresenter().getSaleChannel();
        inflate(context, com.velralio.android.specialhouse.customer.R.layout.city_switch_header, this);
        ButterKnife.bind(this);
    }

    /**
     * 渲染定位信息
     */
    public void renderLocationAddress(String address) {
        tvLocationAddress.setText(address);
    }

    /**
     * 渲染当前选中信息
     */
    public void renderCurrSelectedCity(CachedCity city) {
        // Falls back to Name when DestinationName is null or empty, e.g. DestinationName "" and
        // Name "X" shows "X".
        String s = TextUtils.isEmpty(city.DestinationName) ? city.Name : city.DestinationName;
        tvSelectedCity.setText(s);
    }

    /**
     * Created lazily on the first non-empty history render and reused after that.
     */
    PowerAdapter<CachedCity> mSearchHistoryAdapter;

    /**
     * 渲染搜索历史记录列表
     */
    public void renderSearchHistory(List<CachedCity> list) {
        // The grid, its label and the divider are hidden as a group; an existing adapter keeps its
        // old items while hidden.
        if (YouFangUtils.isEmpty(list)){
            gvSearchHistory.setVisibility(View.GONE);
            tvLabelSearchHistory.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            gvSearchHistory.setVisibility(View.VISIBLE);
            tvLabelSearchHistory.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);

            // The first non-empty list creates and attaches the adapter; later lists go through
            // replaceAll, so the grid keeps the same adapter.
            if (YouFangUtils.isNull(mSearchHistoryAdapter)) {
                mSearchHistoryAdapter = getSearchHistoryAdapter(list);
                gvSearchHistory.setAdapter(mSearchHistoryAdapter);
            } else {
                mSearchHistoryAdapter.replaceAll(list);
            }
        }
    }

    @NonNull
    private PowerAdapter<CachedCity> getSearchHistoryAdapter(List<CachedCity> list) {
        return new PowerAdapter<CachedCity>(mContext, com.velralio.android.specialhouse.customer.R.layout.city_switch_item_search_history, list) {
            @Override
            protected void convert(BaseViewHolder holder, final CachedCity item) {
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_history, item.getRealName());
                // A listener is set on each convert call and captures that cell's item, so a
                // recycled cell always reports its current city.
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.tv_history, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSearchHistoryItemClick(item);
                    }
                });
            }
        };
    }

    /**
     * 渲染热点城市列表
     */
    public void renderHotCity(final List<CityItem> list) {
        // A new adapter is built on every call, unlike the reused search-history adapter.
        PowerAdapter<CityItem> adapter = new PowerAdapter<CityItem>(mContext, getItemStyle(), list) {
            @Override
            protected void convert(final BaseViewHolder holder, final CityItem item) {
                // ItemName is preferred for the label; CityName is used when ItemName is null or
                // empty.
                if (!TextUtils.isEmpty(item.ItemName)) {
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_hot_city_name, item.ItemName);
                } else {
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_hot_city_name, item.CityName);
                }

                //公寓的热点城市只有文字，没有图片
                if ("1".equals(mSaleChannel)) {
                    holder.setImageUrl(com.velralio.android.specialhouse.customer.R.id.iv_hot_city, item.ImgUrl,
                            com.velralio.android.specialhouse.customer.R.drawable.bg_loading_default);
                }

                // The click target is iv_hot_city, not the name text.
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.iv_hot_city, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CachedCity city = new CachedCity(item.CityId, item.CityName);

                        // Destination fields are copied only when both ItemId and ItemName are
                        // non-empty; otherwise the result stays a plain city with just id and
                        // name.
                        if (!TextUtils.isEmpty(item.ItemId) && !TextUtils.isEmpty(item.ItemName)) {
                            city.DestinationId = item.ItemId;
                            city.DestinationType = item.ItemType;
                            city.DestinationName = item.ItemName;
                        }

                        // 埋点
                        onHotCityItemClick(holder.getPosition(), city);
                    }
                });
            }
        };
        gvHotCity.setAdapter(adapter);
    }

    @OnClick(R.id.tv_location_address)
    public void onClickLocationAddressCity() {
        //Show 当前定位信息
        CachedCity city = mPresenter.getCurrLocatedCityFromServer();
        // The tap is ignored unless all three hold: the presenter has a located city, the last
        // location attempt succeeded, and the located city's house count is above zero. So taps
        // while locating or after a failure do nothing.
        if (YouFangUtils.isNotNull(city)
                && mPresenter.isLocatedSuccess()
                && CustomerUtils.getLocatedCityHouseNum(mContext) > 0){
            mPresenter.saveSearchHistory(city);
            mContext.backWithData(city);
        }
    }

    @OnClick(R.id.tv_selected_city)
    public void onClickCurrSelectedCity() {
        EventReportTools.sendPageSpotEvent("youfangcityPickingPage", "nowcity"); // 埋点
        mPresenter.saveSearchHistory(mPresenter.getCurrSelectedCity());
        mContext.backWithData(mPresenter.getCurrSelectedCity());
    }

    @OnClick(R.id.tv_relocation)
    public void onRelocation() {
        EventReportTools.sendPageSpotEvent("youfangcityPickingPage", "reposition"); // 埋点
        // With both permissions granted, location starts at once; otherwise the result of the
        // permission request arrives in onPermissionsGranted or onPermissionsDenied.
        if (ElongPermissions.hasPermissions(mContext, LOCATION_AND_CONTACTS)) {
            refreshLocationImpl();
        } else {
            ElongPermissions.requestPermissions(mContext, getResources().getString(com.velralio.android.specialhouse.customer.R.string.rationale_permission_request_location),
                    RC_LOCATION_PERM, LOCATION_AND_CONTACTS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant starts locating; requestCode and the granted list are not checked.
        refreshLocationImpl();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when some permission was permanently denied; a plain
        // denial does nothing further.
        if (ElongPermissions.somePermissionPermanentlyDenied(mContext, perms)) {
            new AppSettingsDialog.Builder(mContext)
                    .setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                    .setTitle("应用需要授权")
                    .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setNegativeButton(android.R.string.cancel)
                    .setPositiveButton(android.R.string.ok)
                    .build()
                    .show();
        }
    }

    /**
     * The progress bar and "locating" text are shown before the request, and the listener below
     * resets both when a result arrives.
     */
    private void refreshLocationImpl() {
        pbRelocation.setVisibility(VISIBLE);
        renderLocationAddress(mContext.getString(com.velralio.android.specialhouse.customer.R.string.city_switch_is_locating));
        BDLocationManager.getInstance().requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int errorType = location.getLocType();
                MsLog.d(TAG, "location-errorType:" + errorType + ";desc:" + location.getLocTypeDescription());
                // Only 161 sets the located flag to true, renders the address and asks for city
                // info. 63 also shows a network error, and 167 runs the permission-denied path.
                // Every other code, like 63 and 167, marks the location as failed and shows the
                // failure text.
                switch (errorType) {
                    case 63:
                        //检查无网络状态，为提示用户检查
                        mContext.showNetworkError();
                        mPresenter.setLocatedSuccess(false);
                        renderLocationAddress(mContext.getString(com.velralio.android.specialhouse.customer.R.string.city_switch_location_failed));
                        break;

                    case 167:
                        onPermissionsDenied(0, null);
                        mPresenter.setLocatedSuccess(false);
                        renderLocationAddress(mContext.getString(com.velralio.android.specialhouse.customer.R.string.city_switch_location_failed));
                        break;

                    case 161:
                        mPresenter.setLocatedSuccess(true);
                        // The "中国" substring is removed from the address string before display.
                        renderLocationAddress(location.getAddrStr().replace("中国", ""));
                        // City info is fetched only after a successful location, so the presenter
                        // sees the success flag already set.
                        mPresenter.getCityInfo();
                        break;

                    default:
                        mPresenter.setLocatedSuccess(false);
                        renderLocationAddress(mContext.getString(com.velralio.android.specialhouse.customer.R.string.city_switch_location_failed));
                        break;
                }
                // Runs after every branch, so the progress bar always hides and the listener
                // unregisters itself after handling one result.
                pbRelocation.setVisibility(GONE);
                BDLocationManager.getInstance().stopLocationService(this);
            }
        });
    }

    private void onSearchHistoryItemClick(CachedCity city) {
        EventReportTools.sendPageSpotEvent("youfangcityPickingPage", "searchhistory"); // 埋点
        mPresenter.saveSearchHistory(city);
        mContext.backWithData(city);
    }

    /**
     * Builds the payload {"etinf":{"click":[{"r":position,"i":name}]}} and records it before
     * saving and returning the city; e.g. position 2 with name "X" gives r "2", i "X".
     */
    private void onHotCityItemClick(final int position, CachedCity city) {
        //埋点
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("r", position + "");
        jo.put("i", city.Name);
        ja.add(jo);
        InfoEvent event = new InfoEvent();
        JSONObject info = new JSONObject();
        info.put("click", ja);
        event.put("etinf", info);
        EventReportTools.recordClickAndInfoEvent("youfangcityPickingPage", "hotcity", event);
        mPresenter.saveSearchHistory(city);
        mContext.backWithData(city);
    }

    /**
     * Channel "1" gives item_grid_hot_city, and any other value, null included, gives
     * item_apartment_grid_hot_city. convert addresses tv_hot_city_name and iv_hot_city in
     * whichever layout is chosen.
     */
    public int getItemStyle() {
        return "1".equals(mSaleChannel)
                ? com.velralio.android.specialhouse.customer.R.layout.item_grid_hot_city
                : com.velralio.android.specialhouse.customer.R.layout.item_apartment_grid_hot_city;
    }

}
