/*
 * Binds a list of comment records to list rows, reusing inflated rows through a ViewHolder kept in
 * each row's tag. getView inflates or reuses a row, then setItemData fills in the sender, date,
 * rating, badge and body text. Rows without an avatar URL show a first-letter label over a random
 * color. After layout, the body is clamped to four lines, and an arrow listener toggles it to full
 * height. The photo grid opens an image browser with all of that comment's pictures. The list
 * given to the constructor is held directly and changed in place by setData and clearData.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.Commentltem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.customview.LimitedGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor, not copied; setData and clearData change it in
     * place, so any caller sharing this list sees the changes.
     */
    private List<Commentltem> mCommentsListData;
    private Context mContext;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;
    // 随机数的颜色值，用于图标
    private int[] ranColor = {R.color.ran_color_C4967F, R.color.ran_color_77C3A4, R.color.ran_color_D96F1A,
            R.color.ran_color_5C96CE, R.color.ran_color_C56F55};

    public CommentListAdapter(Context context, List<Commentltem> commentListData) {
        this.mCommentsListData = commentListData;
        this.mContext = context;

        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_loading_default)
                .showImageOnLoading(R.drawable.ic_launcher).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();

    }

    /**
     * With isclean true the current rows are replaced by commentListData; with false the new rows
     * are appended after the old ones. The held list must be non-null and mutable.
     */
    public void setData(List<Commentltem> commentListData, boolean isclean) {
        if (isclean) {
            mCommentsListData.clear();
        }
        mCommentsListData.addAll(commentListData);
        notifyDataSetChanged();
    }

    /**
     * The list is emptied only when isclean is true, but the view is refreshed either way; a null
     * list is left alone with no refresh.
     */
    public void clearData(boolean isclean) {
        if (mCommentsListData != null) {
            if (isclean) {
                mCommentsListData.clear();
            }
            notifyDataSetChanged();
        }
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
        // The position doubles as the id, so ids shift whenever setData inserts or clears rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_comment_list, null);
            holder = new ViewHolder();
            holder.imageView = (CircleImageView) convertView
                    .findViewById(R.id.comment_user_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvSenderRank = (TextView) convertView.findViewById(R.id.tv_sender_rank);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvTravelType = (TextView) convertView.findViewById(R.id.tv_travel_type);
            holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.ivGoodComment = (ImageView) convertView.findViewById(R.id.iv_good_comment);
            holder.tvCommentContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.lgvPhotos = (LimitedGridView) convertView.findViewById(R.id.lgv_photos);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.ivCommentArrows = (ImageView) convertView.findViewById(R.id.iv_comment_arrows);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Commentltem item = mCommentsListData.get(position);
        setItemData(holder, item);
        return convertView;
    }

    // 填充数据
    private void setItemData(ViewHolder holder, final Commentltem item) {
        holder.tvName.setText(item.SenderName);

        // Without an avatar URL the row shows the first letter from String2AlphaFirst over a color
        // picked at random from ranColor, so the same row can change color each time it is
        // rebound.
        if(TextUtils.isEmpty(item.SenderHeadUrl)){//点评人 头像为空
            GB2Alpha helper = new GB2Alpha();//中文转拼音
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(helper.String2AlphaFirst(item.SenderName, "b"));//点评人 昵称首字母
            holder.imageView.setImageResource(ranColor[(int) (Math.random() * 4)]);//4随机数的颜色值
        }else{
            // The letter must be hidden here because a recycled row may still show one left over
            // from an earlier comment that had no avatar.
            holder.tvLetter.setVisibility(View.GONE);
            mImageLoader.displayImage(item.SenderHeadUrl, holder.imageView, mOptions);
        }

        // Visibility is set in both branches so a recycled row never keeps the rank shown for a
        // previous comment.
        if (!TextUtils.isEmpty(item.SenderRank)) {
            holder.tvSenderRank.setVisibility(View.VISIBLE);
            holder.tvSenderRank.setText(item.SenderRank);
        } else {
            holder.tvSenderRank.setVisibility(View.GONE);
        }
        // Keeps only the first ten characters, so Timestamp must be non-null and at least ten
        // characters long or substring throws.
        holder.tvDate.setText(item.Timestamp.substring(0,10));//点评时间 日期
        holder.tvTravelType.setText(item.TravelType);
        holder.tvGrade.setText(item.AvgStar);//综合评分
        if (item.GoodComment) {
            holder.ivGoodComment.setVisibility(View.VISIBLE);
        } else {
            holder.ivGoodComment.setVisibility(View.GONE);
        }
        setCommentSummary(holder, item.Content);
        // A new CommentImgAdapter and click listener are set on every bind; tapping any cell opens
        // the browser at the first picture, since toImageBrowseActivity passes position 0 whatever
        // cell was tapped.
        if (null != item.CommentPictureList) {
            holder.lgvPhotos.setVisibility(View.VISIBLE);
            CommentImgAdapter commentImgAdapter = new CommentImgAdapter(mContext, item.CommentPictureList);
            holder.lgvPhotos.setAdapter(commentImgAdapter);
            holder.lgvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toImageBrowseActivity(getGroupData(item.CommentPictureList));
                }
            });

        } else {
            holder.lgvPhotos.setVisibility(View.GONE);
        }

    }

    private void setCommentSummary(final ViewHolder holder, final String str) {
        holder.tvCommentContent.setText(str);
        // The line count is read inside post so it is measured after the TextView has laid out the
        // new text rather than the text of a previous bind.
        holder.tvCommentContent.post(new Runnable() {

            @Override
            public void run() {
                // Under four lines the height shrinks to fit, e.g. 2 lines at a 40px line height
                // gives 80px, and the arrow loses its listener; from four lines up the height is
                // clamped to four lines and a fresh collapsed ArrowClickListener is attached.
                if (holder.tvCommentContent.getLineCount() < 4) {
                    holder.tvCommentContent.setHeight(holder.tvCommentContent.getLineHeight() * holder.tvCommentContent.getLineCount());
                    holder.ivCommentArrows.setOnClickListener(null);
                } else {
                    holder.tvCommentContent.setHeight(holder.tvCommentContent.getLineHeight() * 4);
                    holder.ivCommentArrows.setOnClickListener(new ArrowClickListener(holder.tvCommentContent, holder.ivCommentArrows));
                }

                // The arrow is shown only above four lines, so a body of exactly four lines has a
                // listener but a hidden arrow.
                holder.ivCommentArrows.setVisibility(holder.tvCommentContent.getLineCount() > 4 ? View.VISIBLE : View.GONE);
            }

        });

    }


    /**
     * Toggles one body TextView between its full height and four lines. isExpand starts false, so
     * the first click expands the text and shows icon_up_arrows at index 0, and the next click
     * collapses it and shows the down arrow.
     */
    private class ArrowClickListener implements View.OnClickListener {

        private TextView tv;
        private ImageView iv;
        private int[] arrow_imgs = {R.drawable.icon_up_arrows, R.drawable.icon_down_arrows};
        boolean isExpand;

        public ArrowClickListener(TextView tv, ImageView iv) {
            this.tv = tv;
            this.iv = iv;
        }

        @Override
        public void onClick(View v) {
            isExpand = !isExpand;
            if (isExpand) {
                tv.setHeight(tv.getLineHeight() * tv.getLineCount());
            } else {

                tv.setHeight(tv.getLineHeight() * 4);
            }
            iv.setImageDrawable(mContext.getResources().getDrawable(arrow_imgs[isExpand ? 0 : 1]));

        }

    }


    /**
     * Caches the child views of one inflated row; it is stored as the row's tag so a recycled row
     * can be rebound without new lookups.
     */
    private class ViewHolder {
        public CircleImageView imageView;
        public TextView tvName;
        public TextView tvSenderRank;//点评人等级
        public TextView tvDate;
        public TextView tvTravelType;
        public TextView tvGrade;
        public TextView tvLetter;//点评人 昵称首字母
        public ImageView ivGoodComment;//优秀点评
        public ImageView ivCommentArrows;//上下展开箭头
        public TextView tvCommentContent;//点评内容
        public LimitedGridView lgvPhotos;//评论图片
    }

    private void toImageBrowseActivity(List<DetailHouseImage> imageList) {
        // Nothing is started for a null or empty list.
        if (null != imageList && imageList.size() > 0) {
            Intent intent = new Intent(mContext, ApartmentDetailImageBrowseActivity.class);
            intent.putExtra("HouseImages", (Serializable) imageList);
            intent.putExtra("DefaultPosition", 0);
            mContext.startActivity(intent);
        }
    }


    /**
     * 按照图片序号，组合出展示信息
     */

    public List<DetailHouseImage> getGroupData(List<String> imageList) {
        // Numbers each URL by its position over the total, e.g. three URLs give 1/3, 2/3 and 3/3,
        // each with an empty type name. imageList must be non-null.
        List<DetailHouseImage> images = new ArrayList<DetailHouseImage>();

        for (int i = 0; i < imageList.size(); i++) {
            DetailHouseImage item = new DetailHouseImage();
            item.numDescription = String.valueOf(i + 1) + "/" + imageList.size();
            item.ImageUrl = imageList.get(i);
            item.typeName = "";
            images.add(item);
        }
        return images;
    }

}
