/*
 * Shows House or OtherHouse items in a RecyclerView through CommonHouseItemView, inflating
 * whatever layout id the caller passes. The list is held by reference and shared by add,
 * replaceAll, binding and the click handler. On bind, each item's HouseViewModel is built once and
 * cached on the item itself, so later binds reuse it. A tap reads the item from mData at the bound
 * position and hands it to the listener, if one is set.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.ArrayList;
import java.util.List;

public class HorizontalHouseAdapter<T> extends RecyclerView.Adapter<HorizontalHouseAdapter.Holder> {

	private OnItemClickListener<T> mListener;
	private int  layoutId;

	class Holder<T> extends RecyclerView.ViewHolder {

		@BindView(R.id.house_item)
		CommonHouseItemView houseItemView;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	private Context mContext;
	private List<T> mData;


	public HorizontalHouseAdapter(Context context, int layoutId, List<T> data) {
		mContext = context;
		mData = data == null ? new ArrayList<T>() : data;
		this.layoutId = layoutId;
	}

	/**
	 * 点击事件接口
	 */
	public interface OnItemClickListener<T> {
		void onItemClick(int position, T data);
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		this.mListener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The layout must contain a view with id house_item, because the holder's binding requires
		// it.
		View v = LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
		return new Holder<T>(v);
	}

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {

		holder.houseItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mListener != null) {
					mListener.onItemClick(position, mData.get(position));
				}
			}
		});
		T t = mData.get(position);
		HouseViewModel dataItem = null;
		if(t instanceof House){

			// The view model is cached on the entity, so rebinding the same House reuses it
			// instead of building a new one.
			if(((House) t).houseViewModel == null){
				((House) t).houseViewModel = new HouseViewModel((House) t);
			}
			dataItem = ((House) t).houseViewModel;

		} else if(t instanceof OtherHouse){
			// An OtherHouse uses the two-argument HouseViewModel constructor with false.
			if(((OtherHouse) t).houseViewModel == null){
				((OtherHouse) t).houseViewModel  = new HouseViewModel((OtherHouse) t, false);
			}
			dataItem =  ((OtherHouse) t).houseViewModel;

		}
		// An item of any other type leaves dataItem null, so setData receives null.
		holder.houseItemView.setData(dataItem);

	}

	@Override
	public int getItemCount() {
		// Returns 0 when replaceAll has set the list to null.
		return mData != null ? mData.size() : 0;
	}

	public void add(T data) {
		mData.add(data);
		notifyDataSetChanged();
	}

	/**
	 * Empties the old list, which may be the constructor's list, unless it is the new list, then
	 * keeps the new list without copying.
	 */
	public void replaceAll(List<T> data) {
		if (mData != null && mData != data)
			mData.clear();
		mData = data;
		notifyDataSetChanged();
	}
}
