/*
 * Backs a ListView of house comments, with each row showing the sender's avatar, name, star
 * rating, content and date. The adapter keeps the list it was given and changes it in place
 * through setData and clearData, and each of these triggers a redraw. getView reads rows from that
 * same list and recycles row views through a ViewHolder stored in the view tag. Avatars load
 * asynchronously through the shared image loader instance, using the options built in the
 * constructor.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.response.HouseCommentltem;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ApartmentCommentListAdapter extends BaseAdapter {

    private List<HouseCommentltem> mCommentsListData;
    private DisplayImageOptions mOptions;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * The list reference is kept, not copied, so the caller's list sees every later change. The
     * launcher icon shows while loading or for an empty URL, and loaded images are cached in
     * memory and on disk.
     */
    public ApartmentCommentListAdapter(List<HouseCommentltem> arrayList) {
        mCommentsListData = arrayList;
        mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher) 
        .showImageOnLoading(R.drawable.ic_launcher)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
    }

    /**
     * With isAddMode true the old rows are dropped first, so the list becomes exactly data; with
     * false, data is appended after the existing rows.
     */
    public void setData(List<HouseCommentltem> data, boolean isAddMode) {
        if (isAddMode)
            mCommentsListData.clear();
        mCommentsListData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list only when the flag is true, but notifies observers either way.
     */
    public void clearData(boolean isAddMode) {
        if (isAddMode)
            mCommentsListData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCommentsListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentsListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apartment_comment_list, null);
            holder = new ViewHolder();
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.comment_user_image);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.commentDate = (TextView) convertView.findViewById(R.id.comment_date);
            holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            holder.scoreRatingbar = (FlexibleRatingBar) convertView.findViewById(R.id.score_ratingbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HouseCommentltem info = mCommentsListData.get(position);
        mImageLoader.displayImage(info.getSenderHeadUrl(), holder.imageView, mOptions);
        holder.userName.setText(info.getSenderName());
        holder.scoreRatingbar.setRating(info.getStar());
        holder.commentContent.setText(info.getContent());
        // Keeps the first 10 characters of the timestamp; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        holder.commentDate.setText(info.getTimestamp().substring(0, 10));
        return convertView;
    }

    private class ViewHolder {
        public CircleImageView imageView;
        public TextView userName;
        public TextView commentContent;
        public FlexibleRatingBar scoreRatingbar;
        public TextView commentScore;
        public TextView commentDate;
    }
}
