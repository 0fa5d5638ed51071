/*
 * Feeds area entries to an AdapterView as plain text rows, red when the entry is selected and the
 * other colour otherwise. setData edits the constructor's list in place, clearing it first unless
 * in add mode, and then asks the view to redraw. Each row is an ItemView that inflates its layout
 * once and is reused when the list passes it back.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;

import java.util.ArrayList;

public class ApartmentAreaRightAdapter extends BaseAdapter {
	private ArrayList<ApartmentSearchChildDataInfo> mData;
	private Context mContext;
	private final int COLOR_RED ;
	private final int COLOR_BLACK;
	public ApartmentAreaRightAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> data) {
		mContext = context;
		mData = data;
		COLOR_RED = mContext.getResources().getColor(R.color.common_red);
		COLOR_BLACK = mContext.getResources().getColor(R.color.light_black_myelong);
	}

	/**
	 * Data is appended to the list given to the constructor, so anyone else holding that list sees
	 * the change too.
	 */
	public void setData(ArrayList<ApartmentSearchChildDataInfo> data, boolean isAddMode) {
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
		// Rebinding only text and colour is enough here because those are the only things that
		// vary per entry.
		if (convertView == null) {
			view = new ItemView(mContext);
		} else {
			view = (ItemView) convertView;
		}
		ApartmentSearchChildDataInfo data = mData.get(position);
		view.value_tv.setText(data.getName());
		view.value_tv.setTextColor(data.isSelect()?COLOR_RED:COLOR_BLACK);
		return view;
	}
	class ItemView extends RelativeLayout {
		public TextView value_tv;
		public ImageView value_rightimage;
		public ItemView(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.apartmentarearight_adapterview, this);
			initView();
		}

		private void initView() {
			value_tv = (TextView) findViewById(R.id.value_tv);
			value_rightimage = (ImageView) findViewById(R.id.value_rightimage);

		}

	}
}
