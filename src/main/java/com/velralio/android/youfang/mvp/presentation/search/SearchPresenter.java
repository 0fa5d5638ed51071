/*
 * Drives the search screen: it renders the default page from the located city, stored history and
 * a cached hot-word response, sends typed queries as house-suggestion requests, and keeps history
 * and the chosen suggestion in shared preferences as JSON. initData must run first, since both
 * requests carry mCityId. Network callbacks touch presenter state and the view only while
 * attached. Static helpers build styled SpannableString labels for business areas and city result
 * headers.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.HotBusinessAreaItem;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchHouseSugNewResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.search.SearchInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchHouseSugNewReq;
import com.velralio.android.youfang.mvp.presentation.search.entity.SearchSugReq;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<ISearchView> {

	/**
	 * Hot words and business areas from the last successful suggest request; while non-null,
	 * searchSuggest renders from it without calling the interactor or showing loading, and an
	 * error resets it to null so the next render retries.
	 */
	private SearchSugResp mSearchSugResp;

	private String mCityId;

	/**
	 * Built on the first search and then reused, so the city and location captured at that moment
	 * stay in every later query; only Query changes per call.
	 */
	private SearchHouseSugNewReq mSearchHouseSugNewReq;

	public SuggestListItem getCurrSugItem() {
		return mCurrSugItem;
	}

	public void setCurrSugItem(SuggestListItem mSuggestListItem) {
		// The item is kept in memory whatever its type; only the copy saved through
		// saveSearchConditionToSp depends on the check below, which passes null for a null item or
		// an excluded type.
		this.mCurrSugItem = mSuggestListItem;
		// 类型为998、4、6的条目不保存搜索条件
		if (mCurrSugItem != null && mCurrSugItem.Type != 998
				&& mCurrSugItem.Type != 4
				&& mCurrSugItem.Type != 6)
			saveSearchConditionToSp(mSuggestListItem);
		else
			saveSearchConditionToSp(null);
	}

	// 当前搜索结果
	private SuggestListItem mCurrSugItem;

	private SearchInteractor mSearchInteractor;

	public static final String KEY_HISTORY = "key_search_history";

	private List<SuggestListItem> mHistoryList; // 历史记录缓存

	public SearchPresenter(SearchInteractor searchInteractor) {
		this.mSearchInteractor = searchInteractor;
	}

	/**
	 * Must be called before renderDefaultSearchPage or search, because both build their requests
	 * from mCityId.
	 */
	public void initData(String cityId) {
		mCityId = cityId;
	}

	// 渲染默认页，包括附近民宿浮层、历史记录、热搜词、热门商圈
	public void renderDefaultSearchPage() {
		renderSeeAroundMinsu();
		renderHistory();
		searchSuggest();
	}

	// 渲染附近民宿浮层
	private void renderSeeAroundMinsu() {
		City currCity = CustomerUtils.getLocatedCity(getContext()).parseCity();

		// The nearby overlay is offered only when location succeeded and the located city is the
		// one being searched, compared by ItemId.
		getView().renderAroundMinSu(
				LocationManager.isLocateSuccess(getContext()) && currCity.ItemId.equals(mCityId));
	}

	public SearchSugResp getSearchSugResp() {
		return mSearchSugResp;
	}

	// 渲染历史记录
	private void renderHistory() {
		getView().renderHistory(getHistory());
	}

	// 渲染热搜词、热门商圈
	private void searchSuggest() {
		if (mSearchSugResp != null) {
			getView().renderHotWords(mSearchSugResp.HotSearchItems);
			getView().renderHotBusinessArea(mSearchSugResp.HotBusinessAreas);
		} else {
			getView().showLoading();

			SearchSugReq req = new SearchSugReq();
			req.CityId = mCityId;

			mSearchInteractor.searchSuggest(req, new SearchInteractor.OnSearchSuggestCallback() {
				@Override
				public void onSearchSuggest(SearchSugResp data) {
					// Both the cache and the view are updated only while attached, so a response
					// arriving after detach is dropped and the next render requests again.
					if (isAttached()) {
						mSearchSugResp = data;
						getView().hideLoading();
						getView().renderHotWords(data.HotSearchItems);
						getView().renderHotBusinessArea(data.HotBusinessAreas);
					}
				}

				@Override
				public void onError(ErrorBundle error) {
					if (isAttached()) {
						mSearchSugResp = null;
						getView().hideLoading();
						getView().renderHotWords(null);
						getView().renderHotBusinessArea(null);
					}
				}
			});
		}
	}

	public void search(String query) {
		if (TextUtils.isEmpty(query)) {
			return;
		}

		if (mSearchHouseSugNewReq == null)
			initSearchReq();

		mSearchHouseSugNewReq.Query = query;

		mSearchInteractor.houseSuggest(mSearchHouseSugNewReq, new SearchInteractor.OnHouseSuggestCallback() {
			@Override
			public void onHouseSuggest(SearchHouseSugNewResp data) {
				if (isAttached()) {
					getView().hideLoading();
					// Other-city results are flagged with isCurrentCity false before rendering;
					// the current-city list keeps its flag as delivered.
					if (CollectionUtil.isNotEmpty(data.OtherCitySuggestList)) {
						for (SuggestListItem item : data.OtherCitySuggestList)
							item.isCurrentCity = false;
					}
					getView().renderSearchResultList(data.SuggestList, data.OtherCitySuggestList);
				}
			}

			@Override
			public void onError(ErrorBundle error) {
				if (isAttached()) {
					getView().hideLoading();
				}
			}
		});
	}

	// 初始化SearchHouseSugNewReq
	private void initSearchReq() {
		// 初始值
		mSearchHouseSugNewReq = new SearchHouseSugNewReq();
		mSearchHouseSugNewReq.SearchCityId = mCityId;
		// CurrentCityId and PoiInfo are filled only when location succeeded; PoiInfo puts latitude
		// first, so 39.9 and 116.4 give "39.9,116.4".
		if (LocationManager.isLocateSuccess(getContext())) {
			mSearchHouseSugNewReq.CurrentCityId = CustomerUtils.getLocatedCity(getView().getContext()).ItemId;
			// 坐标
			LatLng location = BDLocationManager.getInstance().getLocation();
			if (location != null) {
				double longitude = location.longitude;
				double latitude = location.latitude;
				mSearchHouseSugNewReq.PoiInfo = latitude + "," + longitude;
			}
		}
	}

	public String getSaleChannel() {
		return CustomerUtils.getSaleChannel(getView().getContext());
	}

	// 返回商圈的名字
	public String getBusinessName(ArrayList<HotBusinessAreaItem> items) {
		// Joins names with 、 between entries; a null entry adds no name but keeps its separator,
		// so [A, null, B] gives "A、、B". When isNotEmpty rejects the list, the result is an empty
		// string.
		String name = "";
		if (YouFangUtils.isNotEmpty(items)) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < items.size(); i++) {
				if (YouFangUtils.isNotNull(items.get(i))) {
					sb.append(items.get(i).Name);
				}
				if (i != items.size() - 1) {
					sb.append("、");
				}
			}
			name = sb.toString();
		}
		return name;
	}

	// 返回商圈的名字(SpannableString)
	public static SpannableString getSpannableText(ArrayList<HotBusinessAreaItem> items) {
		// Concatenates names without separators, then colors each name's range with its own Color,
		// advancing position by the name's length; names "AB" and "CDE" get spans [0,2) and [2,5).
		SpannableString spanText = null;
		if (YouFangUtils.isNotEmpty(items)) {
			StringBuilder sb = new StringBuilder();
			for (HotBusinessAreaItem item : items) {
				sb.append(item.Name);
			}
			spanText = new SpannableString(sb.toString());
			int position = 0;
			String businessName = "";
			for (int i = 0; i < items.size(); i++) {
				HotBusinessAreaItem item = items.get(i);
				if (item.Name == null) {
					businessName = "";
				} else {
					businessName = item.Name;
				}
				ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(item.Color));
				spanText.setSpan(span, position, position + businessName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				position += businessName.length();
			}
		} else {
			spanText = new SpannableString("");
		}
		return spanText;
	}

	/* 历史记录条目相关 --START */

	/**
	 * 清空历史记录
	 */
	public void clearHistory() {
		// Writes an empty string, which getHistory treats as no stored history.
		mHistoryList.clear();
		CustomerUtils.saveToSP(getContext(), KEY_HISTORY, "");
	}

	/**
	 * 从SP中获取并解析历史记录条目
	 */
	private List<SuggestListItem> getHistory() {
		// When the stored string is empty, the previous in-memory list is returned unchanged (null
		// before any history exists); a parse failure returns null and leaves mHistoryList as it
		// was.
		String contentStr = CustomerUtils.getStringFromSP(getContext(), KEY_HISTORY);

		if (!TextUtils.isEmpty(contentStr)) {
			try {
				mHistoryList = JSON.parseArray(contentStr, SuggestListItem.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		return mHistoryList;
	}

	/**
	 * 保存历史记录条目到SP
	 */
	public void saveHistory(SuggestListItem item) {
		// Moves an equal item to the front or inserts a new one there, then drops the entry at
		// index 10, so a list of ten grows no further; saving B into [A, B, C] gives [B, A, C].
		mHistoryList = getHistory();

		if (mHistoryList == null) {
			mHistoryList = new ArrayList<SuggestListItem>();
			mHistoryList.add(item);
		} else {
			int index = -1;
			for (int i = 0; i < mHistoryList.size(); i++) {
				if (mHistoryList.get(i).equals(item))
					index = i;
			}
			if (index == -1)
				mHistoryList.add(0, item);
			else {
				mHistoryList.remove(index);
				mHistoryList.add(0, item);
			}
		}

		if (mHistoryList.size() > 10)
			mHistoryList.remove(10);

		CustomerUtils.saveToSP(getContext(), KEY_HISTORY, JSON.toJSONString(mHistoryList));

		getView().renderHistory(mHistoryList);
	}

	// 更新CityInfo
	public void updateCityInfo(SuggestListItem mSuggestListItem) {
		// Null does nothing. Otherwise LocationFilter is cleared, and for any type except 999 the
		// destination fields are reset too before the city is saved back.
		if (mSuggestListItem != null) {
			CachedCity cachedCity = CustomerUtils.getLastCityFromSP(getView().getContext());
			cachedCity.LocationFilter = null;
			if (mSuggestListItem.Type != 999) {
				cachedCity.DestinationType = 0;
				cachedCity.DestinationName = null;
				cachedCity.DestinationId = null;
			}
			CustomerUtils.saveLastCityToSP(getView().getContext(), cachedCity);
		}
	}

	/*
	 * 历史记录条目相关 --END
	 */

	/*
	 * 查询结果关键字高亮
	 */
	public SpannableString getSugResultSpannableText(String keyWords, String targetString) {
		// Only the first occurrence of keyWords is colored; "湖" in "西湖湖滨" colors [1,2). An empty
		// keyword or target yields an empty string, not the plain target.
		SpannableString spanText = null;
		if (!TextUtils.isEmpty(keyWords) && !TextUtils.isEmpty(targetString)) {
			spanText = new SpannableString(targetString);
			int indexOf = targetString.indexOf(keyWords);
			if (indexOf != -1) {
				spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb422")), indexOf,
						indexOf + keyWords.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			}
		} else {
			spanText = new SpannableString("");
		}

		return spanText;
	}

	/**
	 * @param cityName
	 * @return SpannableString 城市名加粗、变色
	 */
	public static SpannableString getSearchCityInfoText(String cityName) {
		// Unlike the other helpers, an empty city name returns null rather than an empty
		// SpannableString; otherwise the name's first occurrence in the sentence is bolded and
		// darkened.
		SpannableString spanText = null;
		if (TextUtils.isEmpty(cityName)) {
			spanText = null;
		} else {
			String cityInfo = "在 " + cityName + " 的查询结果如下（酒店起价为参考价）";
			spanText = new SpannableString(cityInfo);
			int indexOf = cityInfo.indexOf(cityName);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + cityName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), indexOf,
					indexOf + cityName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spanText;
	}

	/**
	 * @return SpannableString 城市名加粗、变色
	 */
	public static SpannableString getOtherCityInfoText() {
		String otherCityName = "其他城市";
		String cityInfo = otherCityName + " 的查询结果如下（酒店起价为参考价）";
		SpannableString spanText = new SpannableString(cityInfo);
		int indexOf = cityInfo.indexOf(otherCityName);
		spanText.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + otherCityName.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), indexOf,
				indexOf + otherCityName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanText;
	}

	public String getSearchCityId() {
		return mCityId;
	}

	/**
	 * Reads the name from the last city saved in preferences, not from mCityId.
	 */
	public String getSearchCityName() {
		return CustomerUtils.getLastCityFromSP(getView().getContext()).Name;
	}

	private void saveSearchConditionToSp(SuggestListItem item) {
		// Serializes the item, or null, with fastjson and stores it under the search_condition
		// key.
		String serverDate = JSON.toJSONString(item);
		CustomerUtils.saveToSP(getContext(), "search_condition", serverDate);
	}

}
