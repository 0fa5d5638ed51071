package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页民宿类型: one card per house type, its picture (ImageUrl) over its Title.
 */
public class HouseTypeAdapter extends RecyclerView.Adapter<HouseTypeAdapter.Holder> {

    /**
     * Optional; while it is null, taps on a card do nothing.
     */
    private OnItemClickListener mListener;

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivHouseType;
        TextView tvHouseType;

        public Holder(View itemView) {
            super(itemView);
            ivHouseType = (ImageView) itemView.findViewById(R.id.iv_house_type);
            tvHouseType = (TextView) itemView.findViewById(R.id.tv_house_type);
        }
    }

    private Context mContext;
    private List<NavigationItem> mData;

    public HouseTypeAdapter(Context context, List<NavigationItem> data) {
        mContext = context;
        mData = data == null ? new ArrayList<NavigationItem>() : data;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, NavigationItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_house_type, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final NavigationItem item = mData.get(position);
        ImageUtils.displayImage(mContext, item.ImageUrl, holder.ivHouseType);
        holder.tvHouseType.setText(item.Title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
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
