package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedModuleViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页最近浏览: one card per recent order or browsed house, with its picture, title, description,
 * tag and, when there is one, its discount price.
 */
public class BrowsedAdapter extends RecyclerView.Adapter<BrowsedAdapter.Holder> {

    /**
     * Optional; while it is null, taps on a card do nothing.
     */
    private OnItemClickListener mListener;

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvTag;
        TextView tvDiscount;

        public Holder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_browsed_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_browsed_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_browsed_desc);
            tvTag = (TextView) itemView.findViewById(R.id.tv_browsed_tag);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_browsed_discount);
        }
    }

    private Context mContext;
    private List<BrowsedModuleViewModel> mData;

    public BrowsedAdapter(Context context, List<BrowsedModuleViewModel> data) {
        mContext = context;
        mData = data == null ? new ArrayList<BrowsedModuleViewModel>() : data;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, BrowsedModuleViewModel item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_browsed_product_item, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final BrowsedModuleViewModel item = mData.get(position);
        ImageUtils.displayImage(mContext, item.imageUrl, holder.ivImage);
        holder.tvTitle.setText(item.title);
        holder.tvDesc.setText(item.desc);
        holder.tvTag.setText(item.tag);
        holder.tvDiscount.setText(item.discount);
        holder.tvDiscount.setVisibility(TextUtils.isEmpty(item.discount) ? View.GONE : View.VISIBLE);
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
