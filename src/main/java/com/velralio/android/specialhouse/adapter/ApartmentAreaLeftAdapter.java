/*
 * Feeds a list of area entries to an AdapterView, one text row per entry whose text colour and
 * background follow the entry's selected flag. The adapter holds the list given to its
 * constructor, and setData changes that same list in place, either replacing or appending, then
 * asks the view to redraw. Rows are ItemView instances that inflate their own layout once and are
 * reused when the list hands one back.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ApartmentAreaLeftAdapter extends BaseAdapter {
	private ArrayList<ApartmentSearchChildDataInfo> mData;
	private Context mContext;
	private final int COLOR_GRAY ;
	private final int COLOR_BLACK;
	public ApartmentAreaLeftAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> data) {
		mContext = context;
		mData = data;
		// Colours are resolved once here so getView does not look them up per row; a selected
		// entry uses COLOR_GRAY and every other entry uses COLOR_BLACK.
		COLOR_GRAY = mContext.getResources().getColor(R.color.light_black_myelong);
		COLOR_BLACK = mContext.getResources().getColor(R.color.railway_gray);
	}

	public void setData(List<ApartmentSearchChildDataInfo> data, boolean isAddMode) {
		if (!isAddMode) {
			mData.clear();
		}
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView view;
		// A recycled view is cast straight to ItemView, which holds because this adapter creates
		// every row view it returns.
		if (convertView == null) {
			view = new ItemView(mContext);
		} else {
			view = (ItemView) convertView;
		}
		ApartmentSearchChildDataInfo data = mData.get(position);
		view.value_tv.setText(data.getName());
		view.value_tv.setTextColor(data.isSelect()?COLOR_GRAY:COLOR_BLACK);
		view.itemlayout.setBackgroundResource(data.isSelect()?R.drawable.blockbtm_bottom_normal:R.drawable.blockbtm_bottom_pressed);
		return view;
	}
	class ItemView extends RelativeLayout {
		public TextView value_tv;
		public RelativeLayout itemlayout;
		public ItemView(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.apartmentarealeft_adapterview, this);
			initView();
		}

		private void initView() {
			value_tv = (TextView) findViewById(R.id.value_tv);
			itemlayout = (RelativeLayout) findViewById(R.id.itemlayout);
		}

	}
}
