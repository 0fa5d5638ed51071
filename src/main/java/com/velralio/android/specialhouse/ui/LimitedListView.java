/*
 * A LinearLayout that shows every adapter item as a child at the same time, without scrolling or
 * view recycling. Each change the adapter reports rebuilds all children from scratch. Taps on
 * enabled items go to an AdapterView-style item listener.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class LimitedListView extends LinearLayout {

	private AdapterView.OnItemClickListener mOnItemClickListener;

	/**
	 * Both callbacks rebuild everything, so each notify costs one getView call per item.
	 */
	private final DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			syncDataFromAdapter();
			super.onChanged();
		}

		@Override
		public void onInvalidated() {
			syncDataFromAdapter();
			super.onInvalidated();
		}
	};

	private ListAdapter mAdapter;

	public LimitedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		// Detaches the observer from the old adapter first, so that adapter stops rebuilding this
		// view.
		ensureDataSetObserverUnregistered();
		this.mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		syncDataFromAdapter();
	}

	public Object getItemAtPosition(int position) {
		return mAdapter == null ? null : mAdapter.getItem(position);
	}

	public void setSelection(int i) {
		getChildAt(i).setSelected(true);
	}

	public void setOnItemClickListener(
			AdapterView.OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	protected void ensureDataSetObserverUnregistered() {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
	}

	private void syncDataFromAdapter() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView is passed, so each rebuild creates new item views.
			final View view = mAdapter.getView(i, null, this);
			boolean enabled = mAdapter.isEnabled(i);
			final int position = i;
			if (enabled) {

				final long id = mAdapter.getItemId(position);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnItemClickListener != null) {
							// The parent argument is always null because this is not an
							// AdapterView; position and id are captured for each item when it is
							// built.
							mOnItemClickListener.onItemClick(null, v, position,
									id);
						}
					}
				});
			}
			addView(view);
		}
	}

}
