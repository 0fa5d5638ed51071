/*
 * Holds its own copy of a DetailHouseImage list and draws every row with the item_photo layout.
 * Image size and captions depend on the view type and on whether group names are shown. These
 * setters don't refresh anything, so set them before calling replaceAll, which copies the list and
 * redraws. Taps report the row's current adapter position, not the one it had at bind time.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one group of the photo page. VIEW_TYPE_IMAGE shows each photo as a grid cell;
 * VIEW_TYPE_GUEST shows one row per room, its cover photo with the room name and photo count. In
 * the "全部" group (setShowType(true)) a cell also names its group. A tap reports the position.
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.Holder> {
    public static final int VIEW_TYPE_GUEST = 1;
    public static final int VIEW_TYPE_IMAGE = 2;

    public interface OnClickListener {
        void clickItem(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvNum;
        final TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    private final Context mContext;
    private final List<DetailHouseImage> mData = new ArrayList<>();
    /**
     * Defaults to the grid cell. Every row reports the same type, so the two kinds never mix in
     * one list.
     */
    private int mViewType = VIEW_TYPE_IMAGE;
    private String mTypeName;
    private boolean mShowType;
    private OnClickListener mListener;

    public PhotoListAdapter(Context context) {
        mContext = context;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** The name of the group shown, "" when the page has only one group. */
    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public void setShowType(boolean showType) {
        mShowType = showType;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void replaceAll(List<DetailHouseImage> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the adapter setting, not from the row, so rows already drawn change
        // only after a full refresh.
        return mViewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same layout; they differ only in image size and in the captions
        // set in onBindViewHolder.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DetailHouseImage image = mData.get(position);
        // Room rows request the AH750_400 size and grid cells AH350_350.
        TagType size = mViewType == VIEW_TYPE_GUEST ? TagType.AH750_400 : TagType.AH350_350;
        ImageUtils.displayImage(mContext, TagTypeUtils.joinImageUrl(size, image.ImageUrl), holder.ivPhoto,
                R.drawable.bg_loading_default);
        String title = null;
        String num = null;
        // A room row shows its name and count; for example, typeCount 5 gives 5 followed by the
        // suffix. In the grouped view, a cell shows its group name, and a count only above 1.
        // Otherwise the cell shows the photo's description, if there is one.
        if (mViewType == VIEW_TYPE_GUEST) {
            title = image.typeName;
            num = image.typeCount + "张";
        } else if (mShowType) {
            title = image.typeName;
            // A group with one photo shows no count, since a null text hides tvNum.
            num = image.typeCount > 1 ? image.typeCount + "张" : null;
        } else if (!TextUtils.isEmpty(image.ImageDesc)) {
            title = image.ImageDesc;
        }
        // Empty or null captions hide their TextView, so a recycled cell never keeps an old
        // caption visible.
        setText(holder.tvTitle, title);
        setText(holder.tvNum, num);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it matches the list after inserts or
                // removals; taps with NO_POSITION are dropped.
                int current = holder.getAdapterPosition();
                if (mListener != null && current != RecyclerView.NO_POSITION) {
                    mListener.clickItem(current);
                }
            }
        });
    }

    private static void setText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
