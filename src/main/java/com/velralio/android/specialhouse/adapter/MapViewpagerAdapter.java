/*
 * Backs a ViewPager of house cards shown with a map, one page per item in the list given at
 * construction. instantiateItem takes a page view from a pool filled by destroyItem, inflating a
 * new one with its ViewHolder tag only when the pool is empty. It then binds the item and installs
 * a click listener that reports the page position. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop and rebuild all pages, so each is
 * rebound from the current list. replaceAll swaps the list contents in place before notifying.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class MapViewpagerAdapter extends PagerAdapter
{
	private Context context;

	private List<HouseItemList> datas;

	/**
	 * Page views removed by destroyItem wait here for reuse; the pool holds every view that has
	 * been removed and not yet taken back.
	 */
	private LinkedList<View> mCachedViews;

	private ImageLoader mImageLoader;

	private DisplayImageOptions options;

	private int mCount;

	public MapViewpagerAdapter(Context context, List<HouseItemList> datas)
	{
		this.context = context;
		this.datas = datas;
		mCachedViews = new LinkedList<View>();
		mImageLoader = ImageLoader.getInstance();
		options = ImageLoaderUtils.getHouseImageOptions();
		mCount = 0;
	}

	@Override
	public int getCount()
	{
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Reporting every page as gone forces the pager to recreate its pages after a data change
		// instead of keeping stale ones.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged()
	{
		mCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page object returned by instantiateItem is the view itself, so identity is the
		// match.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		View convertView = (View) object;
		container.removeView(convertView);
		mCachedViews.add(convertView);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		final HouseItemList item = datas.get(position);
		View convertView = null;
		ViewHolder holder = null;
		if (mCachedViews.size() == 0)
		{
			// A null parent is fine here because the view is added to the container right after
			// binding.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_map, null, false);
			holder = new ViewHolder();
			holder.cimgPhoto = (CircleImageView) convertView.findViewById(R.id.img_house_map_photo);
			holder.tvHouseName = (TextView) convertView.findViewById(R.id.tv_house_map_name);
			holder.tvHouseType = (TextView) convertView.findViewById(R.id.tv_house_map_type);
			holder.tvHouseAddress = (TextView) convertView.findViewById(R.id.tv_house_map_address);
			holder.tvHousePrice = (TextView) convertView.findViewById(R.id.tv_house_map_price);
			convertView.setTag(holder);
		}
		else
		{
			convertView = mCachedViews.removeFirst();
			holder = (ViewHolder) convertView.getTag();
		}

		bindingData(holder, item);
		container.addView(convertView);
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mListener != null)
				{
					mListener.onPageClick(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * 绑定数据
	 */
	private void bindingData(ViewHolder holder, HouseItemList item)
	{

		holder.tvHouseName.setText(item.HouseName);

		int price = StringUtils.formatPrice(item.DiscountPrice);
		SpannableString priceSpan = new SpannableString("￥" + price + "/晚");
		// The number sits between the leading yuan sign and the two-character per-night suffix, so
		// for price 99 the text is five characters and only indices 1 to 2 get the 22sp size.
		int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, context.getResources()
				.getDisplayMetrics());
		priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1, priceSpan.length() - 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.tvHousePrice.setText(priceSpan);

		holder.tvHouseAddress.setText(!TextUtils.isEmpty(item.BusinessAreaName) ? item.BusinessAreaName
				: item.DistrictName);

		String type = "";

		// Type 0 uses the item's room-and-hall text, 1 and 2 use fixed labels, and any other value
		// leaves the type blank.
		switch (item.RentalType)
		{
		case 0:
			type = item.RoomAndLobby;
			break;
		case 1:
			type = "单间";
			break;
		case 2:
			type = "床位";
			break;

		default:
			break;
		}

		holder.tvHouseType.setText(type);
		mImageLoader.displayImage(item.RoomPicUrl, holder.cimgPhoto, options);
	}

	static class ViewHolder
	{
		CircleImageView cimgPhoto;
		TextView tvHouseName;
		TextView tvHouseType;
		TextView tvHousePrice;
		TextView tvHouseAddress;
	}

	private OnPageItemClickListener mListener;

	public void setOnPageItemClickListener(OnPageItemClickListener listener)
	{
		mListener = listener;
	}

	public interface OnPageItemClickListener
	{
		void onPageClick(int position);
	}
	
	public void replaceAll(List<HouseItemList> datas){
		// datas is the constructor's list. If the argument is that same list, it already holds
		// the data and is not copied.
		if (this.datas != datas)
		{
			this.datas.clear();
			this.datas.addAll(datas);
		}
		notifyDataSetChanged();
	}
}
