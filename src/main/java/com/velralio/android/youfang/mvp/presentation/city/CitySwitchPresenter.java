/*
 * Drives a city-switch screen. initData starts the city-list request, shows the last selected city
 * and the stored search history, then asks the view to request location. Every server callback
 * checks isAttached before touching the view. The full list gets letter separator items inserted
 * before rendering. Search history is kept most-recent-first, capped at three and stored as JSON
 * in shared preferences. Search results are capped at ten entries, and getSpannableResult colors
 * the keyword inside a result.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CitySwitchPresenter extends BasePresenter<ICitySwitchView> {

    /**
     * After renderCityList runs, mCityList holds the list with separator items, not the raw server
     * list, so getCityList returns separators too.
     */
    private List<CityItem> mHotCityList, mCityList;
    private CitySearchReq mCitySearchReq;
    /**
     * mCurrLocatedCity is set only by a successful getCityInfo and reset by
     * clearCurrLocatedCityFromServer; mCurrSelectedCity comes from preferences in
     * renderCurrSelectedCity.
     */
    private CachedCity mCurrLocatedCity, mCurrSelectedCity;
    private String mSaleChannel;
    /**
     * Set from outside through setLocatedSuccess; getCityInfo does nothing while it is false.
     */
    private boolean isLocatedSuccess;
    private List<CachedCity> mSearchHistoryList;
    private CityInteractor mInteractor;
    public static final String KEY_SEARCH_HISTORY = "city_switch_search_history";
    public static final int KEY_SEARCH_HISTORY_MAX_NUM = 3;
    public static final int MAX_SEARCH_RESULT_NUM = 10;

    public CitySwitchPresenter(CityInteractor interactor) {
        this.mInteractor = interactor;
    }

    public void initData() {
        getCityListData();
        renderCurrSelectedCity();
        initSearchHistory();
        getView().requestHeaderRequestLocation();
    }

    private void initSearchHistory() {
        mSearchHistoryList = getSearchHistory();
        getView().renderSearchHistory(mSearchHistoryList);
    }

    /**
     * Moves the city to the front; contains and remove depend on CachedCity equality. With history
     * [A,B,C], saving B gives [B,A,C]; saving D gives [D,A,B,C], which is then cut to [D,A,B].
     */
    void saveSearchHistory(CachedCity city) {
        if (city == null || city.isEmpty()) {
            return;
        }
        if (YouFangUtils.isNull(mSearchHistoryList)) {
            mSearchHistoryList = new ArrayList<>();
        }

        if (mSearchHistoryList.contains(city)) {
            mSearchHistoryList.remove(city);
        }

        mSearchHistoryList.add(0, city);
        if (mSearchHistoryList.size() > KEY_SEARCH_HISTORY_MAX_NUM) {
            mSearchHistoryList = mSearchHistoryList.subList(0, KEY_SEARCH_HISTORY_MAX_NUM);
        }

        if (YouFangUtils.isNotEmpty(mSearchHistoryList)) {
            CustomerUtils.saveToSP(getContext(), KEY_SEARCH_HISTORY, JSON.toJSONString(mSearchHistoryList));
        }
    }

    /**
     * Returns null when nothing is stored or parsing throws; otherwise returns the parsed list
     * with null and empty entries removed.
     */
    List<CachedCity> getSearchHistory() {
        try {
            String history = CustomerUtils.getStringFromSP(getContext(), KEY_SEARCH_HISTORY);
            if (TextUtils.isEmpty(history)) {
                return null;
            }

            List<CachedCity> list = JSON.parseArray(history, CachedCity.class);
            Iterator<CachedCity> iterator = list.iterator();
            while (iterator.hasNext()) {
                CachedCity city = iterator.next();
                if (city == null) {
                    iterator.remove();
                    continue;
                }
                if (city.isEmpty()) {
                    iterator.remove();
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void renderCurrSelectedCity() {
        mCurrSelectedCity = CustomerUtils.getLastCityFromSP(getView().getContext());
        getView().renderCurrentSelectedCity(mCurrSelectedCity);
    }

    /**
     * The loading indicator shown here is hidden in both callbacks, but only while the view is
     * attached.
     */
    private void getCityListData() {
        getView().showLoading();
        NewGetCityListReq req = new NewGetCityListReq();
        req.ImageSize = TagType.ORIGINAL_SIZE.tagCode();
        req.SaleChannel = getSaleChannel();
        List<Integer> type = new ArrayList<>();
        type.add(11);
        type.add(12);
        req.Type = type;
        mInteractor.getCityList(req, new CityInteractor.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp data) {
                if (isAttached()) {
                    mCityList = data.AllCityList;
                    mHotCityList = data.HotCityList;
                    getView().renderHotCity(mHotCityList);
                    renderCityList(mCityList);
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                    // A cache failure runs the whole request again, which shows loading again,
                    // instead of reporting the error.
                    if (error.getException() instanceof CacheException) {
                       getCityListData();
                    } else {
                        CitySwitchPresenter.this.handleError(error);
                    }
                }
            }
        });
    }

    private void renderCityList(List<CityItem> list) {
        if (list != null) {
            mCityList = addCityListSeparator(list);
            getView().renderCityList(mCityList);
            getView().renderSideBar();
        }
    }

    /**
     * Assumes the cities arrive sorted by PinYin. It inserts a separator wherever the next city's
     * first letter is greater. Example: Beijing, Baoding, Chengdu becomes [B], Beijing, Baoding,
     * [C], Chengdu.
     */
    private List<CityItem> addCityListSeparator(List<CityItem> cities) {
        // Copying into a new list keeps the caller's list unchanged while separators are inserted.
        List<CityItem> cityItems = new LinkedList<>(cities);
        if (cityItems.isEmpty()) {
            return cityItems;
        }

        // The bound is read again on each pass because the list grows. The extra i++ steps past
        // the separator that was just inserted.
        for (int i = 0; i < cityItems.size() - 1; i++) {
            //第一个城市
            char firstLetter = cityItems.get(i).PinYin.toUpperCase().charAt(0);
            //第二个城市
            char firstLetterNext = cityItems.get(i + 1).PinYin.toUpperCase().charAt(0);
            if (firstLetter < firstLetterNext) {
                CityItem separator = new CityItem();
                separator.setSeparatorName(firstLetterNext + "");
                separator.setSeparator(true);
                cityItems.add(i + 1, separator);
                i++;
            }
        }
        CityItem firstSeparator = new CityItem();
        // Index 0 is still the first real city here; the earlier empty check guarantees it exists.
        firstSeparator.setSeparatorName(cityItems.get(0).PinYin.toUpperCase().charAt(0) + "");
        firstSeparator.setSeparator(true);
        cityItems.add(0, firstSeparator);
        return cityItems;
    }

    /**
     * Sends the location manager's city name and coordinates. On success the located city and its
     * house count go to preferences, and nothing is rendered.
     */
    public void getCityInfo() {
        if (isLocatedSuccess()) {
            GetCityInfoReq req = new GetCityInfoReq();
            req.CityName = BDLocationManager.getInstance().getCityName();
            req.Lat = BDLocationManager.getInstance().getLocation().latitude + "";
            req.Lon = BDLocationManager.getInstance().getLocation().longitude + "";
            mInteractor.getCityInfo(req, new CityInteractor.OnGetCityInfoCallback() {
                @Override
                public void onGetCityInfo(GetCityInfoResp data) {
                    if (isAttached()) {
                        mCurrLocatedCity = new CachedCity(data.CityId, data.CityName);
                        CustomerUtils.saveLocatedCity(getView().getContext(), mCurrLocatedCity);
                        CustomerUtils.saveLocatedCityHouseNum(getView().getContext(), data.HouseNum);
                    }
                }

                @Override
                public void onError(ErrorBundle error) {
                    if (isAttached()) {
                        CitySwitchPresenter.this.handleError(error);
                    }
                }
            });
        }
    }

    /**
     * The same request object is reused for every search; only the keyword and sale channel
     * change.
     */
    void search(String key) {
        if (mCitySearchReq == null) {
            mCitySearchReq = new CitySearchReq();
        }

        mCitySearchReq.Search = key;
        mCitySearchReq.SaleChannel = getSaleChannel();
        mCitySearchReq.SearchType = 1;
        mInteractor.searchCity(mCitySearchReq, new CityInteractor.OnSearchCityCallback() {
            @Override
            public void onSearchResult(SearchCityResp data) {
                if (isAttached()) {
                    renderSearchResult(data.RegionResponseData);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    CitySwitchPresenter.this.handleError(error);
                }
            }
        });
    }

    private void renderSearchResult(List<SearchCityResp.SearchCityRespItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // subList gives at most the first ten results without copying them.
        List<SearchCityResp.SearchCityRespItem> list = data.size() > MAX_SEARCH_RESULT_NUM ? data.subList(0, MAX_SEARCH_RESULT_NUM) : data;
        getView().renderSearchResultList(list);
    }

    List<CityItem> getCityList() {
        return mCityList;
    }

    List<CityItem> getHotCityList() {
        return mHotCityList;
    }

    CachedCity getCurrLocatedCityFromServer() {
        return mCurrLocatedCity;
    }

    void clearCurrLocatedCityFromServer() {
        mCurrLocatedCity = null;
    }

    public void setLocatedSuccess(boolean locatedSuccess) {
        isLocatedSuccess = locatedSuccess;
    }

    public boolean isLocatedSuccess() {
        return isLocatedSuccess;
    }

    CachedCity getCurrSelectedCity() {
        return mCurrSelectedCity;
    }

    /**
     * The value is read from preferences once and then cached; it is read again only while it is
     * still empty.
     */
    public String getSaleChannel() {
        if (TextUtils.isEmpty(mSaleChannel)) {
            mSaleChannel = CustomerUtils.getSaleChannel(getView().getContext());
        }
        return mSaleChannel;
    }

    /**
     * Colors only the first case-sensitive match. Example: key "an" in "Xi'an" starts at index 3,
     * so indices 3 to 5 are colored. If either string is empty, an empty spannable is returned.
     */
    public SpannableString getSpannableResult(String key, String result) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(result)) {
            SpannableString ss = new SpannableString(result);
            int start = result.indexOf(key);
            if (start != -1) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb422")), start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
        return new SpannableString("");
    }
}
