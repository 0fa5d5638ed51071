/*
 * Builds the rows of a house listing from a list of HouseItemList. getView inflates a row and
 * caches its child views in a ViewHolder tag once, then setData fills price, name, rental type,
 * rating, photos, badges, favourite icon and area or distance on every call. Two flags set from
 * outside change the output: one turns an empty list into a single placeholder row, the other
 * shows distance instead of the area name. Taps on the favourite icon go to an optional
 * OnCollectionListener with the item and its position; the adapter never changes IsCollected
 * itself.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewHomeListAdapter extends BaseAdapter {
	private Context mContext;
	private List<HouseItemList> mHouseItemList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private DisplayImageOptions headeOptions;
	/**
	 * When true and the list is empty, getCount reports 1 so one placeholder row is shown.
	 */
	private boolean isShowEmptyView = false;
	private boolean isShowDistance = false;
	private OnCollectionListener mlistener;

	/**
	 * Receives the tapped house and its row; the receiver decides what to do, e.g. toggle
	 * IsCollected and refresh the list.
	 */
	public interface OnCollectionListener {
		public void onCollectionClicked(HouseItemList house, int position);
	}

	public NewHomeListAdapter(Context context, List<HouseItemList> mHouseItemList) {
		this.mContext = context;
		// The list is kept as given, so changes to it appear once the list is refreshed.
		this.mHouseItemList = mHouseItemList;
		this.options = ImageLoaderUtils.getHouseImageOptions();
		this.headeOptions = ImageLoaderUtils.getHeaderImageOptions();
	}

	@Override
	public int getCount() {
		if (isShowEmptyView) {
			// E.g. an empty list gives 1 placeholder row, 5 houses give 5.
			return mHouseItemList.size() == 0 ? 1 : mHouseItemList.size();
		} else {
			return mHouseItemList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mHouseItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (isShowEmptyView && mHouseItemList.size() == 0) {
			view = LayoutInflater.from(mContext).inflate(R.layout.home_list_empty_view, parent, false);
		} else {
			// The placeholder row has no tag, so checking the tag as well as null keeps a recycled
			// placeholder from reaching the ViewHolder cast in setData.
			if (convertView == null || convertView.getTag() == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.item_new_home_list, parent, false);
				bindViewHolder(view);
			} else {
				view = convertView;
			}
			setData(view, position);
		}
		return view;
	}

	private void setData(View v, final int position) {
		final ViewHolder holder = (ViewHolder) v.getTag();
		final HouseItemList item = mHouseItemList.get(position);
		setPrice(holder.tvPrice, item.DiscountPrice);
		holder.tvHouseName.setText(item.HouseName);
		// Only type 0 shows the room and lobby text; for any value other than 0, 1 or 2 both
		// labels keep whatever the recycled row last showed.
		switch (item.RentalType) {
		case 0:
			holder.tvRentalType.setText(mContext.getString(R.string.rental_type_0));
			holder.tvHouseType.setText(item.RoomAndLobby);
			holder.tvHouseType.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.tvRentalType.setText(mContext.getString(R.string.rental_type_1));
			holder.tvHouseType.setVisibility(View.GONE);
			break;
		case 2:
			holder.tvRentalType.setText(mContext.getString(R.string.rental_type_2));
			holder.tvHouseType.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// An empty rank text hides both the rank label and the rating bar.
		if (TextUtils.isEmpty(item.CommentRank)) {
			holder.tvCommentRank.setVisibility(View.GONE);
			holder.rbCommentScore.setVisibility(View.GONE);
		} else {
			holder.tvCommentRank.setVisibility(View.VISIBLE);
			holder.rbCommentScore.setVisibility(View.VISIBLE);
			holder.tvCommentRank.setText(item.CommentRank);
			holder.rbCommentScore.setRating(item.CommentScore);
		}
		imageLoader.displayImage(item.RoomPicUrl, holder.ivHousePhoto, options);
		imageLoader.displayImage(item.LandlordPicUrl, holder.ivHeader, headeOptions);
		if (item.IsCollected) {
			holder.ivFavlist.setImageResource(R.drawable.icon_collect_selected);
		} else {
			holder.ivFavlist.setImageResource(R.drawable.icon_collect_unselected);
		}
		// A fresh listener is set on each bind so the captured item and position match the row now
		// shown, since rows are recycled.
		holder.ivFavlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mlistener != null) {
					mlistener.onCollectionClicked(item, position);
				}
			}
		});
		holder.ivIdentify.setVisibility(item.IsIdentify ? View.VISIBLE : View.GONE);
		holder.tvIsDiscount.setVisibility(item.IsDiscount ? View.VISIBLE : View.GONE);
		holder.tvIsConfirm.setVisibility(item.IsConfirm ? View.VISIBLE : View.GONE);
		holder.tvBreakfast.setVisibility(item.HasBreakfast ? View.VISIBLE : View.GONE);
		// Distance is shown only when the flag is on and the item has a distance; otherwise the
		// area falls back from business area to district to an empty string.
		if (isShowDistance && !TextUtils.isEmpty(item.DistanceForList)) {
			showDistance(holder.tvArea, item.DistanceForList);
		} else {
			// 显示区域
			holder.tvArea.setText(TextUtils.isEmpty(item.BusinessAreaName) ? (TextUtils.isEmpty(item.DistrictName) ? ""
					: item.DistrictName) : item.BusinessAreaName);
		}

	}

	private void showDistance(TextView tvArea, String str) {
		// The string must parse as a number or this throws NumberFormatException. Above 1000 it is
		// shown in km floored to one decimal: 2345 becomes floor(23.45)/10 = 2.3; 850.6 becomes
		// 851 m, and exactly 1000 stays in metres.
		double distance = Double.parseDouble(str);
		if (distance > 1000.0) {
			tvArea.setText(mContext.getString(R.string.distance_km,
					Math.floor(0.001 * distance * 10) / 10));
		} else {
			tvArea.setText(mContext.getString(R.string.distance_m, Math.round(distance)));
		}
	}

	private void setPrice(TextView tvPrice, double price) {
		int fommatprice = StringUtils.formatPrice(price);
		// The spans run from index 1 to length-2, which covers only the number: "￥288/晚" has
		// length 6, so indices 1 to 4 style "288".
		SpannableString priceSpan = new SpannableString("￥" + fommatprice + "/晚");
		// 22sp is converted to pixels because the AbsoluteSizeSpan below is built with dip set to
		// false, which takes pixels.
		int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources()
				.getDisplayMetrics());
		priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1, priceSpan.length() - 2,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_yellow)), 1,
				priceSpan.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvPrice.setText(priceSpan);
	}

	/**
	 * Looks up every child once per inflated row and stores them in the tag, so reused rows skip
	 * findViewById.
	 */
	private void bindViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
		holder.tvHouseName = (TextView) view.findViewById(R.id.tv_house_name);
		holder.tvRentalType = (TextView) view.findViewById(R.id.tv_rental_type);
		holder.tvHouseType = (TextView) view.findViewById(R.id.tv_house_type);
		holder.ivFavlist = (ImageView) view.findViewById(R.id.iv_favlist);
		holder.ivHeader = (ImageView) view.findViewById(R.id.iv_header);
		holder.ivHousePhoto = (ImageView) view.findViewById(R.id.iv_house_photo);
		holder.ivIdentify = (ImageView) view.findViewById(R.id.iv_identify);
		holder.tvIsDiscount = (TextView) view.findViewById(R.id.tv_isdiscount);
		holder.tvIsConfirm = (TextView) view.findViewById(R.id.tv_is_confirm);
		holder.tvBreakfast = (TextView) view.findViewById(R.id.tv_label_breakfast);
		holder.tvCommentRank = (TextView) view.findViewById(R.id.tv_comment_rank);
		holder.rbCommentScore = (FlexibleRatingBar) view.findViewById(R.id.rb_comment_score);
		holder.tvArea = (TextView) view.findViewById(R.id.tv_area_or_distance);
		view.setTag(holder);
	}

	private class ViewHolder {
		public TextView tvPrice;
		public TextView tvHouseName;
		public TextView tvRentalType;
		public TextView tvHouseType;
		public ImageView ivFavlist;
		public ImageView ivHeader;
		public ImageView ivHousePhoto;
		public ImageView ivIdentify;
		public TextView tvIsDiscount;
		public TextView tvIsConfirm;
		public TextView tvBreakfast;
		public TextView tvCommentRank;
		public FlexibleRatingBar rbCommentScore;
		public TextView tvArea;
	}

	/**
	 * Only stores the flag; rows already shown change after the list is refreshed, e.g. through
	 * notifyDataSetChanged.
	 */
	public void setShowEmptyView(boolean isShowEmptyView) {
		this.isShowEmptyView = isShowEmptyView;
	}

	/**
	 * Like the empty-view flag, this takes effect on the next bind of each row.
	 */
	public void setShowDistance(boolean isShowDistance) {
		this.isShowDistance = isShowDistance;
	}

	/**
	 * Passing null clears the listener, and taps on the favourite icon then do nothing.
	 */
	public void setOnCollectionClickListener(OnCollectionListener listener) {
		this.mlistener = listener;
	}
}
