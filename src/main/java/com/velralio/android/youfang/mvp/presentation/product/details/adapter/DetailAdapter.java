/*
 * Builds the scrolling detail page of a rental listing as a RecyclerView. Each DetailBaseData item
 * carries an integer type that getItemViewType returns. onCreateViewHolder inflates the matching
 * layout into a holder, and onBindViewHolder casts both holder and item to the pair for that type
 * and hands them to one of the overloaded bind methods. Those methods fill text, images and nested
 * lists, show or hide optional views, and send taps to navigation methods on the owning
 * ProductDetailActivity, usually after reporting a click event under the page name. The adapter
 * owns its item list, which replaceAll swaps as a whole; the screen width is read once at
 * construction.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HorizontalHouseAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.Converter;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCommentData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateInStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateNoStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDescriptionData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseInfoData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLandlordData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseListData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLocationData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRatePlanData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRecommendData;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：产品详情页adapter
 */

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View-type codes. getItemViewType returns each item's own type field, so whoever builds the
	 * list must set one of these values and pair it with the matching DetailBaseData subclass, or
	 * the casts in onBindViewHolder throw.
	 */
	public static final int ITEM_VIEW_TYPE_HOUSE_INFO = 0;
	public static final int ITEM_VIEW_TYPE_HOUSE_COMMENT = 1;
	public static final int ITEM_VIEW_TYPE_HOUSE_LOCATION = 2;
	public static final int ITEM_VIEW_TYPE_HOUSE_DESCRIPTION = 3;
	public static final int ITEM_VIEW_TYPE_HOUSE_RECOMMEND = 4;
	public static final int ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK = 5;
	public static final int ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK = 6;
	public static final int ITEM_VIEW_TYPE_HOUSE_RPITEM = 7;
	public static final int ITEM_VIEW_TYPE_HOUSE_FACILITY = 8;
	public static final int ITEM_VIEW_TYPE_HOUSE_NOTES = 9;
	public static final int ITEM_VIEW_TYPE_HOUSE_LANDLORD = 10;
	public static final int ITEM_VIEW_TYPE_HOUSE_LIST = 11;
	public static final int ITEM_VIEW_TYPE_HOUSE_CHANNEL = 12;
	public static final int ITEM_VIEW_TYPE_SPLIT_LINE = 13;
	/**
	 * Page name sent with every click and info event reported from this adapter.
	 */
	private static final String PAGE_NAME = "youfangDetailPage";

	/**
	 * Owning activity. It is both the Context used for inflating and resource lookups and the
	 * target of every navigation call made from the click handlers.
	 */
	private ProductDetailActivity mContext;
	/**
	 * Backing list, created empty in the constructor and changed only by replaceAll; adapter
	 * positions index straight into it.
	 */
	private List<DetailBaseData> mData;
	/**
	 * Threshold in raw pixels, compared with DisplayMetrics.widthPixels. At or below it, rate-plan
	 * rows drop the compound drawables on their type and bed-info text.
	 */
	private static final int MIN_WIDTH = 480;

	/**
	 * Read once in the constructor and not re-read afterward, so every rate-plan row bound by this
	 * adapter instance uses the same value.
	 */
	private int screenWidth;

	public DetailAdapter(ProductDetailActivity context) {
		mContext = context;
		mData = new ArrayList<>();
		screenWidth = getScreenWidth();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for an unknown view type, so the default branch returns null;
		// onBindViewHolder checks for null before it binds anything.
		RecyclerView.ViewHolder holder = null;
		View v;
		switch (viewType) {
			case ITEM_VIEW_TYPE_HOUSE_INFO: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_info, parent, false);
				holder = new HouseInfoHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_COMMENT: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_comment, parent, false);
				holder = new HouseCommentHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_LOCATION: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_location, parent, false);
				holder = new HouseLocationHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_DESCRIPTION: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_description, parent, false);
				holder = new HouseDescriptionHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_RECOMMEND: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_recommend, parent, false);
				holder = new HouseRecommendHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_date_in_stock, parent, false);
				holder = new HouseDateInStockHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_date_no_stock, parent, false);
				holder = new HouseDateNoStockHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_RPITEM: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_rp, parent, false);
				holder = new HouseRatePlanHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_FACILITY: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_facility, parent, false);
				holder = new HouseFacilityHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_NOTES: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_notes, parent, false);
				holder = new HouseNotesHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_LANDLORD: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_landlord, parent, false);
				holder = new HouseLandlordHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_LIST: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_list, parent, false);
				holder = new HouseListHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_HOUSE_CHANNEL: {
				v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_channel, parent, false);
				holder = new HouseChannelHolder(v);
				return holder;
			}
			case ITEM_VIEW_TYPE_SPLIT_LINE: {
				// Split lines have no layout file: a bare View is created at full width, 5dp tall,
				// with the gray background color, and it has nothing to bind.
				v = new View(mContext);
				int height = DensityUtil.dip2px(mContext, 5);
				v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
				v.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
				holder = new SplitLineHolder(v);
				return holder;
			}
			default:
				return holder;
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The holder and the item are both looked up by the same position. The casts below are
		// therefore safe only while each item's type field agrees with its class, since the view
		// type that chose the holder came from that same item.
		if (holder != null) {
			int viewType = getItemViewType(position);
			final DetailBaseData item = mData.get(position);
			switch (viewType) {
				case ITEM_VIEW_TYPE_HOUSE_INFO: {
					HouseInfoHolder houseInfoHolder = (HouseInfoHolder) holder;
					final HouseInfoData data = (HouseInfoData) item;
					bind(houseInfoHolder, data);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_COMMENT: {
					HouseCommentHolder commentHolder = (HouseCommentHolder) holder;
					HouseCommentData commentData = (HouseCommentData) item;
					bind(commentHolder, commentData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_LOCATION: {
					HouseLocationHolder locationHolder = (HouseLocationHolder) holder;
					HouseLocationData locationData = (HouseLocationData) item;
					bind(locationHolder, locationData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_DESCRIPTION: {
					final HouseDescriptionHolder descHolder = (HouseDescriptionHolder) holder;
					final HouseDescriptionData descData = (HouseDescriptionData) item;
					bind(descHolder, descData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_RECOMMEND: {
					HouseRecommendHolder recommendHolder = (HouseRecommendHolder) holder;
					HouseRecommendData recommendData = (HouseRecommendData) item;
					bind(recommendHolder, recommendData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK: {
					HouseDateInStockHolder dateInStockHolder = (HouseDateInStockHolder) holder;
					HouseDateInStockData dateInStockData = (HouseDateInStockData) item;
					bind(dateInStockHolder, dateInStockData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK: {
					HouseDateNoStockHolder dateNoStockHolder = (HouseDateNoStockHolder) holder;
					HouseDateNoStockData dateNoStockData = (HouseDateNoStockData) item;
					bind(dateNoStockHolder, dateNoStockData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_RPITEM: {
					HouseRatePlanHolder rpHolder = (HouseRatePlanHolder) holder;
					HouseRatePlanData rpData = (HouseRatePlanData) item;
					bind(rpHolder, rpData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_FACILITY: {
					HouseFacilityHolder facilityHolder = (HouseFacilityHolder) holder;
					HouseFacilityData facilityData = (HouseFacilityData) item;
					bind(facilityHolder, facilityData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_NOTES: {
					HouseNotesHolder notesHolder = (HouseNotesHolder) holder;
					HouseCheckInNoteData notesData = (HouseCheckInNoteData) item;
					bind(notesHolder, notesData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_LANDLORD: {
					HouseLandlordHolder landlordHolder = (HouseLandlordHolder) holder;
					HouseLandlordData landlordData = (HouseLandlordData) item;
					bind(landlordHolder, landlordData);
				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_LIST: {

					HouseListHolder listHolder = (HouseListHolder) holder;
					HouseListData list = (HouseListData) item;
					bind(listHolder , list);

				}
				break;
				case ITEM_VIEW_TYPE_HOUSE_CHANNEL: {

					HouseChannelHolder chHolder = (HouseChannelHolder) holder;
					// Channel rows need only the base title, so the item is passed without a cast.
					bind(chHolder, item);

				}
				default:
					break;
			}
		}
	}


	/**
	 * Every optional field follows the same rule: a non-empty string is set and shown, while an
	 * empty or null one hides its view with GONE so the row collapses instead of leaving a gap.
	 * Visibility is set in both branches because a recycled holder may still show the state of a
	 * different item.
	 */
	private void bind(HouseInfoHolder houseInfoHolder, HouseInfoData data) {
		if (!TextUtils.isEmpty(data.type)) {
			houseInfoHolder.tvHouseType.setText(data.type);
			houseInfoHolder.tvHouseType.setVisibility(View.VISIBLE);
		} else {
			houseInfoHolder.tvHouseType.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(data.room)) {
			houseInfoHolder.tvHouseRoom.setText(data.room);
			houseInfoHolder.tvHouseRoom.setVisibility(View.VISIBLE);
		} else {
			houseInfoHolder.tvHouseRoom.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(data.area)) {
			houseInfoHolder.tvHouseArea.setText(data.area);
			houseInfoHolder.tvHouseArea.setVisibility(View.VISIBLE);
		} else {
			houseInfoHolder.tvHouseArea.setVisibility(View.GONE);
		}

		// The bed row and its count appear together, and the row is clickable only then. A tap
		// passes this item's bedDataArray to the activity's bed list page.
		if (!TextUtils.isEmpty(data.bedNum)) {
			houseInfoHolder.tvBed.setText(data.bedNum);
			houseInfoHolder.tvBed.setVisibility(View.VISIBLE);
			houseInfoHolder.rlBed.setVisibility(View.VISIBLE);
			houseInfoHolder.rlBed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.goToBedListPage(data.bedDataArray);
				}
			});
		} else {
			houseInfoHolder.tvBed.setVisibility(View.GONE);
			houseInfoHolder.rlBed.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(data.peopleNum)) {
			houseInfoHolder.tvPeople.setText(data.peopleNum);
			houseInfoHolder.tvPeople.setVisibility(View.VISIBLE);
		} else {
			houseInfoHolder.tvPeople.setVisibility(View.GONE);
		}
	}


	/**
	 * Holder for the basic-facts row. Like every holder below, it lets ButterKnife fill its
	 * annotated fields from the inflated view in the constructor.
	 */
	class HouseInfoHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_bed_info)
		RelativeLayout rlBed;
		@BindView(R.id.tv_house_area)
		TextView tvHouseArea;
		@BindView(R.id.tv_bed_num)
		TextView tvBed;
		@BindView(R.id.tv_house_type)
		TextView tvHouseType;
		@BindView(R.id.tv_house_room)
		TextView tvHouseRoom;
		@BindView(R.id.tv_people_num)
		TextView tvPeople;

		public HouseInfoHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * The score text is the score followed by the single suffix character "分". The last character
	 * gets a 12sp size and the orange color, and everything before it is bold. Example:
	 * CommentsScore 4.8 gives "4.8分" of length 4, so the size and color spans cover index 3 to 4
	 * and the bold span covers 0 to 3.
	 */
	private void bind(HouseCommentHolder holder, HouseCommentData data) {
		SpannableString scoreSpan = new SpannableString(data.houseComment.CommentsScore + "分");
		// AbsoluteSizeSpan with dip set to false expects pixels, so 12sp is converted to pixels
		// against the current display metrics.
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics());
		int length = scoreSpan.length();
		scoreSpan.setSpan(new AbsoluteSizeSpan(textSize, false), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		scoreSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_ff9e3f)), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		scoreSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.tvScore.setText(scoreSpan);

		if (!TextUtils.isEmpty(data.houseComment.RecommendRateInfo)) {
			holder.tvRate.setText(data.houseComment.RecommendRateInfo);
			holder.tvRate.setVisibility(View.VISIBLE);
		} else {
			holder.tvRate.setVisibility(View.GONE);
		}

		// The count line always ends with the comment count. The recommend-percentage prefix is
		// added only when RecommendRate is non-empty. Example: rate "95" and count 120 give
		// "95%用户推荐，120条点评", while an empty rate gives just "120条点评".
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(data.houseComment.RecommendRate)) {
			sb.append(data.houseComment.RecommendRate).append("%用户推荐，");
		}
		sb.append(data.houseComment.CommentsCount).append("条点评");
		holder.tvCount.setText(sb.toString());

		// At most two tags are shown. A list of two or more is cut to its first two by subList,
		// which returns a view of the original list rather than a copy. A single tag is kept as it
		// is, and an empty list hides the tag row.
		List<String> list = data.houseComment.CommentTags;
		if (YouFangUtils.isNotEmpty(list)) {
			if (list.size() > 1) {
				list = list.subList(0, 2);
			}
			holder.lvCommentTags.setVisibility(View.VISIBLE);
			holder.lvCommentTags.setAdapter(new PowerAdapter<String>(mContext, R.layout.item_detail_comment_tag, list) {
				@Override
				protected void convert(BaseViewHolder holder, String item) {
					holder.setText(R.id.tv_comment_tag, item);
				}
			});
		} else {
			holder.lvCommentTags.setVisibility(View.GONE);
		}

		// Tapping anywhere on the card reports "morecomment" and opens the comment page.
		holder.llRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "morecomment");
				mContext.goToCommentPage();
			}
		});
	}

	class HouseCommentHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_comment_score)
		TextView tvScore;
		@BindView(R.id.tv_comment_rate)
		TextView tvRate;
		@BindView(R.id.tv_comment_count)
		TextView tvCount;
		@BindView(R.id.lv_comment_tags)
		LimitedListView lvCommentTags;
		@BindView(R.id.comment_root_view)
		LinearLayout llRootView;

		public HouseCommentHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * The address text is set every time; only the traffic description follows the
	 * show-if-non-empty rule.
	 */
	private void bind(HouseLocationHolder holder, HouseLocationData data) {
		holder.tvAddress.setText(data.locationInfo.AddressDesc);
		if (TextUtils.isEmpty(data.trafficIntro)) {
			holder.tvLocationDesc.setVisibility(View.GONE);
		} else {
			holder.tvLocationDesc.setVisibility(View.VISIBLE);
			holder.tvLocationDesc.setText(data.trafficIntro);
		}
		// The map picture is requested from a static map image service. Its width is the screen
		// width less a 40dp margin, capped at 1024 pixels, and its height is a fixed 100dp.
		// Example: on a 1080-pixel screen where 40dp is 120 pixels, the request asks for 960. On a
		// 1440-pixel screen at the same density it would be 1320, which is sent as 1024.
		int mapImgWidth = YouFangUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 40);
		int mapImgHeight = DensityUtil.dip2px(mContext, 100);
		// Both the center and the marker use the item's longitude first and then its latitude,
		// joined by a comma; the marker style ends with a custom icon address.
		String normalUrl = "http://api.map.baidu.com/staticimage?" +
				"width=" + (mapImgWidth > 1024 ? 1024 : mapImgWidth) + "&height=" + mapImgHeight +
				"&center=" + data.locationInfo.BaiduLng + ","+ data.locationInfo.BaiduLat +
				"&markers=" + data.locationInfo.BaiduLng + ","+ data.locationInfo.BaiduLat + "&" +
				"zoom=16&scale=1" + "&markerStyles=-1," +
				"http://static.example/promotions/apartment/2017/app/img/eroom_icon_location_marker.png";
		ImageUtils.displayImage(mContext, normalUrl, holder.ivMap);

		// Tapping the card reports "map" and opens the activity's map page.
		holder.llRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "map");
				mContext.goToMapPage();
			}
		});
	}

	class HouseLocationHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_address)
		TextView tvAddress;
		@BindView(R.id.tv_location_desc)
		TextView tvLocationDesc;
		@BindView(R.id.img_map)
		ImageView ivMap;
		@BindView(R.id.location_root_view)
		LinearLayout llRootView;

		public HouseLocationHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * The text is set first and the check runs in a posted Runnable. A TextView's Layout, and with
	 * it the line and ellipsis counts, exists only after the view has been laid out. Even then
	 * getLayout may return null, and that case counts as not clickable.
	 */
	private void bind(final HouseDescriptionHolder descHolder, final HouseDescriptionData descData) {
		descHolder.tvDesc.setText(descData.description);
		descHolder.tvDesc.post(new Runnable() {
			@Override
			public void run() {
				boolean isCanClick = false;
				// A non-empty highlight list makes the card clickable without measuring. Otherwise
				// the card is clickable only when the last laid-out line reports ellipsized
				// characters, meaning the text did not fit in the lines shown.
				if (descData.houseDescriptions != null && descData.houseDescriptions.size() >= 1) {  // 如果描述高亮词集合有数据证明该描述可能超过一行
					isCanClick = true;
				} else {
					Layout layout = descHolder.tvDesc.getLayout();
					if (layout != null) {
						int lines = layout.getLineCount();
						if (lines > 0) {
							if (layout.getEllipsisCount(lines - 1) > 0) {
								isCanClick = true;
							}
						}
					}
				}
				// Only a clickable card shows the arrow and gets a listener. That listener reports
				// "details" and opens the full description page.
				if (isCanClick) {
					descHolder.ivArrow.setVisibility(View.VISIBLE);

					descHolder.llRootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							EventReportTools.sendPageSpotEvent(PAGE_NAME, "details");
							mContext.goToMoreDescriptionPage();
						}
					});

				} else {
					descHolder.ivArrow.setVisibility(View.GONE);
				}
			}
		});
	}

	class HouseDescriptionHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_description)
		TextView tvDesc;
		@BindView(R.id.iv_arrow)
		ImageView ivArrow;
		@BindView(R.id.desc_root_view)
		LinearLayout llRootView;

		public HouseDescriptionHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * A new EditorsRecommendAdapter is built from recommendList on every bind. The expand arrow is
	 * shown only when the list has more than two entries.
	 */
	private void bind(final HouseRecommendHolder recommendHolder, HouseRecommendData recommendData) {
		final EditorsRecommendAdapter adapter = new EditorsRecommendAdapter(mContext, recommendData.recommendList);
		if (recommendData.recommendList.size() > 2) {
			recommendHolder.ivArrow.setVisibility(View.VISIBLE);
		} else {
			recommendHolder.ivArrow.setVisibility(View.GONE);
		}
		recommendHolder.lvRecommend.setAdapter(adapter);
		// Tapping the title flips the adapter's more flag, swaps the arrow between the down and up
		// icons, and refreshes the inner list so that it re-reads the flag. Example: a first tap
		// while isMore is false sets it to true and shows the up arrow; the next tap reverses
		// both.
		recommendHolder.tlTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adapter.isMore()) {
					adapter.setMoreStatus(false);
					recommendHolder.ivArrow.setImageResource(R.drawable.icon_down_arrows);
				} else {
					adapter.setMoreStatus(true);
					recommendHolder.ivArrow.setImageResource(R.drawable.icon_up_arrows);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	class HouseRecommendHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_recommend_arrow)
		ImageView ivArrow;
		@BindView(R.id.rl_title)
		RelativeLayout tlTitle;
		@BindView(R.id.ll_editors_recommend)
		LimitedListView lvRecommend;

		public HouseRecommendHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Both dates arrive as "yyyy-MM-dd" strings and are shown in month-day form. The night count
	 * is the day interval between them, parsed with the same pattern; for example, checking out
	 * two days after checking in gives 2.
	 */
	private void bind(HouseDateInStockHolder holder, HouseDateInStockData data) {
		holder.tvCheckInDate.setText(DateTimeUtils.changeDateFormat(data.checkInDate, "yyyy-MM-dd", "M月d日"));
		holder.tvCheckOutDate.setText(DateTimeUtils.changeDateFormat(data.checkOutDate, "yyyy-MM-dd", "M月d日"));
		int num = DateTimeUtils.getIntervalDays(data.checkInDate, data.checkOutDate, "yyyy-MM-dd");
		// The count is passed as a string into the common_total_nights format resource.
		holder.tvTotalNights.setText(mContext.getString(R.string.common_total_nights, "" + num));
		holder.tvCheckInDateDesc.setText(DateTimeUtils.getDayDesc(data.checkInDate));
		holder.tvCheckOutDateDesc.setText(DateTimeUtils.getDayDesc(data.checkOutDate));

		// The whole card reports "date" and opens the date picker with no preset date.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
				mContext.goToDatePicker();
			}
		});
	}

	class HouseDateInStockHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_check_in_date)
		public TextView tvCheckInDate;
		@BindView(R.id.tv_check_in_date_desc)
		public TextView tvCheckInDateDesc;
		@BindView(R.id.tv_check_out_date)
		public TextView tvCheckOutDate;
		@BindView(R.id.tv_check_out_date_desc)
		public TextView tvCheckOutDateDesc;
		@BindView(R.id.tv_total_nights)
		public TextView tvTotalNights;
		public View rootView;

		public HouseDateInStockHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			rootView = itemView;
		}
	}


	/**
	 * With no alternative dates the method returns before touching any view. Otherwise the pager
	 * shows one page per entry in dateList, the description text follows the selected page, and
	 * currPos on the holder keeps the selected index for the previous and next buttons.
	 */
	private void bind(final HouseDateNoStockHolder holder, final HouseDateNoStockData data) {
		if (YouFangUtils.isEmpty(data.dateList)) {
			return;
		}
		// The index is reset to the first entry so that a recycled holder drops any index from an
		// earlier item; the description shown matches entry 0.
		holder.currPos = 0;
		holder.tvDateDesc.setText(data.dateList.get(0).dateText);

		// Tapping a pager page reports "date" and passes that page's date description to the date
		// picker.
		holder.vpDate.setAdapter(new DateViewPagerAdapter(mContext, data.dateList,
				new DateViewPagerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(String dateDesc) {
						EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
						mContext.goToDatePicker(dateDesc);
					}
				}));
		// onPageSelected is the only place that updates currPos, the description and the button
		// states after binding. Previous is enabled above index 0 and next below the last index.
		// Example: with three dates, selecting index 2 enables previous and disables next.
		holder.vpDate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				holder.currPos = position;
				holder.tvDateDesc.setText(data.dateList.get(position).dateText);
				holder.btnPre.setEnabled(position > 0);
				holder.btnNext.setEnabled(position < data.dateList.size() - 1 );
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Each button moves the pager one page, bounded by 0 and size minus 1. When the page
		// changes, ViewPager fires onPageSelected, which then updates currPos and the text; a
		// press at either end does nothing.
		holder.btnPre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.currPos - 1 >= 0) {
					holder.vpDate.setCurrentItem(holder.currPos - 1);
				}
			}
		});
		holder.btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.currPos + 1 <= data.dateList.size() - 1 ) {
					holder.vpDate.setCurrentItem(holder.currPos + 1);
				}
			}
		});

		// The modify link opens the date picker without a preset date, unlike a page tap.
		holder.tvModifyDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
				mContext.goToDatePicker();
			}
		});

		// The hint replaces the intro text only when it is non-empty.
		if (!TextUtils.isEmpty(data.hint)) {
			holder.tvIntro.setText(data.hint);

		}
	}

	class HouseDateNoStockHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_date_desc)
		public TextView tvDateDesc;
		@BindView(R.id.tv_inventory_intro)
		public TextView tvIntro;
		@BindView(R.id.btn_pre)
		public Button btnPre;
		@BindView(R.id.btn_next)
		public Button btnNext;
		@BindView(R.id.vp_date)
		public ViewPager vpDate;
		@BindView(R.id.tv_modify_date)
		public TextView tvModifyDate;

		/**
		 * Index of the page currently selected in vpDate. bind and onPageSelected write it, and
		 * the button handlers read it.
		 */
		public int currPos;

		public HouseDateNoStockHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Fills one rate-plan row: title, confirm label, price, discount, cover, rule, rental type and
	 * bed info. The booking button's text and background come from BookingStatus. Taps on the
	 * cover, the button and the row go to three different activity pages.
	 */
	private void bind(final HouseRatePlanHolder rpHolder, final HouseRatePlanData rpData) {
		rpHolder.tvTitle.setText(rpData.ratePlanItem.HouseTitle);

		// The confirm label is shown only when IsConfirm is true.
		if (rpData.ratePlanItem.IsConfirm) {
			rpHolder.tvConfirm.setVisibility(View.VISIBLE);
		} else {
			rpHolder.tvConfirm.setVisibility(View.GONE);
		}

		// The price appears only when UBookingType is "1" and DailyPriceDesc is non-empty.
		// Otherwise it is set INVISIBLE, which unlike GONE keeps its space in the row. The text is
		// a yen sign, the price and a per-night suffix, and only the price part is enlarged to
		// 17sp. Example: price "299" gives "¥299 起/晚", and the size span runs from index 1 to 4,
		// covering "299".
		String price = rpData.ratePlanItem.DailyPriceDesc;
		if (!TextUtils.isEmpty(rpData.ratePlanItem.UBookingType) && rpData.ratePlanItem.UBookingType.equals("1") && !TextUtils.isEmpty(price)) {
			SpannableString priceSpan = new SpannableString("\u00A5" + price + " 起/晚");
			int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, mContext.getResources().getDisplayMetrics());
			priceSpan.setSpan(new AbsoluteSizeSpan(textSize, false), 1, price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			rpHolder.tvPrice.setText(priceSpan);
			rpHolder.tvPrice.setVisibility(View.VISIBLE);
		} else {
			rpHolder.tvPrice.setVisibility(View.INVISIBLE);
		}

		// DiscountIntro must parse as a number above zero for the discount label to show. Null or
		// non-numeric text throws; the exception is caught and logged, discount stays 0, and the
		// label is hidden. Example: "20" shows "已减20元", built from the original string rather than
		// the parsed value.
		String discountIntro = rpData.ratePlanItem.DiscountIntro;
		double discount = 0;
		try {
			discount = Double.parseDouble(discountIntro);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (discount > 0) {
			rpHolder.tvPriceDiscount.setText("已减" + discountIntro + "元");
			rpHolder.tvPriceDiscount.setVisibility(View.VISIBLE);
		} else {
			rpHolder.tvPriceDiscount.setVisibility(View.GONE);
		}


		ImageUtils.displayImage(mContext, rpData.coverImg, rpHolder.ivCover);

		rpHolder.tvRule.setText(rpData.rule);

		if (!TextUtils.isEmpty(rpData.rentalType)) {
			rpHolder.tvType.setText(rpData.rentalType);
			rpHolder.tvType.setVisibility(View.VISIBLE);
		} else {
			rpHolder.tvType.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(rpData.bedInfo)) {
			rpHolder.tvInfo.setText(rpData.bedInfo);
			rpHolder.tvInfo.setVisibility(View.VISIBLE);
		} else {
			rpHolder.tvInfo.setVisibility(View.GONE);
		}

		// 当设备宽度不大于MIN_WIDTH时，去掉图标
		if (screenWidth > 0 && screenWidth <= MIN_WIDTH) {
			// Passing null for all four positions removes the icons from both labels. The check
			// above skips this when the width was read as zero.
			rpHolder.tvType.setCompoundDrawables(null, null, null, null);
			rpHolder.tvInfo.setCompoundDrawables(null, null, null, null);
		}

		// The cover overlay is hidden first and shown again only for statuses 2, 4, 5 and 6 with a
		// non-empty hint. Status 1 and those four show the orange "预订" button, and status 3 shows
		// the grey "已售完" one. Any other status leaves the button's text and background as they
		// already were.
		rpHolder.tvCoverInfo.setVisibility(View.GONE);
		switch (rpData.ratePlanItem.BookingStatus) {
			case 1:
				rpHolder.btnBook.setText("预订");
				rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_bg_orange_ffb422_rect_with_3dp_corner));
				break;
			case 2:
			case 4:
			case 5:
			case 6:
				rpHolder.btnBook.setText("预订");
				rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_bg_orange_ffb422_rect_with_3dp_corner));
				if (!TextUtils.isEmpty(rpData.hint)) {
					rpHolder.tvCoverInfo.setVisibility(View.VISIBLE);
					rpHolder.tvCoverInfo.setText(rpData.hint);
				}
				break;
			case 3:
				rpHolder.btnBook.setText("已售完");
				rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_bg_grey_b2b2b2_rect_with_3dp_corner));
				break;
		}

		rpHolder.ivCover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "roompicture");
				mContext.goToPhotoListPage(rpData.ratePlanItem);
			}
		});

		// The button does nothing for status 3. For any other status it records the row position
		// and title through mvtInfo before opening booking for this rate plan.
		rpHolder.btnBook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rpData.ratePlanItem.BookingStatus != 3) {
					mvtInfo(rpData.position, rpData.ratePlanItem.HouseTitle);
					mContext.goToRPbook(rpData.ratePlanItem);
				}
			}
		});

		// Tapping the rest of the row reports "roomrules" and opens the notes page for this rate
		// plan.
		rpHolder.llRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "roomrules");
				mContext.goToRPNotesPage(rpData.ratePlanItem);
			}
		});

	}

	/**
	 * Builds the payload {"etinf": {"click": [{"r": position, "i": title}]}} and records it
	 * together with the "rpbook" click. Example: position 2 and title "A" give a click array
	 * holding one object with r set to 2 and i set to "A".
	 */
	private void mvtInfo(int position, String title) {
		InfoEvent event = new InfoEvent();
		JSONObject jo = new JSONObject();
		jo.put("r", position);
		jo.put("i", title);
		JSONArray ja = new JSONArray();
		ja.add(jo);
		JSONObject info = new JSONObject();
		info.put("click", ja);
		event.put("etinf", info);
		EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "rpbook", event);
	}

	class HouseRatePlanHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_cover)
		ImageView ivCover;
		@BindView(R.id.tv_rp_title)
		TextView tvTitle;
		@BindView(R.id.btn_book)
		Button btnBook;
		@BindView(R.id.tv_cover_info)
		TextView tvCoverInfo;
		@BindView(R.id.tv_rp_rule)
		TextView tvRule;
		@BindView(R.id.tv_rp_type)
		TextView tvType;
		@BindView(R.id.tv_rp_info)
		TextView tvInfo;
		@BindView(R.id.rp_root_view)
		LinearLayout llRootView;
		@BindView(R.id.tv_rp_price)
		TextView tvPrice;
		@BindView(R.id.tv_rp_price_discount)
		TextView tvPriceDiscount;
		@BindView(R.id.tv_rp_isconfirm)
		TextView tvConfirm;

		public HouseRatePlanHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * The notes list shows a title and content for each note. Content whose textColor is 1 is
	 * colored theme orange; other values leave the layout's color untouched.
	 */
	private void bind(HouseNotesHolder notesHolder, final HouseCheckInNoteData notesData) {
		PowerAdapter<CheckInNotesModel> checkInNotesAdapter = new PowerAdapter<CheckInNotesModel>(mContext , R.layout.item_check_in_notes , notesData.notes) {
			@Override
			protected void convert(BaseViewHolder holder, CheckInNotesModel item) {
				holder.setText(R.id.tv_title, item.title);
				holder.setText(R.id.tv_content, item.content);
				if (item.textColor == 1) {
					holder.setTextColor(R.id.tv_content , mContext.getResources().getColor(R.color.theme_orange));
				}
			}
		};
		notesHolder.lvNotes.setAdapter(checkInNotesAdapter);
		// A tap looks up the note at the tapped position in the same list that feeds the adapter,
		// and bindClickEvents routes it by id.
		notesHolder.lvNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (YouFangUtils.isNotEmpty(notesData.notes)) {
					CheckInNotesModel model = notesData.notes.get(position);
					bindClickEvents(model);
				}
			}
		});
	}

	/**
	 * Maps a note id from Converter's constants to its reporting spot and destination page. Ids
	 * outside these four cases do nothing.
	 */
	private void bindClickEvents(CheckInNotesModel item){
		switch (item.id) {
			case Converter.NOTES_CASH_PLEDGE:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "deposit");
				mContext.goToCashPledgePage();
				break;
			case Converter.NOTES_EXTRA_CHARGES:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "additionalcosts");
				mContext.goToExtraExpensePage();
				break;
			case Converter.NOTES_TENANT_ASK:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "requirements");
				mContext.goToLandlordDemandPage();
				break;
			case Converter.NOTES_UNSUBSCRIBE_RULES:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "rules");
				mContext.goToCancelRulePage();
				break;
		}
	}

	class HouseNotesHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ll_check_in_notes)
		LimitedListView lvNotes;

		public HouseNotesHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Facilities are laid out in a five-column grid inside the card. setHasFixedSize declares that
	 * changes to the adapter's contents do not resize the inner RecyclerView. A tap on any
	 * facility and a tap on the card both report "morefacilities" and open the same facility page,
	 * so the tapped position and item are not used.
	 */
	private void bind(HouseFacilityHolder facilityHolder, HouseFacilityData facilityData) {
		facilityHolder.rvFacilityContainer.setHasFixedSize(true);
		facilityHolder.rvFacilityContainer.setLayoutManager(new GridLayoutManager(mContext, 5));
		FacilityAdapter adapter = new FacilityAdapter(mContext, facilityData.facilities);
		facilityHolder.rvFacilityContainer.setAdapter(adapter);
		adapter.setOnItemClickListener(new FacilityAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Facilities item) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "morefacilities");
				mContext.goToFacilityPage();
			}
		});
		facilityHolder.llRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "morefacilities");
				mContext.goToFacilityPage();
			}
		});
	}

	class HouseFacilityHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rv_facility_container)
		RecyclerView rvFacilityContainer;
		@BindView(R.id.facility_root_view)
		LinearLayout llRootView;

		public HouseFacilityHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * The arrow appears only when showLandlord equals "1". The comparison is made from the
	 * constant, so a null value simply hides the arrow. The optional occupation, authentication
	 * and intro texts follow the show-if-non-empty rule.
	 */
	private void bind(HouseLandlordHolder landlordHolder, final HouseLandlordData landlordData) {
		final Landlord landlord = landlordData.landlord;

		if ("1".equals(landlordData.showLandlord)) {
			landlordHolder.ivArrow.setVisibility(View.VISIBLE);
		} else {
			landlordHolder.ivArrow.setVisibility(View.GONE);
		}

		landlordHolder.tvName.setText(landlord.LandlordName);

		if (TextUtils.isEmpty(landlord.Occupation)) {
			landlordHolder.tvOccupation.setVisibility(View.GONE);
		} else {
			landlordHolder.tvOccupation.setVisibility(View.VISIBLE);
			landlordHolder.tvOccupation.setText(landlord.Occupation);
		}

		if (TextUtils.isEmpty(landlord.AuthenticationInfo)) {
			landlordHolder.tvAuthentication.setVisibility(View.GONE);
		} else {
			landlordHolder.tvAuthentication.setVisibility(View.VISIBLE);
			landlordHolder.tvAuthentication.setText(landlord.AuthenticationInfo);
		}

		if (TextUtils.isEmpty(landlord.LandlordIntro)) {
			landlordHolder.tvIntro.setVisibility(View.GONE);
		} else {
			landlordHolder.tvIntro.setVisibility(View.VISIBLE);
			landlordHolder.tvIntro.setText(landlord.LandlordIntro);
		}

		// default_user_photo is passed as the image to use in place of the landlord's picture.
		ImageUtils.displayImage(mContext, landlord.LandlordPicUrl, landlordHolder.ivPhoto, R.drawable.default_user_photo);

		// ConnectType 0 hides the contact button and any other value shows it. The listener is
		// attached in both cases.
		if (landlord.ConnectType == 0) {
			landlordHolder.btnContact.setVisibility(View.GONE);
		} else {
			landlordHolder.btnContact.setVisibility(View.VISIBLE);
		}
		landlordHolder.btnContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "contactlandlord");
				mContext.contactLandlord();
			}
		});
		// Tapping the rest of the card reports "landlord" and opens the landlord page.
		landlordHolder.llRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "landlord");
				mContext.goToLandlordPage();
			}
		});
	}

	class HouseLandlordHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.img_landlord_photo)
		CircleImageView ivPhoto;
		@BindView(R.id.tv_landlord_name)
		TextView tvName;
		@BindView(R.id.tv_landlord_occupation)
		TextView tvOccupation;
		@BindView(R.id.tv_authentication_info)
		TextView tvAuthentication;
		@BindView(R.id.tv_landlord_intro)
		TextView tvIntro;
		@BindView(R.id.btn_contact_landlord)
		Button btnContact;
		@BindView(R.id.landlord_root_view)
		LinearLayout llRootView;
		@BindView(R.id.iv_arrow)
		ImageView ivArrow;

		public HouseLandlordHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 包含猜你喜欢任务分期等等一排房屋列表的视图holder
	 */
	class HouseListHolder extends RecyclerView.ViewHolder {

		/**
		 * This id comes from a different R class than the other views, so the inflated layout must
		 * contain a view with that id.
		 */
		@BindView(com.velralio.android.youfang.mvp.R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.rv_house_container)
		RecyclerView rvHouseContainer;
		@BindView(R.id.tv_page)
		TextView tvPage;

		public HouseListHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * Shows a titled horizontal row of houses with a page counter that starts at "1/N", where N is
	 * the number of houses.
	 */
	private void bind(HouseListHolder holder, HouseListData data) {
		holder.tvTitle.setText(data.title);
		final int totalNum = data.houses.size();
		holder.tvPage.setText("1" + "/" + totalNum);
		holder.rvHouseContainer.setHasFixedSize(true);
		holder.rvHouseContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		final HorizontalHouseAdapter<OtherHouse> adapter = new HorizontalHouseAdapter<>(mContext, R.layout.detail_house_item_container, data.houses);
		holder.rvHouseContainer.setAdapter(adapter);
		// When scrolling stops, the counter is derived from the first visible card. If more than
		// 270 pixels of that card have scrolled past the left edge, the counter shows the 1-based
		// index of the card after it; otherwise it shows that card's own 1-based index. Example:
		// first visible position 3 with a left edge at -300 shows "5/N", and with -100 it shows
		// "4/N".
		holder.rvHouseContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
					int firstVisiblePosition = manager.findFirstVisibleItemPosition();
					View view = manager.findViewByPosition(firstVisiblePosition);
					int position = -view.getLeft() > 270 ? firstVisiblePosition + 2 : firstVisiblePosition + 1;
					holder.tvPage.setText(position + "/" + totalNum);
				}
			}
		});
		// Tapping a house records its position under this list's own cspot name, then opens that
		// house's detail page.
		adapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<OtherHouse>() {
			@Override
			public void onItemClick(int position, OtherHouse item) {
				InfoEvent event = new InfoEvent();
				event.put("orst", position);
				EventReportTools.recordClickAndInfoEvent(PAGE_NAME, data.cspot, event);
				mContext.goToDetailsActivity(item);
			}
		});

	}


	class HouseChannelHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_channel)
		TextView tvChannel;

		public HouseChannelHolder(View item) {
			super(item);
			ButterKnife.bind(this, item);
		}
	}

	/**
	 * Channel rows show only the base item's title.
	 */
	private void bind(HouseChannelHolder chHolder, DetailBaseData data) {
		chHolder.tvChannel.setText(data.title);
	}

	/**
	 * Holder for the 5dp divider; it has no annotated fields, so binding adds nothing.
	 */
	class SplitLineHolder extends RecyclerView.ViewHolder {

		public SplitLineHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty; the constructor always creates one.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads the type stored on the item itself, so every position must be within mData's
		// current size.
		return mData.get(position).type;
	}

	/**
	 * When the new list fails the isNotEmpty check, the current items are kept, yet
	 * notifyDataSetChanged still runs and the page is redrawn with the old data. Otherwise the
	 * list is replaced in full, so positions start over from the new data.
	 */
	public void replaceAll(List<DetailBaseData> data) {
		if (YouFangUtils.isNotEmpty(data)) {
			mData.clear();
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Width in raw pixels from the display metrics. It is compared with MIN_WIDTH, which is also
	 * in pixels.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}


}
