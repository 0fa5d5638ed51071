/*
 * Shows a list of NavigationItem entries as rounded images in a RecyclerView and reports taps on
 * them. The list is held by reference, and the constructors, add and replaceAll all work on that
 * same mData. getItemCount, onBindViewHolder and the click handler read mData by position. Each
 * bind sets a fresh click listener on the image, which passes the tapped item to the listener
 * given through setOnItemClickListener, if one is set.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动
 */

public class ActivityBannerAdapter extends RecyclerView.Adapter<ActivityBannerAdapter.Holder> {

    private OnItemClickListener mListener;

    class Holder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.iv_img)
        ImageView img;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context mContext;
    private List<NavigationItem> mData;


    public ActivityBannerAdapter(Context context) {
        this(context, null);
    }

    public ActivityBannerAdapter(Context context, List<NavigationItem> data) {
        mContext = context;
        // A null list becomes an empty ArrayList, so getItemCount and add work from the start.
        mData = data == null ? new ArrayList<NavigationItem>() : data;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, NavigationItem data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_banner_activity_item, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Loads the item's ImageUrl into the image with bg_loading_default as the loading
        // placeholder; the final 6 is passed to displayRoundedImage as given.
        ImageUtils.displayRoundedImage(mContext, mData.get(position).ImageUrl, holder.img, R.drawable.bg_loading_default,6);

        holder.img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    // Uses the position captured at bind time and reads the item from mData when
                    // the tap happens, not when the view was bound.
                    mListener.onItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when replaceAll has set the list to null.
        return mData != null ? mData.size() : 0;
    }

    public void add(NavigationItem data) {
        mData.add(data);
        // Redraws every row, because no item range is reported.
        notifyDataSetChanged();
    }

    /**
     * Clears the current list, unless it is the new one, before switching. A list handed in earlier is emptied
     * for its caller too. The new list is kept without a copy.
     */
    public void replaceAll(List<NavigationItem> data) {
        if (mData != null && mData != data)
            mData.clear();
        mData = data;
        notifyDataSetChanged();
    }
}
