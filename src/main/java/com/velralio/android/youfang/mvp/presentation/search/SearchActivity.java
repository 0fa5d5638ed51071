/*
 * Drives the search screen: a text box whose input goes to SearchPresenter, a ListView showing a
 * header plus hot business areas while the box is empty, and a RecyclerView of suggestion rows
 * grouped by city once text is typed. The presenter calls back through the ISearchView render
 * methods, which only swap adapter data and visibility. Each way of picking a result (suggestion
 * row, hot area, keyboard search, search-all label) builds or takes a SuggestListItem, saves it
 * through the presenter's history and hands it to jump. jump either returns it to the caller or
 * opens a list or detail page, and any result coming back from those pages makes this screen
 * finish and return the presenter's current item under the same extra key initViews reads.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.DefaultAdapter;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.PositionInterpolator;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.SearchRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.search.SearchStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.search.entity.HotBusinessArea;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.interactor.search.SearchInteractor;
import com.velralio.android.youfang.mvp.domain.repository.SearchRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements ISearchView {

    /**
     * Intent extra keys for the caller's City and its check-in and check-out Calendar values, read
     * in onCreate and initDate.
     */
    public static final String EXTRA_KEY_CITY_INFO = "extra_key_city_info";
    public static final String EXTRA_KEY_CHECKIN_DATE = "extra_key_checkin_date";
    public static final String EXTRA_KEY_CHECKOUT_DATE = "extra_key_checkout_date";

    public static final String PAGE_NAME = "youfangSearchPage";

    /**
     * Values compared against SuggestListItem.Type; they choose the row icon in getImageId, the
     * house-row layout in onBindViewHolder and the target page in jump.
     */
    public static final int TYPE_DISTRICT = 1;
    public static final int TYPE_BUSINESS = 2;
    public static final int TYPE_SCENIC = 3;
    public static final int TYPE_HOUSE = 4;
    public static final int TYPE_POI = 5;
    public static final int TYPE_CITY = 6;
    public static final int TYPE_HOMESTAY = 7;

    /**
     * Types only set or checked in this class: 999 marks free-text searches from the keyboard or
     * the search-all label, and 998 is checked in jump, where it opens the list with SearchType 1
     * or returns the item to a list caller.
     */
    public static final int TYPE_CUSTOM_SEARCH = 999;
    public static final int TYPE_SEE_AROUND = 998;

    @BindView(R.id.cet_search)
    public ClearableEditText cetSearch;
    @BindView(R.id.tv_search_key)
    public TextView tvSearchKey;
    @BindView(R.id.ll_label_search)
    public LinearLayout llLabelSearch;
    @BindView(R.id.lv_hot_business_area)
    public ListView lvHotBusinessArea;
    @BindView(R.id.ll_search_result_container)
    public LinearLayout llSearchResultContainer;
    @BindView(R.id.lv_search_result)
    public RecyclerView lvSearchResult;

    /**
     * Suggestion rows with non-clickable city divider rows interleaved; built in initAdapter and
     * refilled by renderSearchResultList.
     */
    private DefaultAdapter<SuggestListItem, RecyclerView.ViewHolder>  mSearchResultAdapter;

    /**
     * Header above the hot-area list holding history, hot words and the around-me entry; the
     * presenter fills it through the render methods below.
     */
    private SearchHeaderView mHeaderView;
    private PowerAdapter<HotBusinessArea> mSearchSugAdapter;

    /**
     * May be null when the caller passed no dates; handed on unchanged to the detail page in jump.
     */
    private Calendar mCheckInDate;
    private Calendar mCheckOutDate;
    /**
     * City passed by the caller, or null; its ItemId seeds the presenter and its Name labels the
     * current-city divider and fills an empty CityName on clicked current-city rows.
     */
    private City searchCity;

    String headerTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and both adapters built before the presenter is initialised, because
        // initData and the search or default-page call in initViews can lead to render callbacks
        // that use those adapters.
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_search);
        ButterKnife.bind(this);

        initAdapter();
        searchCity = (City) getIntent().getSerializableExtra(EXTRA_KEY_CITY_INFO);
        getPresenter().initData(searchCity != null ? searchCity.ItemId : null);
        initViews();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported each time the screen resumes, not only when it is created.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    private void initViews() {
        // A caller can pass an earlier choice under the key backWithData returns; when it has a
        // name the screen opens in results mode with that text, the cursor at its end and a search
        // started, otherwise it starts on the hot-area page.
        SuggestListItem item = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        if (item != null && !TextUtils.isEmpty(item.Name)) {
            lvHotBusinessArea.setVisibility(View.GONE);
            llSearchResultContainer.setVisibility(View.VISIBLE);
            cetSearch.setText(item.Name);
            cetSearch.setSelection(cetSearch.getText().toString().length());
            getPresenter().search(cetSearch.getText().toString());
        } else {
            lvHotBusinessArea.setVisibility(View.VISIBLE);
            llSearchResultContainer.setVisibility(View.GONE);
            getPresenter().renderDefaultSearchPage();
        }
    }

    private void initDate(){
        mCheckInDate = (Calendar) getIntent().getSerializableExtra(EXTRA_KEY_CHECKIN_DATE);
        mCheckOutDate = (Calendar) getIntent().getSerializableExtra(EXTRA_KEY_CHECKOUT_DATE);
    }

    private void initAdapter() {
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        mHeaderView = new SearchHeaderView(this);
        lvHotBusinessArea.addHeaderView(mHeaderView);

        mSearchSugAdapter = new PowerAdapter<HotBusinessArea>(this,
                com.velralio.android.specialhouse.customer.R.layout.item_search_hot_business_area) {

            @Override
            protected void convert(final BaseViewHolder holder, final HotBusinessArea item) {
                // Name, sales text and scenery text each go through
                // SearchPresenter.getSpannableText; the plain string of the name is what the click
                // report sends.
                final SpannableString businessName = SearchPresenter.getSpannableText(item.BusinessName);
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_business_area_name, businessName);
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_sale_text,
                        SearchPresenter.getSpannableText(item.SalesDesc));
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_around_scenic_text,
                        SearchPresenter.getSpannableText(item.SceneryDesc));
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report is sent first, so the click and the search source are
                        // recorded before jump can leave the screen.
                        mvtClickAndInfo(holder.getPosition(),businessName.toString());
                        onBusinessAreaItemClick(item);
                    }
                });
            }
        };
        lvHotBusinessArea.setAdapter(mSearchSugAdapter);

        lvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutColorDivider layoutColorDivider = new LinearLayoutColorDivider(getResources(),
                Color.parseColor("#E0E0E0"), 0.5f, 46, 0, LinearLayout.VERTICAL);
        layoutColorDivider.showDivider(5);
        // The interpolator limits dividers to clickable suggestion rows, so no line is drawn under
        // a city divider row.
        layoutColorDivider.setPositionInterpolator(new PositionInterpolator() {
            @Override
            public boolean drawOrNot(int position) {
                // mSearchResultAdapter is only assigned further down, but this callback runs at
                // draw time, after setAdapter, so the field is set by then.
                SuggestListItem item = mSearchResultAdapter.getItem(position);
                return item != null && item.ableClick;
            }
        });
        lvSearchResult.addItemDecoration(layoutColorDivider);

        mSearchResultAdapter = new DefaultAdapter<SuggestListItem, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                // viewType comes from getItemViewType below: 1 is a clickable suggestion row, 2 a
                // city divider row.
                switch (viewType) {
                    case 1:
                        View view1 = layoutInflater.inflate(
                                com.velralio.android.specialhouse.customer.R.layout.item_search_suggest_result_list,
                                parent, false);
                        final SearchResultViewHolder searchResultViewHolder = new SearchResultViewHolder(view1);
                        holder = searchResultViewHolder;
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time rather than captured when the
                                // holder is created, because the holder is reused for other rows
                                // as the list scrolls or is refilled.
                                int position = searchResultViewHolder.getPosition();
                                onSearchResultItemClick(getItem(position));
                            }
                        });
                        break;
                    case 2:
                        View view2 = layoutInflater.inflate(
                                com.velralio.android.specialhouse.customer.R.layout.item_search_divider,
                                parent, false);
                        holder = new DividerViewHolder(view2);
                        break;
                }
                return holder;
            }

            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, SuggestListItem item) {
                if (holder instanceof SearchResultViewHolder) {
                    SearchResultViewHolder searchHolder = (SearchResultViewHolder) holder;
                    String title = item.Name;
                    String subTitle = "";
                    // Name "Sanya,Hainan" gives title "Sanya" and subtitle "Hainan"; limit -1
                    // keeps a trailing empty part, so "Sanya," still yields two elements with
                    // ss[1] equal to "". Only the title is highlighted against the current trimmed
                    // input.
                    if (!TextUtils.isEmpty(item.Name) && item.Name.contains(",")) {
                        String[] ss = item.Name.split(",", -1);
                        title = ss[0];
                        subTitle = ss[1];
                    }
                    searchHolder.labelTextView.setText(getPresenter().getSugResultSpannableText(cetSearch.getText().toString().trim(), title));
                    searchHolder.typeTextView.setText(item.TypeName);
                    int imageId = getImageId(item.Type);
                    searchHolder.imageView.setImageResource(imageId);
                    // House rows swap the subtitle for a price, business-area and distance line,
                    // hiding each of the three that is empty; other rows hide that line and show
                    // the subtitle only for other-city items with a non-empty part after the
                    // comma.
                    if(item.Type == TYPE_HOUSE) { //单品民宿样式
                        searchHolder.tvSubTitle.setVisibility(View.GONE);
                        searchHolder.houseDesLayout.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(item.Price)) {
                            searchHolder.priceTextView.setText(item.Price);
                            searchHolder.priceTextView.setVisibility(View.VISIBLE);
                        }else{
                            searchHolder.priceTextView.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(item.BusinessAreaName)) {
                            searchHolder.businessAreaTextView.setText(item.BusinessAreaName);
                            searchHolder.businessAreaTextView.setVisibility(View.VISIBLE);
                        }else{
                            searchHolder.businessAreaTextView.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(item.Distance)) {
                            searchHolder.distanceTextView.setText(item.Distance);
                            searchHolder.distanceTextView.setVisibility(View.VISIBLE);
                        }else{
                            searchHolder.distanceTextView.setVisibility(View.GONE);
                        }
                    }else{ //其他
                        searchHolder.houseDesLayout.setVisibility(View.GONE);
                        if(item.isCurrentCity || TextUtils.isEmpty(subTitle)){
                            searchHolder.tvSubTitle.setVisibility(View.GONE);
                        }else {
                            searchHolder.tvSubTitle.setVisibility(View.VISIBLE);
                            searchHolder.tvSubTitle.setText(subTitle);
                        }
                    }
                } else {
                    // Divider rows: the current-city one is labelled from the caller's city name,
                    // null when no city was passed, and the other from a fixed other-cities text
                    // in the presenter.
                    if (item.isCurrentCity) {
                        ((DividerViewHolder) holder).textView.setText(SearchPresenter.getSearchCityInfoText(searchCity != null ? searchCity.Name : null));
                    } else {
                        ((DividerViewHolder) holder).textView.setText(SearchPresenter.getOtherCityInfoText());
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                SuggestListItem suggestListItem = getItem(position);
                // Rows marked ableClick, and any position with no item, use type 1; the
                // non-clickable dividers added by renderSearchResultList use type 2.
                return suggestListItem == null || suggestListItem.ableClick ? 1 : 2;
            }
        };

        lvSearchResult.setAdapter(mSearchResultAdapter);
    }

    /**
     * Maps a type code to its row icon; 998, 999 and any unlisted code get the same house icon as
     * TYPE_HOUSE.
     */
    private int getImageId(int type) {
        int id;
        switch (type) {
            case TYPE_DISTRICT:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_area;
                break;
            case TYPE_BUSINESS:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_business;
                break;
            case TYPE_SCENIC:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_scenery;
                break;
            case TYPE_HOUSE:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_house;
                break;
            case TYPE_POI:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_poi;
                break;
            case TYPE_CITY:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_city;
                break;
            case TYPE_HOMESTAY:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_minsu_type;
                break;
            default:
                id = com.velralio.android.specialhouse.customer.R.drawable.icon_search_house;
                break;
        }
        return id;
    }

    private void onSearchResultItemClick(SuggestListItem item) {
        // The item is flagged as a suggestion click and, for a current-city row with no city name,
        // given the caller's city name before it is saved and passed to jump, so history and
        // navigation both see the completed item.
        item.isClickSug = true;
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "suggest");
        // Homestay-category rows skip only the search-source record; the page spot event above is
        // still sent.
        if(TYPE_HOMESTAY != item.Type) {//民宿大类不用记录
            setSearchEvent("suggest",PAGE_NAME);
        }
        if (searchCity != null && item.isCurrentCity && TextUtils.isEmpty(item.CityName)) {
            item.CityName = searchCity.Name;
        }
        getPresenter().saveHistory(item);
        jump(item);
    }

    @Override
    protected SearchPresenter createPresenter() {
        // Builds the data chain store factory, then repository from
        // SearchRepositoryImp.getInstance, then interactor, then presenter, each layer given the
        // one before.
        SearchStoreFactory searchFactory = new SearchStoreFactory(this);
        SearchRepository searchRepository = SearchRepositoryImp.getInstance(this, searchFactory);
        SearchInteractor searchInteractor = new SearchInteractor(searchRepository);
        return new SearchPresenter(searchInteractor);
    }

    @Override
    public void renderAroundMinSu(boolean isShow) {
        mHeaderView.renderAroundMinSu(isShow);
    }

    @Override
    public void renderHistory(List<SuggestListItem> list) {
        mHeaderView.renderHistory(list);
    }

    @Override
    public void renderHotWords(List<SearchSugResp.HotSearchItem> list) {
        mHeaderView.renderHotWords(list);
    }

    @Override
    public void renderHotBusinessArea(List<HotBusinessArea> list) {
        // Hides the results container and shows the hot-area title only when the list has entries,
        // then hands the new list to the adapter.
        llSearchResultContainer.setVisibility(View.GONE);
        mHeaderView.renderHotBusinessAreaLabel(YouFangUtils.isNotEmpty(list));
        // Header dividers are turned off so no line separates the header from the first hot area.
        lvHotBusinessArea.setHeaderDividersEnabled(false);
        mSearchSugAdapter.replaceAll(list);
    }

    @Override
    public void renderSearchResultList(List<SuggestListItem> localCityList, List<SuggestListItem> OtherCityList) {
        boolean localCityNotEmpty = CollectionUtil.isNotEmpty(localCityList);
        boolean otherCityNotEmpty = CollectionUtil.isNotEmpty(OtherCityList);
        // Results that arrive after the box has been cleared or holds only spaces are dropped and
        // the default page shown, so a late response cannot cover the hot areas.
        if (TextUtils.isEmpty(cetSearch.getText().toString().trim())) {
            llSearchResultContainer.setVisibility(View.GONE);
            lvHotBusinessArea.setVisibility(View.VISIBLE);
            mSearchResultAdapter.clear();
        } else {
            // A keyword with no suggestions leaves the list empty, not the last keyword's rows.
            List<SuggestListItem> resultList = new ArrayList<>();
            // Each non-empty group gets a non-clickable divider item in front; with 2 local and 1
            // other-city result the list is current-city divider, L1, L2, other-city divider, O1,
            // five rows in all.
            if (localCityNotEmpty) {
                SuggestListItem dividerOne = new SuggestListItem();
                dividerOne.ableClick = false;
                dividerOne.isCurrentCity = true;
                resultList.add(dividerOne);
                resultList.addAll(localCityList);
            }
            if (otherCityNotEmpty) {
                SuggestListItem dividerTwo = new SuggestListItem();
                dividerTwo.ableClick = false;
                dividerTwo.isCurrentCity = false;
                resultList.add(dividerTwo);

                resultList.addAll(OtherCityList);
            }
            lvHotBusinessArea.setVisibility(View.GONE);
            llSearchResultContainer.setVisibility(View.VISIBLE);
            mSearchResultAdapter.replaceAll(resultList);
        }
    }

    private void onBusinessAreaItemClick(HotBusinessArea item) {
        // Turns a hot area into a TYPE_BUSINESS suggestion in the presenter's search city so it
        // follows the same save-and-jump path as a suggestion click.
        SuggestListItem sugItem = new SuggestListItem();
        sugItem.Type = TYPE_BUSINESS;
        sugItem.CityId = getPresenter().getSearchCityId();
        sugItem.CityName = getPresenter().getSearchCityName();
        // Name and Id come from the LocationFilter in the URL's params JSON, with
        // Router.plusOffset applied to its value; if parsing throws or LocationFilter is absent,
        // the catch takes a name from the presenter and an empty Id. Without a URL or a params
        // entry, Name and Id are not set here.
        if (!TextUtils.isEmpty(item.Url)) {
            Map<String, String> map = Router.parseUrl(item.Url);
            if (map.containsKey("params")) {
                String param = map.get("params");
                try {
                    SearchListParam searchListParam = JSON.parseObject(param, SearchListParam.class);
                    AreaItem areaItem = searchListParam.LocationFilter;
                    areaItem.Value = Router.plusOffset(areaItem.Value);
                    sugItem.Name = areaItem.Name;
                    sugItem.Id = areaItem.Value;
                } catch (Exception e) {
                    sugItem.Name = getPresenter().getBusinessName(item.BusinessName);
                    sugItem.Id = "";
                }
            }
        }
        getPresenter().saveHistory(sugItem);
        jump(sugItem);
    }
    private void mvtClickAndInfo(int position, String businessName){
        // Report payload is {"etinf":{"click":[{"r":position,"i":name}]}}, with the position sent
        // as a string; the call also records business as the search source.
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("r", position + "");
        jo.put("i", businessName);
        ja.add(jo);
        InfoEvent event = new InfoEvent();
        JSONObject info = new JSONObject();
        info.put("click",ja);
        event.put("etinf",info);
        EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "business",event);
        setSearchEvent("business",PAGE_NAME);
    }

    @OnTextChanged(value = R.id.cet_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text switches to results mode, echoes the raw text on the search-all label and
        // queries the presenter on every change; empty text restores the default page. Text of
        // only spaces counts as non-empty here, while renderSearchResultList trims it to empty.
        if (!TextUtils.isEmpty(s)) {
            lvHotBusinessArea.setVisibility(View.GONE);
            llSearchResultContainer.setVisibility(View.VISIBLE);
            llLabelSearch.setVisibility(View.VISIBLE);
            tvSearchKey.setText(s.toString());
            getPresenter().search(s.toString());
        } else {
            llSearchResultContainer.setVisibility(View.GONE);
            llLabelSearch.setVisibility(View.GONE);
            lvHotBusinessArea.setVisibility(View.VISIBLE);
            getPresenter().renderDefaultSearchPage();
        }
    }

    @OnEditorAction(R.id.cet_search)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Fires for the keyboard's search or done action, or an Enter key-down; event can be null
        // for editor actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String keyWord = cetSearch.getText().toString().trim();
            // Blank input after trimming does nothing; otherwise a free-text item with an empty Id
            // is saved and passed to jump.
            if (keyWord.length() > 0) {
                SuggestListItem item = new SuggestListItem();
                item.Name = keyWord;
                item.Type = TYPE_CUSTOM_SEARCH;
                item.Id = "";
                getPresenter().saveHistory(item);
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
                setSearchEvent("search",PAGE_NAME);
                jump(item);
            }
        }
        // Returning true consumes every editor action, including ones that matched no branch, so
        // the keyboard's default handling never runs.
        return true;
    }

    @OnClick(R.id.ll_label_search)
    public void onClickLabelSearch() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "allsearch");
        setSearchEvent("allsearch",PAGE_NAME);
        // Builds the same free-text item as the keyboard path; the label is only made visible by
        // onTextChanged while the text is non-empty.
        String keyWord = cetSearch.getText().toString().trim();
        SuggestListItem item = new SuggestListItem();
        item.Name = keyWord;
        item.Type = TYPE_CUSTOM_SEARCH;
        item.Id = "";
        getPresenter().saveHistory(item);
        jump(item);
    }

    @OnClick(R.id.cib_close_btn)
    public void onClickCloseBtn() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "closesearch");
        // Closes without setting a result, through Router.finishSlideDownOut.
        Router.finishSlideDownOut(this);
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public DividerViewHolder(View itemView) {
            super(itemView);
            // The divider layout's root view is cast to TextView, so that layout must be a single
            // TextView.
            textView = (TextView) itemView;
        }
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is bound by ButterKnife to the id in its annotation, so the suggestion row
         * layout must contain those ids with these view types.
         */
        @BindView(R.id.ctv_name)
        public TextView tvSubTitle;
        @BindView(R.id.tv_facility_name)
        public TextView labelTextView;
        @BindView(R.id.view_send_house_msg)
        public TextView typeTextView;
        @BindView(R.id.ll_contents)
        public ImageView imageView;

        //独栋民宿类型设置
        @BindView(R.id.tv_business_area_name)
        public LinearLayout houseDesLayout;
        @BindView(R.id.tv_price)
        public TextView priceTextView;
        @BindView(R.id.tv_sale_text)
        public TextView businessAreaTextView;
        @BindView(R.id.tv_distance)
        public TextView distanceTextView;
        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public  String getCityIdFromIntent(){
        // Returns null when the caller passed no cityId extra.
        return getIntent().getStringExtra("cityId");
    }

    /**
     * 搜索结果返回到列表页
     */
    public void backWithData() {
        // Returns whatever jump last stored as the presenter's current item, under the key
        // initViews reads, so a caller can reopen the search with that choice; the zero animations
        // remove the exit transition.
        setResult(Activity.RESULT_OK, new Intent().putExtra("keySelectedSearchResult", getPresenter().getCurrSugItem()));
        finish();
        overridePendingTransition(0, 0);
    }

    public void jump(SuggestListItem item) {
        if (item != null) {
            // Presenter city and current item are updated before any branch, because backWithData,
            // called here or from onActivityResult, reads the current item.
            mPresenter.updateCityInfo(item);
            mPresenter.setCurrSugItem(item);

            // City picks are cached as the last city, keeping only the part before a comma:
            // "Chengdu,Sichuan" is stored as "Chengdu".
            if (item.Type == TYPE_CITY && !TextUtils.isEmpty(item.Name)) {
                String name = item.Name;
                if (item.Name.contains(",")) {
                    name = item.Name.split(",")[0];
                }

                CustomerUtils.saveLastCityToSP(this,
                        new CachedCity(item.Id, name));
            }

            if (item.Type == TYPE_SEE_AROUND) {
                // When opened from the list page, the see-around item goes straight back as the
                // result; otherwise a new list page is opened with SearchType 1 sent as JSON.
                if("ProductListActivity".equals(getIntent().getStringExtra("fromWhere"))){
                    setResult(Activity.RESULT_OK, new Intent().putExtra("keySelectedSearchResult", item));
                    finish();
                }else {
                    JSONObject jo = new JSONObject();
                    jo.put("SearchType", 1);
                    Intent intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("search_list_params", jo.toJSONString());
                    startActivityForResult(intent, 2);
                }

            } else if (item.Type == TYPE_HOUSE) { //跳转到单品详情
                Intent intent = new Intent(this, ProductDetailActivity.class);
                HouseInfoRequestParam preLoadingData = new HouseInfoRequestParam();
                // A house Id must be a decimal long or parseLong throws NumberFormatException; the
                // caller's dates, possibly null, go along for preloading under request code 1.
                preLoadingData.houseId = Long.parseLong(item.Id);
                preLoadingData.setCheckInDate(mCheckInDate);
                preLoadingData.setCheckOutDate(mCheckOutDate);
                intent.putExtra("ApartmentInfoRequestParam", preLoadingData);
                startActivityForResult(intent, 1);
            } else {
                // Other types return to a list caller through backWithData, or open a list page
                // for the item under request code 2.
                if("ProductListActivity".equals(getIntent().getStringExtra("fromWhere"))){
                    backWithData();
                }else {
                    //跳转到列表页
                    Intent intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("suggest_list_item", item);
                    startActivityForResult(intent, 2);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, for any request code and any result code, finishes this screen with the
        // current item, so leaving a page opened from here also leaves the search.
        backWithData();
    }

    public void setSearchKey(String title){
        cetSearch.setText(title);
        // setText also fires onTextChanged and so starts a search; the cursor goes to the trimmed
        // length, which can never pass the end of the text.
        cetSearch.setSelection(cetSearch.getText().toString().trim().length());
    }

    private void setSearchEvent(String event,String page){
        // These are static fields on ProductListActivity, shared across the process; each call
        // overwrites the previous source and page.
        ProductListActivity.SEARCH_EVENT_NAME = event;
        ProductListActivity.SEARCH_PAGE_NAME = page;
    }
}
