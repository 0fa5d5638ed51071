/*
 * Fills a RecyclerView with facility cells. onCreateViewHolder inflates item_facility, and the
 * Holder finds the icon and name views once. onBindViewHolder then sets the icon from
 * GetFacilitiesDrawable by the item's FacilityId, the name from FacilityTitle and a click listener
 * on the cell. Clicks reach whatever OnItemClickListener is registered when the tap happens.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.presentation.product.facilities.GetFacilitiesDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page's facility grid: one cell per facility, its icon (by FacilityId) over its
 * title.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.Holder> {

    /**
     * Optional; while it is null, taps on a cell do nothing.
     */
    private OnItemClickListener mListener;

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            // These lookups run once per holder, so rebinding a recycled cell only reassigns its
            // content.
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private Context mContext;
    private List<Facilities> mData;

    public FacilityAdapter(Context context, List<Facilities> data) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemCount() returns 0 instead of failing.
        mData = data == null ? new ArrayList<Facilities>() : data;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Facilities item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_facility, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final Facilities item = mData.get(position);
        holder.ivIcon.setImageResource(GetFacilitiesDrawable.getResId(mContext, item.FacilityId));
        holder.tvName.setText(item.FacilityTitle);
        // A new listener is set on each bind and replaces the one from the cell's previous item,
        // so a recycled cell reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the click happens, so a listener set or replaced after
                // binding takes effect without a rebind.
                if (mListener != null) {
                    // The position passed is the one captured when this cell was last bound.
                    mListener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
