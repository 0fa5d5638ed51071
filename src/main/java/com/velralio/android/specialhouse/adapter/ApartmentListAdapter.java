/*
 * Feeds house search results to a ListView, reading items from the HouseItemList field of the
 * response given at construction. Each row is inflated once, given a ViewHolder tag in
 * bindViewHolder, and then filled by onListItemPopulate on every getView call. Price, name,
 * address or distance, rental type, photos, collection state and badge icons come from the item.
 * The address line switches to a distance from the destination when the isPosition flag is set.
 * Taps on the collect icon go to an optional OnCollectionListener with the item and its position.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentListResponse;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ApartmentListAdapter extends BaseAdapter
{
	private Context mContext;
	private ApartmentListResponse mSearchResponse;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String distanceDesc = "距离目的地";

	private DisplayImageOptions options;
	private DisplayImageOptions headeOptions;

	/**
	 * When true, rows show the distance to the destination instead of the business area or
	 * district; setIsPosition changes it only for rows bound afterwards.
	 */
	private boolean isPosition;

	public ApartmentListAdapter(Context context, ApartmentListResponse searchResult, boolean isCurrentLoc)
	{
		super();
		mContext = context;
		mSearchResponse = searchResult;
		this.isPosition = isCurrentLoc;

		options = ImageLoaderUtils.getHouseImageOptions();
		headeOptions = ImageLoaderUtils.getHeaderImageOptions();
	}

	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	public boolean isPosition()
	{
		return isPosition;
	}

	public void setIsPosition(boolean isPosition)
	{
		this.isPosition = isPosition;
	}

	@Override
	public int getCount()
	{
		return mSearchResponse.HouseItemList.size();
	}

	@Override
	public HouseItemList getItem(int position)
	{
		return mSearchResponse.HouseItemList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		if (v == null)
		{
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			v = mInflater.inflate(R.layout.apartment_list_item, parent, false);
			// The holder is attached only when a row is first inflated; recycled rows already
			// carry it as their tag.
			bindViewHolder(v);
		}
		onListItemPopulate(v, position);
		return v;
	}

	private void onListItemPopulate(View v, final int position)
	{

		ViewHolder holder = (ViewHolder) v.getTag();
		// Recycled rows keep the previous item's state, so optional views are hidden first and
		// shown again below only when the current item has the data.
		holder.resetView();
		final HouseItemList item = mSearchResponse.HouseItemList.get(position);
		// A zero price leaves the price view hidden.
		if (item.DiscountPrice != 0)
		{
			holder.tvPrice.setVisibility(View.VISIBLE);
			int price = StringUtils.formatPrice(item.DiscountPrice);
			SpannableString priceSpan = new SpannableString("￥" + price + "/晚");
			int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources()
					.getDisplayMetrics());
			// The text is the yuan sign, the number and the two-character per-night suffix, so the
			// range from 1 to length minus 2 covers only the number: for 288 the text has six
			// characters and indices 1 to 4 hold 288, which get the larger size and the theme
			// colour.
			priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1, priceSpan.length() - 2,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			priceSpan
					.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_yellow)), 1,
							priceSpan.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			holder.tvPrice.setText(priceSpan);
		}
		if (!TextUtils.isEmpty(item.HouseName))
		{
			holder.tvHouseName.setVisibility(View.VISIBLE);
			holder.tvHouseName.setText(item.HouseName);
		}

		if (isPosition)
		{
			showDistance(holder, item);
		}
		else
		{
			// Falls back from business area to district to an empty string.
			holder.tvAddress.setText(TextUtils.isEmpty(item.BusinessAreaName) ? (TextUtils
					.isEmpty(item.DistrictName) ? "" : item.DistrictName) : item.BusinessAreaName);
		}
		// Rental type 0 shows the room-and-hall text from the item, 1 and 2 show fixed string
		// resources, and any other value hides the type view.
		if (item.RentalType == 0)
		{
			holder.tvHouseType.setText(item.RoomAndLobby);
		}
		else if (item.RentalType == 1)
		{
			holder.tvHouseType.setText(R.string.house_type_room);
		}
		else if (item.RentalType == 2)
		{
			holder.tvHouseType.setText(R.string.house_type_bed);
		}
		else
		{
			holder.tvHouseType.setVisibility(View.GONE);
		}
		imageLoader.displayImage(item.RoomPicUrl, holder.ivHousePhoto, options);
		imageLoader.displayImage(item.LandlordPicUrl, holder.ivHeader, headeOptions);

		if (item.IsCollected)
		{
			holder.ivFavlist.setImageResource(R.drawable.icon_collect_selected);
		}
		else
		{
			holder.ivFavlist.setImageResource(R.drawable.icon_collect_unselected);
		}
		// A new listener is set on each bind so a recycled icon reports the current item and
		// position rather than the old one.
		holder.ivFavlist.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mlistener != null)
				{
					mlistener.onCollectinClicked(item, position);
				}
			}
		});

		holder.llDiscount.setVisibility(View.GONE);

		holder.ivIdentify.setVisibility(item.IsIdentify ? View.VISIBLE : View.GONE);
		holder.ivIsConfirm.setVisibility(item.IsConfirm ? View.VISIBLE : View.GONE);
	}

	private void showDistance(ViewHolder holder, HouseItemList item)
	{
		// The distance is treated as kilometres and cut to one decimal: 2.37 becomes 2.3 and shows
		// as 2.3 kilometres, while 1.05 becomes 1.0, fails the check and shows as 1050 metres
		// after rounding the unrounded value times 1000.
		double distance = Math.floor(item.Distance * 10) / 10;
		if (distance > 1)
		{
			holder.tvAddress.setText(distanceDesc + distance + "公里");
		}
		else
		{
			holder.tvAddress.setText(distanceDesc + Math.round(item.Distance * 1000) + "米");
		}
	}

	private OnCollectionListener mlistener;

	public void setOnCollectionClickListener(OnCollectionListener listener)
	{
		mlistener = listener;
	}

	public interface OnCollectionListener
	{
		void onCollectinClicked(HouseItemList item, int position);
	}

	private class ViewHolder
	{

		public ImageView ivHeader, ivHousePhoto, ivFavlist, ivIdentify, ivIsConfirm;
		public TextView tvPrice, tvAddress, tvHouseType, tvHouseName, tvDiscountPrice;

		public LinearLayout llDiscount;

		public void resetView()
		{
			tvPrice.setVisibility(View.GONE);
			tvHouseName.setVisibility(View.GONE);
			llDiscount.setVisibility(View.GONE);

			ivIdentify.setVisibility(View.GONE);
			ivIsConfirm.setVisibility(View.GONE);
		}
	}

	private void bindViewHolder(View convertView)
	{

		ViewHolder holder = new ViewHolder();
		holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
		holder.tvHouseName = (TextView) convertView.findViewById(R.id.tv_house_name);
		holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
		holder.tvHouseType = (TextView) convertView.findViewById(R.id.tv_house_type);
		holder.ivFavlist = (ImageView) convertView.findViewById(R.id.iv_favlist);
		holder.ivHeader = (ImageView) convertView.findViewById(R.id.iv_header);
		holder.ivHousePhoto = (ImageView) convertView.findViewById(R.id.iv_house_photo);
		holder.llDiscount = (LinearLayout) convertView.findViewById(R.id.ll_discount);
		holder.tvDiscountPrice = (TextView) convertView.findViewById(R.id.tv_discount_price);
		holder.ivIdentify = (ImageView) convertView.findViewById(R.id.iv_identify);
		holder.ivIsConfirm = (ImageView) convertView.findViewById(R.id.iv_isconfirm);

		convertView.setTag(holder);
	}
}
