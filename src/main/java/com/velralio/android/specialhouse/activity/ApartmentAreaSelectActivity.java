/*
 * Lets the user pick a search area for a city, either by tapping a leaf in a district and
 * business-circle tree or by typing a keyword, and hands the choice back to the caller as an
 * ApartmentKeyword under the "keyword_object" result extra. Tree data comes from a per-city cache
 * or, when that is empty, from a location-list request whose reply is cached in onTaskPost. Typed
 * text is debounced through a Handler, sent as a suggestion request, and the results are shown in
 * a popup under the edit box. Picking a suggestion or pressing search sets the result, saves it to
 * a per-city history in SharedPreferences, and leaves through back().
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.ApartmentSeachHistroyAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentCitysSuggestList;
import com.velralio.android.specialhouse.entity.ApartmentKeyword;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.android.specialhouse.entity.ApartmentSuggestListEntity;
import com.velralio.android.specialhouse.request.GetLocationListReq;
import com.velralio.android.specialhouse.request.HouseSuggestReq;
import com.velralio.android.specialhouse.ui.ApartmentAreaView;
import com.velralio.android.specialhouse.utils.ApartmentAreaUtils;
import com.velralio.android.specialhouse.utils.CacheHelper;
import com.velralio.android.specialhouse.utils.JSONHelper;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索关键字进入的页面
 */
@SuppressLint("NewApi")
public class ApartmentAreaSelectActivity extends BaseVolleyActivity<IResponse<?>>
                                   implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	/**
	 * Debounce delay in milliseconds: each text change cancels the pending suggestion message and
	 * reposts it with this delay, so a request is sent only after the user pauses typing.
	 */
	public final static int KEYWORD_INPUT_INTERVAL = 500;
	public final static int MESSAGE_GET_SUGGESTION = 1;// 获取联想
	
	/**
	 * Handled as a no-op by the Handler, but back() still removes any pending message with this
	 * code.
	 */
	public final static int MESSAGE_LOCATE_TIMEOUT = 0;//超时定位
	private TextView m_cancelButton;
	private View m_clearButton;
	private PopupWindow m_searchResultWindow;
	private ListView m_searchResultList;
	private EditText m_searchEditText;
	/**
	 * Set by onItemClick just before backWithResult calls setText, so the afterTextChanged call
	 * caused by that setText resets the flag and sends no suggestion request for the chosen name.
	 */
	private boolean isItemSelected = false;
	/**
	 * Chooses between backFadeOut and the plain back transition in back().
	 */
	private boolean isFadeOut = false;
	/**
	 * When true, the keyword view opens straight into edit mode, the area tree is never shown, and
	 * the cancel button stays hidden.
	 */
	private boolean dismisskeywordsv = false;
	private String cityName = null;
	/**
	 * Keys both the search history and the suggestion requests; when it is still empty after the
	 * name lookup in onCreate, no history is read or saved and no suggestions are requested.
	 */
	private String cityId = null;
	private ApartmentAreaView apartmentAreaView;
	private Handler m_handler;

	/**
	 * Node already selected by the caller, passed to the tree so it can mark the current choice.
	 */
	private ApartmentSelectSerchChildInfo mSSInfo;
	/**
	 * Single result object that is reused: it is cleared and refilled before each setResult, so
	 * the last path to fill it decides what the caller receives.
	 */
	private ApartmentKeyword apartmentKeyword;
	private ApartmentSearchParam mSearchParam;
	/**
	 * Type label text read from the tapped suggestion row; backWithResult copies it into the
	 * keyword.
	 */
	private String keywordtypestr;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityId = intent.getStringExtra("cityId");
		mSSInfo = (ApartmentSelectSerchChildInfo) intent.getSerializableExtra("selectedNode");
		if (Utils.isEmptyString(cityId)) {
			// The caller may send only a city name, so the id is looked up from it; history and
			// suggestions depend on this id.
			cityId = Utils.retriveCityIdByCityName(this, cityName);
		}
		apartmentKeyword = new ApartmentKeyword();
		initMessageHandler();
		initHistoryListView();
		// Selecting a leaf returns its keyword and finishes at once, so back() is skipped and no
		// search history is saved.
		apartmentAreaView.setOnSelectLeafListener(new ApartmentAreaView.OnApartmentAreaViewListener() {

			@Override
			public void exeNoAreaData() {

			}

			@Override
			public void exeSelectLeaf(ApartmentSearchChildDataInfo data) {
				Intent intent = new Intent();
				ApartmentKeyword keyword = ApartmentAreaUtils.changeToApartmentKeyword(data);
				intent.putExtra("keyword_object", keyword);
				ApartmentAreaSelectActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The history list must exist before initKeywordEditText runs, because the view switching
		// there shows or hides seachHistroyListView.
		initApartmentBrandAdapter();
		initKeywordEditText();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_apartment_area_select);

		apartmentAreaView = (ApartmentAreaView) findViewById(R.id.treeView);
	}

	private void initMessageHandler() {
		// Built without a Looper argument, so the Handler is bound to the thread running onCreate
		// and suggestion requests start there. The callback returns false, so the Handler's own
		// handleMessage also runs after it.
		m_handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case MESSAGE_GET_SUGGESTION:
					String keyword = (String) msg.obj;
					getSuggestByKeyWord(keyword);
					break;
				case MESSAGE_LOCATE_TIMEOUT:
					//定位超时
					break;
				}
				return false;
			}
		});
	}

	//区域商圈
	protected void initApartmentBrandAdapter() {
		// The cache is keyed by city name. If nothing is cached, a request is sent and onTaskPost
		// fills the tree and the cache. If data is cached, the tree is built right away with a
		// different helper than the network path uses.
		String districtsBrandString = CacheHelper.getCityDistricts(this, cityName);
		try {
			if (TextUtils.isEmpty(districtsBrandString)) {

				GetLocationListReq req = new GetLocationListReq();
				req.CityName = cityName;
				req.CityID = cityId;

				requestHttp(req, ApartmentAPI.getLocationList, StringResponse.class, true);
			} else {
				initAreaBrandInfo(districtsBrandString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initAreaBrandInfo(String districtsBrandString) {
		JSONObject obj = JSONObject.parseObject(districtsBrandString);

		ApartmentSearchDataInfo apartmentSearchDataInfo = ApartmentAreaUtils.createApartmentAreaDataWithBrand(obj);

		// The tree is shown only when the parsed data has at least one child node; otherwise it is
		// hidden.
		if (apartmentSearchDataInfo != null && apartmentSearchDataInfo.getChildDataInfos().size() >= 1) {
			ApartmentAreaUtils.filterNullNoLeafNode(apartmentSearchDataInfo.getChildDataInfos());
			apartmentAreaView.initData(apartmentSearchDataInfo, mSSInfo, true);
		} else {
			apartmentAreaView.setVisibility(View.GONE);
		}
	}

	//搜索历史
	private static final String SP_APARTMENTSEARCHHISTROTY = "ApartmentSearchHistroty";
	private static final int HISTROY_MAXNUM = 3;

	private ApartmentSeachHistroyAdapter histroyAdapter;
	private ListView seachHistroyListView;
	private ArrayList<HashMap<String, Object>> histroyData;
	private Animation animationDownin;
	private void initHistoryListView() {
		// The adapter takes histroyData, which starts empty; showHistroyOrSelector later fills it
		// from the saved history for the city.
		seachHistroyListView = (ListView) findViewById(R.id.apartment_search_keyword_history_lv);
		histroyData = new ArrayList<HashMap<String, Object>>();
		histroyAdapter = new ApartmentSeachHistroyAdapter(this, histroyData,
				R.layout.keyword_select_item, new String[] { "Name" }, new int[] { R.id.keyword_select_item_name });

		seachHistroyListView.addHeaderView(LayoutInflater.from(this).inflate(
				R.layout.apartment_search_histroty_header, null));

		View footerView = LayoutInflater.from(this).inflate(R.layout.apartment_search_histroty_footer, null);
		// The footer clears the saved history for this city and hides the list.
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delSearchHistrotyByCityID(cityId);
				histroyAdapter.getData().clear();
				histroyAdapter.notifyDataSetChanged();
				seachHistroyListView.setVisibility(View.GONE);
			}
		});

		seachHistroyListView.addFooterView(footerView);
		seachHistroyListView.setAdapter(histroyAdapter);

		seachHistroyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView reports id -1 for header and footer rows, so these rows are passed to
				// the view's own click listener; for the footer that listener clears the history.
				if (id == -1) {//搜索历史标题
					view.performClick();
				} else {
					// The position counts the header row. For example, with one header, tapping
					// the first history row gives position 1, which maps to index 0.
					HashMap<String, Object> result = histroyData.get(position - seachHistroyListView.getHeaderViewsCount());
					if (result != null) {
						apartmentKeyword.clear();
						apartmentKeyword.setId(result.get("Id").toString());
						apartmentKeyword.setName(result.get("Name").toString());
						apartmentKeyword.setLat(Utils.convertToDouble(result.get("Lat"), 0d));
						apartmentKeyword.setLng(Utils.convertToDouble(result.get("Lon"), 0d));
						apartmentKeyword.setType(Utils.convertToInt(result.get("Type"), -1));
						// A non-empty PropertiesId replaces Id, so a saved listing is returned by
						// its listing id.
						if (!Utils.isEmptyString(result.get("PropertiesId"))) {//房源id
							apartmentKeyword.setId(String.valueOf(result.get("PropertiesId")));
						}
						m_searchEditText.setText(apartmentKeyword.getName());
						m_searchEditText.setSelection(apartmentKeyword.getName().length());
						hideDropdwonList();
						Intent intent = new Intent();
						intent.putExtra("keyword_object", apartmentKeyword);
						setResult(RESULT_OK, intent);
						
					}
					// Leaves even when the row had no data; in that case the caller gets whatever
					// result was set before.
					back();
				}
			}
		});

		animationDownin = AnimationUtils.loadAnimation(this, R.anim.activity_down_in);
	}
	
	/**
	 * 关键字是否是被用户清空
	 * 
	 * @return
	 */
	private boolean isKeywordClearByUser() {
		// True only when a keyword with a name was chosen earlier and the edit box is now blank.
		// back() then replaces the result with an empty keyword.
		if (null != apartmentKeyword && ! TextUtils.isEmpty(apartmentKeyword.getName())) {
			return TextUtils.isEmpty(m_searchEditText.getText().toString().trim());
		}
		return false;
	}
	private void setEmptyKeywordForActivityResult() {
		Intent data = new Intent();
		if (null == apartmentKeyword) {
			apartmentKeyword = new ApartmentKeyword();
		}
		apartmentKeyword.clear();
		data.putExtra("keyword_object", apartmentKeyword);
		setResult(RESULT_OK, data);
	}
	
	private void initKeywordEditText() {
		findViewById(R.id.common_head_title).setVisibility(View.GONE);//普通搜索头部的标题
		findViewById(R.id.cityselect_keywords_normal_flight).setVisibility(View.VISIBLE);

		m_clearButton =  findViewById(R.id.city_select_search_close);
		m_clearButton.setOnClickListener(this);

		m_searchEditText = (EditText) findViewById(R.id.city_select_search);
		m_searchEditText.setHint(R.string.apartment_map_keyword_hit);
		m_searchEditText.setVisibility(View.VISIBLE);
		m_searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		
		m_searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					showEditModeView();
				}
			}				
		});		
		m_searchEditText.addTextChangedListener(this);		
		m_searchEditText.setOnEditorActionListener(this);

		m_cancelButton = (TextView) findViewById(R.id.city_select_search_cancel);
		m_cancelButton.setOnClickListener(this);
		if(dismisskeywordsv)
		{
			showEditModeView();
		}
		else
		{
			showSelectAreaBrandView();
			findViewById(R.id.text_notuse).requestFocus();
		}

	}
	
	/**
	 * 根据城市id获取搜索历史记录
	 */
	private void showHistroyOrSelector() {
		// Reads the history fresh from SharedPreferences on each call, so entries saved or removed
		// earlier are reflected.
		ArrayList<HashMap<String, Object>> histroyData = getHistroyDataByCityID(cityId);

		if (histroyData != null && histroyData.size() > 0) {
			if (seachHistroyListView.getVisibility() != View.VISIBLE) {
				// The slide-in animation plays only when the list goes from hidden to visible, not
				// on each refresh.
				seachHistroyListView.startAnimation(animationDownin);
			}
			seachHistroyListView.setVisibility(View.VISIBLE);
			histroyAdapter.setNewData(histroyData);
		}
		else {
			seachHistroyListView.setVisibility(View.GONE);
		}
	}

	protected ArrayList<HashMap<String, Object>> getHistroyDataByCityID(String cityid) {
		ArrayList<HashMap<String, Object>> list = null;
		if (!Utils.isEmptyString(cityid)) {
			SharedPreferences channelData = getSharedPreferences(SP_APARTMENTSEARCHHISTROTY, MODE_PRIVATE);
			String histroty = channelData.getString(cityid, null);
			if (histroty != null) {
				JSONArray suggestions = JSON.parseObject(histroty).getJSONArray("SuggestList");
				list = JSONHelper.convertArray2List(suggestions, null);
			}
		}
		return list;
	}

	/**
	 * Keeps at most HISTROY_MAXNUM entries per city, newest first, stored as one JSON string under
	 * the city id. For example, with [A,B,C] stored and D arriving, index 2 (C) is removed and D
	 * is inserted at 0, giving [D,A,B].
	 */
	private void saveSearchHistroty(String cityid, ApartmentKeyword keyword) {
		ApartmentSuggestListEntity entity = new ApartmentSuggestListEntity();
		entity.setLng(keyword.getLng());
		entity.setId(keyword.getId());
		entity.setName(keyword.getName());
		entity.setLat(keyword.getLat());
		// The keyword id is stored both as Id and as PropertiesId.
		entity.setPropertiesId(keyword.getId());
		entity.setAccept(keyword.isAccept());
		entity.setType(keyword.getType());
		
		SharedPreferences channelData = getSharedPreferences(SP_APARTMENTSEARCHHISTROTY, MODE_PRIVATE);
		String histroty = channelData.getString(cityid, null);
		if (histroty == null) {
			ArrayList<ApartmentSuggestListEntity> list = new ArrayList<ApartmentSuggestListEntity>();
			list.add(entity);

			ApartmentCitysSuggestList suggestlist = new ApartmentCitysSuggestList();
			suggestlist.setSuggestList(list);

			SharedPreferences.Editor editor = channelData.edit();
			editor.putString(cityid, JSON.toJSONString(suggestlist));
			editor.commit();
		} else {
			ApartmentCitysSuggestList olddata = JSON.parseObject(histroty, ApartmentCitysSuggestList.class);

			// Duplicates are found by searching the stored text for the new entity's exact JSON.
			// An entry that differs in any field, such as its coordinates, counts as new and is
			// added again.
			if (!histroty.contains(JSON.toJSONString(entity))) {
				List<ApartmentSuggestListEntity> oldListEntity = olddata.getSuggestList();
				if (oldListEntity.size() < HISTROY_MAXNUM) {
					oldListEntity.add(0, entity);
				} else {
					oldListEntity.remove(HISTROY_MAXNUM - 1);
					oldListEntity.add(0, entity);
				}
				SharedPreferences.Editor editor = channelData.edit();
				editor.putString(cityid, JSON.toJSONString(olddata));
				editor.commit();
			}
		}
	}

	private void delSearchHistrotyByCityID(String cityid) {
		if (!Utils.isEmptyString(cityid)) {
			SharedPreferences channelData = getSharedPreferences(SP_APARTMENTSEARCHHISTROTY, MODE_PRIVATE);
			SharedPreferences.Editor editor = channelData.edit();
			editor.remove(cityid);
			editor.commit();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Clicks are ignored entirely while isWindowLocked() reports true.
		if(!isWindowLocked())
		{
			super.onClick(v);
			switch (v.getId())
			{
				case R.id.city_select_search_cancel:		
			        showSelectAreaBrandView();
			        // Moves focus to a placeholder view so the edit box loses focus; when it is
			        // focused again, its focus listener returns to edit mode.
			        findViewById(R.id.text_notuse).requestFocus();
					break;
				case R.id.city_select_search_close:
					// Clearing the text runs afterTextChanged's empty branch, which hides the
					// popup and shows the history.
					m_searchEditText.getText().clear();
					m_searchEditText.requestFocus();
					break;						
			}
		}		
	}

	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable s) {
		if (m_handler != null) {
			// Cancels the pending suggestion so that only the last edit within the debounce window
			// leads to a request.
			m_handler.removeMessages(MESSAGE_GET_SUGGESTION);
		}

		// Empty text, or text set by picking a suggestion, falls back to the history list instead
		// of asking for suggestions.
		if (s == null || s.length() == 0 || isItemSelected) {
			isItemSelected = false;
			m_clearButton.setVisibility(View.INVISIBLE);
			hideDropdwonList();			
			showHistroyOrSelector();
		} 
		else {
			// Text made only of whitespace is handled the same way as empty text.
			if ("".equals(s.toString().trim())) {
				m_clearButton.setVisibility(View.INVISIBLE);				
				hideDropdwonList();			
				showHistroyOrSelector();
			} 
			else {
				m_clearButton.setVisibility(View.VISIBLE);				
				String keyword = s.toString().trim();
				if (null != m_handler) {			
					Message msg = new Message();
					msg.what = MESSAGE_GET_SUGGESTION;
					msg.obj = keyword;
					// For example, typing "a" then "b" within 500 ms: the "a" message is removed
					// on the second change, and only "ab" is requested, 500 ms after the last
					// keystroke.
					m_handler.sendMessageDelayed(msg, KEYWORD_INPUT_INTERVAL);
				}
			}
		}
	}

	private void getSuggestByKeyWord(String keyword) {
		// No request is made without a city id, so the suggestion popup never appears in that
		// case.
		if (!Utils.isEmptyString(cityId)) {
			HouseSuggestReq req = new HouseSuggestReq();
			req.CityId = cityId;
			req.Query = keyword;
			req.Limit = 10;

			requestHttp(req, ApartmentAPI.houseSuggest, StringResponse.class);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if(t == null)
			return;
		JSONObject result = null;
		try {
			// Both request types return JSON text. A reply that fails to parse is logged and
			// dropped without changing the screen.
			result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (JSONException e) {
			LogWriter.logException("PluginBaseActivity", "", e);
			return;
		}
		
		// The two replies are told apart by the request's API key.
		if (ApartmentAPI.getLocationList.equals(request.getRequestOption().getHusky())) {
			// Caching the raw reply means the next visit for this city name builds the tree from
			// the cache instead of the network.
			CacheHelper.cacheCityDistrict(this, cityName, result.toString());

			ApartmentSearchDataInfo apartmentSearchDataInfo = ApartmentAreaUtils.createHotelAreaData(result);
			if (apartmentSearchDataInfo != null) {
				ApartmentAreaUtils.filterNullNoLeafNode(apartmentSearchDataInfo.getChildDataInfos());
				apartmentAreaView.initData(apartmentSearchDataInfo, mSSInfo, true);
			}
		}
		if (ApartmentAPI.houseSuggest.equals(request.getRequestOption().getHusky())) {
			ArrayList<HashMap<String, Object>> list = JSONHelper.convertArray2List(result.getJSONArray("SuggestList"),
					null);
			onSearchFinish(list);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set before backWithResult so the setText inside it does not start a new suggestion
		// request.
		isItemSelected = true;
		backWithResult(position);
	}

	/**
	 * Drops replies that are no longer wanted: the activity is finishing, the list is empty, or
	 * the user has cleared the box in the meantime.
	 */
	private void onSearchFinish(List<HashMap<String, Object>> arraylist) {
		if (isFinishing()) {
			return;
		}
		if (arraylist == null || arraylist.size() < 1) {
			return;
		}
		if ("".equals(m_searchEditText.getText().toString().trim())) {
			return;
		}
		
		seachHistroyListView.setVisibility(View.GONE);
		// A new layout is inflated on each call, but the list and popup are created only once,
		// from the first one. Later calls only swap the adapter on that first list.
		View view = LayoutInflater.from(this).inflate(R.layout.apartment_search_dropdown_list, null);

		if (m_searchResultList == null) {
			m_searchResultList = (ListView) (view.findViewById(R.id.search_dropdown_list));
			m_searchResultList.setOnItemClickListener(this);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, arraylist, R.layout.keyword_select_item,
				new String[] { "Name" }, new int[] { R.id.keyword_select_item_name }) {
			@SuppressLint("NewApi")
			public View getView(final int position, View convertView, final ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				// A row click records the row's type label, then forwards to performItemClick,
				// which reaches onItemClick and backWithResult.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView tv = (TextView) v.findViewById(R.id.keyword_select_item_name_type);
						keywordtypestr = tv.getText().toString();
						((AdapterView<?>) parent).performItemClick(v, position, 0);						
					}
				});
				// Maps the suggestion Type code to a label: 1 administrative district, 2 business
				// circle, 4 listing, 5 landmark; any other value, or a missing one (read as 0),
				// shows no label.
				int type = Utils.convertToInt(((HashMap<String, Object>) super.getItem(position)).get("Type"), 0);

				TextView tv = (TextView) v.findViewById(R.id.keyword_select_item_name_type);
				switch (type) {
					case 1:
						tv.setText("行政区");
						break;
					case 2:
						tv.setText("商圈");
						break;
					case 4:
						tv.setText("房源");
						break;
					case 5:
						tv.setText("地标");
						break;
					default:
						tv.setText("");
						break;
				}
				return v;
			}
		};
		
				
		m_searchResultList.setAdapter(adapter);
		m_searchResultList.setOnItemClickListener(this);
		
		if (m_searchResultWindow == null) {
			m_searchResultWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			m_searchResultWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			// On a touch-down, passes the event to the list and keeps the popup in
			// input-method-needed mode so the keyboard stays usable. It returns false, so normal
			// touch handling continues.
			m_searchResultWindow.setTouchInterceptor(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						m_searchResultList.onTouchEvent(event);
						m_searchResultWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
						m_searchResultWindow.update();
					}

					return false;
				}
			});
			
			m_searchResultWindow.setOutsideTouchable(true);			
			m_searchResultWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			m_searchResultWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// The popup is shown as soon as it is first created; on that call the isShowing check
			// below only refreshes it.
			m_searchResultWindow.showAsDropDown(m_searchEditText, DROPDOWN_OFFX, DROPDOWN_OFFY);
			
		}

		if (m_searchResultWindow.isShowing()) {
			m_searchResultWindow.update();
		} else {
			m_searchResultWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			m_searchResultWindow.showAsDropDown(m_searchEditText, DROPDOWN_OFFX, DROPDOWN_OFFY);			
		}

	}

	//联想下拉框
	private static final int DROPDOWN_OFFX = 0;
	/**
	 * A y offset of -2 pulls the popup up 2 pixels, so it overlaps the bottom edge of the edit
	 * box.
	 */
	private static final int DROPDOWN_OFFY = -2;
	/**
	 * Returns true only if a visible popup was dismissed.
	 */
	private boolean hideDropdwonList() {
		boolean ret =  false;
		if (m_searchResultWindow != null && m_searchResultWindow.isShowing()) {
			m_searchResultWindow.dismiss();
			m_searchResultWindow.setFocusable(false);
			ret = true;
		}		
		return ret;
	}
	@SuppressWarnings("unchecked")
	private void backWithResult(int position) {
		HashMap<String, Object> result = null;
		// The position comes from performItemClick on the popup list, which has no header rows, so
		// it indexes the adapter directly; positions outside the adapter leave result null.
		if (position >= 0 && position < m_searchResultList.getAdapter().getCount()) {
			result = (HashMap<String, Object>) m_searchResultList.getAdapter().getItem(position);
		}
		if (result != null) {
			apartmentKeyword.clear();
			apartmentKeyword.setId(result.get("Id").toString());
			apartmentKeyword.setName(result.get("Name").toString());
			apartmentKeyword.setLat(Utils.convertToDouble(result.get("Lat"), 0d));
			apartmentKeyword.setLng(Utils.convertToDouble(result.get("Lon"), 0d));
			apartmentKeyword.setType(Utils.convertToInt(result.get("Type"), -1));
			if (!Utils.isEmptyString(result.get("PropertiesId"))) {//房源id
				apartmentKeyword.setId(String.valueOf(result.get("PropertiesId")));
			}
			apartmentKeyword.setKeywordtype(keywordtypestr);
			m_searchEditText.setText(apartmentKeyword.getName());
			m_searchEditText.setSelection(apartmentKeyword.getName().length());
			hideDropdwonList();
			Intent intent = new Intent();
			intent.putExtra("keyword_object", apartmentKeyword);
			setResult(RESULT_OK, intent);
			
		}
		// Only a keyword with a non-blank name is saved, and only when a city id is known.
		if (!apartmentKeyword.getName().trim().equals("") && !Utils.isEmptyString(cityId)) {
			saveSearchHistroty(cityId + "", apartmentKeyword);
		}
		back();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Also accepts IME_ACTION_UNSPECIFIED (0), which is the action id used for Enter key
		// events. The method returns false in every case.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
			if(!isWindowLocked())
			{
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// handle input data
				Intent data = new Intent();
				// Free text is returned with type -1 and no id or coordinates, unlike a picked
				// suggestion.
				apartmentKeyword.clear();
				apartmentKeyword.setName(v.getText().toString().trim());
				apartmentKeyword.setType(-1);
				data.putExtra("keyword_object", apartmentKeyword);
				setResult(RESULT_OK, data);
				if (!apartmentKeyword.getName().trim().equals("") && !Utils.isEmptyString(cityId)) {
					saveSearchHistroty(cityId + "", apartmentKeyword);
				}
				back();
			}
		}
		return false;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void back() {
		// Overrides any earlier result with an empty keyword when the user has blanked a
		// previously chosen keyword.
		if (isKeywordClearByUser()) {//如果关键字是被用户删除
			setEmptyKeywordForActivityResult();
		}
		
		// Removes pending messages so that a debounced suggestion request does not fire after
		// leaving.
		if (m_handler != null) {
			m_handler.removeMessages(MESSAGE_LOCATE_TIMEOUT);
			m_handler.removeMessages(MESSAGE_GET_SUGGESTION);
		}
		hideDropdwonList();
		if(isFadeOut)
			super.backFadeOut();
		else
		   super.back();
	}

	@SuppressLint("NewApi")
	private void showEditModeView() {
		apartmentAreaView.setVisibility(View.GONE);
		if(!dismisskeywordsv)
			m_cancelButton.setVisibility(View.VISIBLE);
	    
		String currenttext = m_searchEditText.getText().toString().trim();
		if(currenttext.equals(""))
		{
			showHistroyOrSelector();
		}
		else
		{
			getSuggestByKeyWord(currenttext);
		}
		Utils.showInputKeyboard(this, m_searchEditText, 50);
	}
	/**
	 * Returns to the tree view: hides the popup, history and cancel button, and hides the
	 * keyboard. The tree stays hidden when dismisskeywordsv is set.
	 */
	private void showSelectAreaBrandView()
	{
		hideDropdwonList();
		
		seachHistroyListView.setVisibility(View.GONE);
        m_cancelButton.setVisibility(View.GONE);

        if(!dismisskeywordsv)
        {
        	apartmentAreaView.setVisibility(View.VISIBLE);
	    }
        else
        {
        	apartmentAreaView.setVisibility(View.GONE);
	    }
        // 隐藏软键盘
        Utils.hidenputKeyboard(this, m_searchEditText);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Dismisses the suggestion popup before the activity is destroyed.
		hideDropdwonList();		
		super.onDestroy();
	}
	
}
