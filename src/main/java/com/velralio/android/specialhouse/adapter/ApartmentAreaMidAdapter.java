/*
 * Feeds area entries to an AdapterView, drawing each as a text row with a right-hand marker image
 * and an optional bottom line. Text turns red for a selected entry, and the marker switches to its
 * selected image only when the entry is selected and also has child entries. setData edits the
 * constructor's list in place, clearing it first unless in add mode, and then notifies the view. A
 * single adapter-wide flag controls whether every row shows its bottom line.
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

public class ApartmentAreaMidAdapter extends BaseAdapter {
	private ArrayList<ApartmentSearchChildDataInfo> mData;
	private Context mContext;
	private boolean isShowBottomLine=true;
	private final int COLOR_RED ;
	private final int COLOR_BLACK;
	public ApartmentAreaMidAdapter(Context context, ArrayList<ApartmentSearchChildDataInfo> data) {
		mContext = context;
		mData = data;
		COLOR_RED = mContext.getResources().getColor(R.color.common_red);
		COLOR_BLACK= mContext.getResources().getColor(R.color.light_black_myelong);
	}

	public void setData(ArrayList<ApartmentSearchChildDataInfo> data, boolean isAddMode) {
		if (!isAddMode) {
			mData.clear();
		}
		mData.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * Only stores the flag and does not notify the view, so rows already on screen keep their line
	 * until getView runs for them again.
	 */
	public void setBottomLineVisibility(boolean isshow)
	{
		this.isShowBottomLine=isshow;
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
		if (convertView == null) {
			view = new ItemView(mContext);
		} else {
			view = (ItemView) convertView;
		}
		ApartmentSearchChildDataInfo data = mData.get(position);
		view.value_tv.setText(data.getName());
		view.value_tv.setTextColor(data.isSelect()?COLOR_RED:COLOR_BLACK);
		// Entries with a null or empty child list always get the plain marker, whatever their
		// selected state.
		if(data.getChildDataInfos()!=null&&data.getChildDataInfos().size()>0)
		{
			view.value_rightimage.setImageResource(data.isSelect()?R.drawable.hotelarealine_select:R.drawable.hotelarealine);
		}else
		{  
			view.value_rightimage.setImageResource(R.drawable.hotelarealine);
		}
		view.value_bottomimage.setVisibility(isShowBottomLine?View.VISIBLE:View.GONE); 
		return view;
	}
	class ItemView extends RelativeLayout {
		public TextView value_tv;
		public ImageView value_rightimage;
		public View value_bottomimage;
		public ItemView(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.apartmentareamid_adapterview, this);
			initView();
		}

		private void initView() {
			value_tv = (TextView) findViewById(R.id.value_tv);
			value_rightimage = (ImageView) findViewById(R.id.value_rightimage);
			value_bottomimage=findViewById(R.id.value_bottomimage);
		}

	}
}
