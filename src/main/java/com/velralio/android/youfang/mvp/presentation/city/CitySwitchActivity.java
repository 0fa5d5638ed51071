/*
 * City picking screen with a header, an indexed city list, a side letter bar with a floating
 * section label, and a keyword search that has its own result list. onCreate builds the header and
 * adapter, attaches the scroll listener and then asks the presenter to initData; the presenter
 * answers through the render methods, which fill the header, list, sidebar and search results.
 * Text in the search box swaps the city content area for the search result views, and the back key
 * swaps them back. Picking from either list saves the choice to history through the presenter and
 * returns it as a CachedCity under the "keySelectedCity" extra with RESULT_OK.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.List;

/**
 * 城市切换页面
 */
public class CitySwitchActivity extends BaseMvpActivity<CitySwitchPresenter> implements ICitySwitchView
{
    /**
     * Page key sent with every analytics event from this screen.
     */
    public static final String PAGE_NAME = "youfangcityPickingPage";
    /**
     * View type ids returned by the multi-type adapter, one for city rows and one for letter
     * separator rows.
     */
    private static final int CITY_LIST_NAME = 1;
    private static final int CITY_LIST_SEPARATOR_LETTER = 2;
    @BindView(R.id.olv_city) ObservableListView olvCity;

    @BindView(R.id.cet_search_city) public ClearableEditText cetSearchCity;
    @BindView(R.id.tv_city_separator_float) public TextView tvSeparatorFloat;
    @BindView(R.id.sb_letter) public SideBar sbLetter;
    @BindView(R.id.tv_overlaps) public TextView tvOverlaps;
    @BindView(R.id.olv_search_result) public ObservableListView olvSearchResult;
    @BindView(R.id.tv_search_no_result) public TextView tvNoResult;
    @BindView(R.id.fl_city_switch) public FrameLayout flCitySwitch;//城市切换内容区

    /**
     * Built before initAdapter, which adds it to the list, and also receives permission results.
     */
    private CitySwitchHeaderView mHeaderView;
    /**
     * Created once in initAdapter; renderCityList later replaces its data.
     */
    private CityListAdapter mCityListAdapter;
    /**
     * Created lazily on the first non-empty search result and reused after that.
     */
    private PowerAdapter<SearchCityResp.SearchCityRespItem> mSearchResultAdapter;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city_switch);
        ButterKnife.bind(this);

        // Order matters: initAdapter needs the header view, and initData comes last so the render
        // callbacks find the views and adapter ready.
        initHeaderView();
        initAdapter();
        initListener();
        getPresenter().initData();
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Sent on every resume, not only on first creation.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }
    /**
     * 列表框滑动监听事件<br/>
     * 目的为列表顶部悬浮效果
     */
    private void initListener(){

        // Keeps tvSeparatorFloat showing the section letter for the top of the list while
        // scrolling.
        olvCity.addScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // A finger drag clears the sidebar touch flag, which lets the float update again,
                // since the check below skips updates while the sidebar is touched.
                if(dragging){
                    sbLetter.setBeingTouch(false);
                }
                int firstVisibleItem = olvCity.getFirstVisiblePosition();

                if(!YouFangUtils.isEmpty(mCityListAdapter)) {
                    // Position 0 is the header view, so the float stays hidden while the header is
                    // at the top or the sidebar is being touched.
                    if(firstVisibleItem > 0 && !sbLetter.isBeingTouch()) {
                        tvSeparatorFloat.setVisibility(View.VISIBLE);
                        if (olvCity.getScrollState() == ScrollState.DOWN) {//向下滑
                            // Example: adapter items [A-sep, Anshan, B-sep, Beijing] and
                            // firstVisibleItem 2 give B-sep, a separator, so the float shows "A",
                            // the nearest separator before it.
                            CityItem onStopPositionItem = mCityListAdapter
                                    .getItem(firstVisibleItem);
                            if (onStopPositionItem.isSeparator()) {
                                tvSeparatorFloat
                                        .setText(getSeparatorOnSlideDown(firstVisibleItem));
                            }
                        } else if (olvCity.getScrollState() == ScrollState.UP) {
                            // The index is shifted by one for the header row; firstVisibleItem > 0
                            // keeps it at 0 or above. With the same items and firstVisibleItem 3,
                            // getItem(2) is B-sep and the float shows "B".
                            CityItem canloadmoreItem = mCityListAdapter
                                    .getItem(firstVisibleItem - 1);
                            if (canloadmoreItem.isSeparator()) {
                                tvSeparatorFloat.setText(canloadmoreItem
                                        .getSeparatorName());
                            }
                        }
                    }else {
                        tvSeparatorFloat.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void onDownMotionEvent() {}

            @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {}
        });
    }
    /**
     * Description向下滑动时顶部悬浮效果时触发
     *
     * @param firstItemPosition 隐藏项最后位置
     */
    private String getSeparatorOnSlideDown(int firstItemPosition){

        // Scans backward from the item before firstItemPosition. It returns "" when no separator
        // is found, for example when firstItemPosition is 0 and the loop never runs.
        for (int i = firstItemPosition - 1; i >= 0; i--) {
            CityItem firstVisibleItem = mCityListAdapter.getItem(i);
            if (firstVisibleItem.isSeparator()){
                return firstVisibleItem.getSeparatorName();
            }
        }
        return "";
    }

    private void initHeaderView(){

        // The header holds the current location, selected city, history and hot cities.
        mHeaderView = new CitySwitchHeaderView(this);
    }
    private void initAdapter(){

        mCityListAdapter = getCityListAdapter();

        // The header occupies list position 0, so adapter rows start at position 1;
        // getPositionForSection and the scroll listener both rely on this offset.
        olvCity.addHeaderView(mHeaderView);
        olvCity.setAdapter(mCityListAdapter);
    }
    /**
     * 城市列表的数据适配器
     */
    private CityListAdapter getCityListAdapter(){

        // Starts with the presenter's current list; renderCityList replaces it later.
        return new CityListAdapter(this,
                getPresenter().getCityList(), getMultiItemType()) {

            @Override
            public int getPositionForSection(String letter)
            {
                // Every letter lookup sends a fast navigation event.
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "rightfastnavigation");
                // The "current" and "hot" entries live in the header, so they map to position 0.
                if ("当前".equals(letter) || "热门".equals(letter) ) {
                    return 0;
                } else {
                    // Linear scan for the separator named by the letter; +1 skips the header. A
                    // "B" separator at adapter index 2 gives list position 3. The result is -1
                    // when no separator matches.
                    for (int i = 0; i < getCount(); i++) {
                        if (getItem(i).isSeparator()) {
                            if (letter.equals(getItem(i).getSeparatorName())){
                                return i + 1;
                            }
                        }
                    }
                }
                return -1;
            }

            @Override protected void convert(BaseViewHolder holder, final CityItem item) {

                // The layout id tells the row kind and matches getLayoutId below.
                if (holder.mItemLayoutId == R.layout.item_city_switch_name){
                    if (!TextUtils.isEmpty(item.ItemName)){
                        StringBuilder cityName = new StringBuilder(item.ItemName);
                        // With ItemName "X", CityName "Y" and ItemType 1 the row shows "X，Y"; with
                        // ItemType 0 it shows only "X". An empty ItemName falls back to CityName.
                        if( item.ItemType!=0 && !TextUtils.isEmpty(item.CityName)) {
                            cityName.append("，").append(item.CityName);
                        }
                        holder.setText(R.id.tv_city_name, cityName.toString());
                    }else {
                        holder.setText(R.id.tv_city_name, item.CityName);
                    }
                }else{
                    holder.setText(R.id.tv_city_separator, item.getSeparatorName());
                }

                // The listener is set on every bind so that a recycled row captures its current
                // item.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Clicks act only on non-separator items whose holder position is above 0.
                        if(holder.getPosition() > 0 && !item.isSeparator()) {
                            CachedCity city = new CachedCity(item.CityId, item.CityName);
                            // Destination fields are copied only when both ItemId and ItemName are
                            // non-empty; otherwise only the city is returned.
                            if (!TextUtils.isEmpty(item.ItemId)
                                    && !TextUtils.isEmpty(item.ItemName)) {

                                city.DestinationId = item.ItemId;
                                city.DestinationType = item.ItemType;
                                city.DestinationName = item.ItemName;
                            }
                            onCityListItemClick(city);
                        }
                    }
                });
            }
        };
    }
    /**
     * descrpition: 关键字搜索结果显示列表Adapter
     */
    private PowerAdapter<SearchCityResp.SearchCityRespItem> getSearchResultAdapter(
            List<SearchCityResp.SearchCityRespItem> data) {

        return new PowerAdapter<SearchCityResp.SearchCityRespItem>(this,
                R.layout.item_city_switch_search_result_list, data) {
            @Override protected void convert(BaseViewHolder holder,
                    final SearchCityResp.SearchCityRespItem item) {

                if (!YouFangUtils.isNull(item) && !TextUtils.isEmpty(item.composedName)) {
                    // Splits on an ASCII comma: the first part is the city text and the second the
                    // province text, and any further parts are ignored. A string made only of
                    // commas splits into zero parts, which the length check skips.
                    String[] cityInfo = item.composedName.split(",");
                    if (cityInfo.length >= 1) {
                        // The current box text, trimmed, is read at bind time and passed to the
                        // presenter so the matching part is highlighted.
                        String searchKey = cetSearchCity.getText().toString().trim();
                        holder.setText(R.id.tv_city,
                                getPresenter().getSpannableResult(searchKey, cityInfo[0]));
                        if (cityInfo.length == 1) {
                            holder.setVisible(R.id.tv_province, View.GONE);
                        } else {
                            holder.setVisible(R.id.tv_province, View.VISIBLE);
                            holder.setText(R.id.tv_province,
                                    getPresenter().getSpannableResult(searchKey, cityInfo[1]));
                        }
                        // Destinations use destinationType and other results use regionType; 1
                        // picks the area label and icon, 2 the business ones, and any other value
                        // the city ones.
                        int dataType = item.isDestination ? item.destinationType
                                : item.regionType;
                        switch (dataType) {
                            case 1:
                                holder.setText(R.id.tv_type, getString(R.string.city_switch_label_area));
                                holder.setImageResource(R.id.iv_type,
                                        R.drawable.icon_search_area);
                                break;
                            case 2:
                                holder.setText(R.id.tv_type,
                                        getString(R.string.city_switch_label_business));
                                holder.setImageResource(R.id.iv_type,
                                        R.drawable.icon_search_business);
                                break;
                            default:
                                holder.setText(R.id.tv_type, getString(R.string.city_switch_label_city));
                                holder.setImageResource(R.id.iv_type,
                                        R.drawable.icon_search_city);
                                break;
                        }
                        holder.getView().setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {

                                // The parent id and name become the city, and the destination
                                // fields are always copied.
                                CachedCity searchCity = new CachedCity(item.parentId,
                                        item.parentNameCn);
                                searchCity.DestinationName = item.destinationName;//结果目的地
                                searchCity.DestinationId = item.destinationId;
                                searchCity.DestinationType = item.destinationType;
                                // Non-destination results also carry a LocationFilter; for
                                // example, regionType 2 becomes ItemId "2".
                                if (!item.isDestination) {//结果范围
                                    AreaItem areaItem = new AreaItem();
                                    areaItem.Name = item.regionNameCn;
                                    areaItem.Value = item.regionId;
                                    areaItem.ItemId = item.regionType + "";
                                    searchCity.LocationFilter = areaItem;
                                }

                                onSearchResultItemClick(searchCity);
                            }
                        });
                    }

                }
            }
        };
    }
    /**
     * 城市列表点击事件
     *
     * @param city 已选中城市
     */
    public void onCityListItemClick(CachedCity city) {
        // Reports the click, saves the city to history, then closes with the result.
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "citylist");
        getPresenter().saveSearchHistory(city);
        backWithData(city);
    }

    /**
     * Both the view type and the layout are keyed on isSeparator, and convert relies on the same
     * split through the layout id.
     */
    private MultiItemType<CityItem> getMultiItemType(){

        return new MultiItemType<CityItem>() {
            @Override public int getViewTypeCount() {
                return 2;
            }

            @Override public int getItemViewType(int position, CityItem t) {
                return !t.isSeparator() ? CITY_LIST_NAME : CITY_LIST_SEPARATOR_LETTER;
            }

            @Override public int getLayoutId(int position, CityItem t) {
                return !t.isSeparator() ? R.layout.item_city_switch_name
                        : R.layout.item_city_switch_seciton_letter;
            }
        };
    }

    @Override protected CitySwitchPresenter createPresenter() {

        // Builds the chain store factory → repository → interactor → presenter, getting the
        // repository from CityRepositoryImp.getInstance.
        CityStoreFactory storeFactory = new CityStoreFactory(this);
        CityRepository cityRepository = CityRepositoryImp.getInstance(this, storeFactory);
        CityInteractor cityInteractor = new CityInteractor(cityRepository);
        return new CitySwitchPresenter(cityInteractor);
    }

    @Override public void requestHeaderRequestLocation() {

         mHeaderView.onRelocation();
    }

    @Override public void renderCurrentPosition(String location) {
        mHeaderView.renderLocationAddress(location);
    }

    @Override public void renderCurrentSelectedCity(CachedCity selectedCity) {
        mHeaderView.renderCurrSelectedCity(selectedCity);
    }

    @Override public void renderSearchHistory(List<CachedCity> historyCityList) {
        mHeaderView.renderSearchHistory(historyCityList);
    }

    @Override public void renderHotCity(List<CityItem> hotCityList) {
        mHeaderView.renderHotCity(hotCityList);
    }

    @Override public void renderCityList(List<CityItem> listCities) {

        // Dividers are removed before the data is swapped in.
        olvCity.setDividerHeight(0);
        mCityListAdapter.replaceAll(listCities);
    }

    @Override public void renderSideBar() {
        // The sidebar gets the list and the adapter, whose getPositionForSection turns a touched
        // letter into a list position; tvOverlaps is passed as its text view.
        sbLetter.setListView(olvCity, mCityListAdapter);
        sbLetter.setTextView(tvOverlaps);
    }
    /**
     * 根据输入关键字搜索符合的城市列表
     *
     * @param list 搜索结果列表
     */
    @Override public void renderSearchResultList(List<SearchCityResp.SearchCityRespItem> list) {
        // Search results replace the city content area, and the floating letter is hidden as well.
        flCitySwitch.setVisibility(View.GONE);
        tvSeparatorFloat.setVisibility(View.GONE);

        // A null or empty list shows the no-result text instead of the list.
        if (YouFangUtils.isEmpty(list)) {
            tvNoResult.setVisibility(View.VISIBLE);
            olvSearchResult.setVisibility(View.GONE);
        } else {
            tvNoResult.setVisibility(View.GONE);
            olvSearchResult.setVisibility(View.VISIBLE);
            if (YouFangUtils.isNull(mSearchResultAdapter)) {
                mSearchResultAdapter = getSearchResultAdapter(list);
                olvSearchResult.setAdapter(mSearchResultAdapter);
            } else {
                mSearchResultAdapter.replaceAll(list);
            }
        }
    }
    /**
     * 搜索时结果列表的条目被点击
     *
     * @param searchCity 已被点击的数据项
     */
    public void onSearchResultItemClick(CachedCity searchCity) {
        // Same save-and-return path as a list click, without an analytics event.
        getPresenter().saveSearchHistory(searchCity);

        backWithData(searchCity);
    }
    /**
     * 搜索城市框内输入变化后的事件处理
     */
    @OnTextChanged(R.id.cet_search_city)
    public void afterTextChanged(Editable s) {

        // The binding calls this from onTextChanged on every edit. Non-empty text goes to the
        // presenter search; empty text clears old results and restores the city content.
        boolean needToSearch = YouFangUtils.isNotNull(s);
        if (!TextUtils.isEmpty(s.toString()) & needToSearch) {
            getPresenter().search(s.toString());
        } else {
            if (YouFangUtils.isNotNull(mSearchResultAdapter)) {
                mSearchResultAdapter.clear();
            }
            flCitySwitch.setVisibility(View.VISIBLE);
            olvSearchResult.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.GONE);
        }
    }

    public void backWithData(CachedCity city) {

        // The caller reads the chosen CachedCity from the "keySelectedCity" extra.
        setResult(RESULT_OK, new Intent().putExtra("keySelectedCity", city));
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onBack(){
        // Hides the soft keyboard before finishing.
        InputMethodManager imm = (InputMethodManager) cetSearchCity.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cetSearchCity.getWindowToken(), 0);
        finish();
    }
    /**
     * 当用户点击返回键时<br/>
     * 当搜索历史列表显示时 保持此页，否则为回退<br/>
     * 目前有两个地方，选择后关闭此页，只有此方法处理关闭页面
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While search results or the no-result text are showing, back returns to the city
            // content instead of closing the screen.
            if (olvSearchResult.getVisibility() == View.VISIBLE || tvNoResult.getVisibility() == View.VISIBLE){
                olvSearchResult.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.GONE);
                flCitySwitch.setVisibility(View.VISIBLE);
            }else{
                onBack();
            }
            // Returning true stops the default back handling for this key.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.cet_search_city) public void onClickSearch(){

        // Clicking the search box only reports an event; typing drives the search.
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the header view as the callback receiver.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mHeaderView);
    }
}
