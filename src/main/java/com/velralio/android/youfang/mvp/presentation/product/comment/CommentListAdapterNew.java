/*
 * Turns CommentItem records into rows of a paged comment list and fills the footer row that
 * LoadMoreAdapter shows for its loading state. Each bind sets the avatar (an image or a coloured
 * letter), the reviewer details, an expandable content block, up to three photo thumbnails through
 * a nested PhotoAdapter, and a collapsible host reply. Fold state for the content and the reply is
 * stored on the CommentItem itself, so a recycled holder shows each item as the user last left it.
 * Tapping a thumbnail turns the item's full picture list into DetailHouseImage records with
 * getGroupData and opens the image browser at the first picture.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.ExpandTextView;
import com.velralio.android.specialhouse.ui.LoadMoreAdapter;
import com.velralio.android.specialhouse.ui.utils.DefaultItemDecoration;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.ContentExt;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.MyGridLayoutManager;
import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapterNew extends LoadMoreAdapter<CommentListAdapterNew.CommentListViewHolder, CommentListAdapterNew.LoadMoreViewHolder, CommentItem> {

    /**
     * Page name passed to EventReportTools when a comment photo is tapped.
     */
    private static final String PAGE_NAME = "youfangCommentPage";

    /**
     * Column count of each row's photo grid; it matches the three-cell cap in
     * PhotoAdapter.getItemCount, so the shown photos fill a single row.
     */
    private static final int DEFAULT_PHOTO_COLUMNS = 3;

    /**
     * Background colours for avatars that have no head image; an item picks one by its hashCode
     * modulo five, the length of this array.
     */
    private int[] ranColor = {
            R.color.ran_color_C4967F,
            R.color.ran_color_77C3A4,
            R.color.ran_color_D96F1A,
            R.color.ran_color_5C96CE,
            R.color.ran_color_C56F55,
    };

    @Override
    protected LoadMoreViewHolder onCreateLoadMoreHolder(ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(parent.getContext().LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to the parent; the root view must itself be a TextView
        // because LoadMoreViewHolder casts it.
        View view = mInflater.inflate(R.layout.item_comment_load_more, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    protected CommentListViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(parent.getContext().LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_comment, parent, false);
        return new CommentListViewHolder(view);
    }

    @Override
    protected void onBindMyViewHolder(final CommentListViewHolder holder, int position) {
        // `list` is the data held by LoadMoreAdapter, and position indexes into it.
        final CommentItem commentItem = list.get(position);
        // With no head URL, the avatar is a coloured circle overlaid with the first letter of the
        // sender name; otherwise the letter overlay is hidden and the image is loaded with a
        // default placeholder.
        if (TextUtils.isEmpty(commentItem.SenderHeadUrl)) {
            holder.portraitTextView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(commentItem.SenderName)) {
                char name = commentItem.SenderName.charAt(0);
                // Pinyin.toPinyin spells the first character of the name in pinyin, and only its
                // first letter is kept, upper-cased: a name starting with 张 shows "Z". A missing
                // name shows "0".
                holder.portraitTextView.setText(Pinyin.toPinyin(name).substring(0, 1).toUpperCase());
            } else {
                holder.portraitTextView.setText("0");
            }

            // The colour depends only on commentItem.hashCode(), so rebinding the same item object
            // gives the same colour.
            int random = commentItem.hashCode() % 5;
            holder.portraitImageView.setImageResource(ranColor[random]);
        } else {
            holder.portraitTextView.setVisibility(View.GONE);

            ImageUtils.displayImage(holder.portraitImageView.getContext(), commentItem.SenderHeadUrl,
                    holder.portraitImageView, R.drawable.default_user_photo);
        }
        holder.nameTextView.setText(commentItem.SenderName);

        // The dot icon is shown only when the item has a travel type.
        if (TextUtils.isEmpty(commentItem.TravelType)) {
            holder.pointImageView.setVisibility(View.GONE);
            holder.travelTypeTextView.setText(commentItem.TravelType);
        } else {
            holder.pointImageView.setVisibility(View.VISIBLE);
            holder.travelTypeTextView.setText(commentItem.TravelType);
        }

        // Keeps the first ten characters of Timestamp, which is the date part for a value of the
        // form yyyy-MM-dd followed by a time; Timestamp must have at least ten characters.
        holder.timeTextView.setText(commentItem.Timestamp.substring(0, 10));
        holder.roomTypeTextView.setText(commentItem.RoomTypeDesc);

        // The good-comment badge is shown only when GoodComment equals exactly 1.
        if (1 == commentItem.GoodComment) {
            holder.goodCommentImageView.setVisibility(View.VISIBLE);
        } else {
            holder.goodCommentImageView.setVisibility(View.GONE);
        }
        holder.scoreTextView.setText(commentItem.AvgStar);
        // The content comes from getCommentContentText, and the second argument is true (expanded)
        // when the item is not folded, so the saved fold state is restored on every rebind.
        holder.contentTextView.setExpandText(getCommentContentText(commentItem.Content, commentItem.ContentExt), !commentItem.contentFold);
        // The folder label reads "view all" while the content is folded and "collapse" while it is
        // expanded.
        holder.contentFolderTextView.setText(commentItem.contentFold ? "查看全部" : "收起");
        // The label's visibility is left to ExpandTextView's callbacks: onNeedHide hides it and
        // onNeedShow shows it.
        holder.contentTextView.setExpandUiListener(new ExpandTextView.ExpandUiListener() {
            @Override
            public void onNeedHide() {
                holder.contentFolderTextView.setVisibility(View.GONE);
            }

            @Override
            public void onNeedShow() {
                holder.contentFolderTextView.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the content flips the stored fold flag first, then sets the label and the text
        // to match; tapping the folder label runs the same toggle, so both controls stay in step.
        holder.contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentItem.contentFold = !commentItem.contentFold;

                if (commentItem.contentFold) {
                    holder.contentFolderTextView.setText("查看全部");
                    holder.contentTextView.collapse();
                } else {
                    holder.contentFolderTextView.setText("收起");
                    holder.contentTextView.expand();

                }
            }
        });

        holder.contentFolderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentItem.contentFold = !commentItem.contentFold;

                if (commentItem.contentFold) {
                    holder.contentFolderTextView.setText("查看全部");
                    holder.contentTextView.collapse();
                } else {
                    holder.contentFolderTextView.setText("收起");
                    holder.contentTextView.expand();
                }
            }
        });
        // The photo grid is shown only when the item has at least one picture; the holder's own
        // PhotoAdapter receives the new list, replacing whatever a recycled row showed before.
        if (commentItem.CommentPictureList != null && commentItem.CommentPictureList.size() > 0) {
            holder.photoRecyclerView.setVisibility(View.VISIBLE);
            ((PhotoAdapter)holder.photoRecyclerView.getAdapter()).setList(commentItem.CommentPictureList);
        } else {
            holder.photoRecyclerView.setVisibility(View.GONE);
        }

        // With no host reply, both the toggle and the reply text are hidden; otherwise the toggle
        // shows, the reply's visibility follows replyFold, and the toggle is selected while the
        // reply is open.
        if (TextUtils.isEmpty(commentItem.HouseReComment)) {
            holder.replyFolderTextView.setVisibility(View.GONE);
            holder.replyTextView.setVisibility(View.GONE);
        } else {
            holder.replyTextView.setText(commentItem.HouseReComment);
            holder.replyFolderTextView.setVisibility(View.VISIBLE);

            if (commentItem.replyFold) {
                holder.replyFolderTextView.setText("查看房东回复");
                holder.replyFolderTextView.setSelected(false);
                holder.replyTextView.setVisibility(View.GONE);
            } else {
                holder.replyFolderTextView.setText("收起房东回复");
                holder.replyFolderTextView.setSelected(true);
                holder.replyTextView.setVisibility(View.VISIBLE);
            }
        }
        
        // Tapping the toggle or the reply text flips replyFold and applies the same label,
        // selection and visibility as the bind step above, so a later rebind shows the same state.
        holder.replyFolderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentItem.replyFold = !commentItem.replyFold;
                holder.replyFolderTextView.setSelected(!commentItem.replyFold);

                if (commentItem.replyFold) {
                    holder.replyFolderTextView.setText("查看房东回复");
                    holder.replyTextView.setVisibility(View.GONE);
                } else {
                    holder.replyFolderTextView.setText("收起房东回复");
                    holder.replyTextView.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.replyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentItem.replyFold = !commentItem.replyFold;
                holder.replyFolderTextView.setSelected(!commentItem.replyFold);

                if (commentItem.replyFold) {
                    holder.replyFolderTextView.setText("查看房东回复");
                    holder.replyTextView.setVisibility(View.GONE);
                } else {
                    holder.replyFolderTextView.setText("收起房东回复");
                    holder.replyTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onBindLoadMoreHolder(LoadMoreViewHolder holder, int loadingState) {
        // The footer label follows the loading-state code from LoadMoreAdapter: 1 load more, 2
        // loading, 3 no more items, 4 failed, pull up to retry. Any other code leaves the current
        // text unchanged.
        switch (loadingState) {
            case 1:
                holder.textView.setText("加载更多");
                break;
            case 2:
                holder.textView.setText("加载中...");
                break;
            case 3:
                holder.textView.setText("没有更多了");
                break;
            case 4:
                holder.textView.setText("加载失败，上拉重试");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getMyItemType(int position) {
        // Every comment row uses one view type, so onCreateMyViewHolder ignores viewType.
        return 0;
    }

    /**
     * Looks up each row view once per holder and sets up the photo grid with a three-column
     * layout, a spacing decoration and its own PhotoAdapter, which onBindMyViewHolder later fills.
     */
    public static class CommentListViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView portraitImageView;
        private TextView portraitTextView;
        private TextView nameTextView;
        private ImageView pointImageView;
        private TextView travelTypeTextView;
        private TextView timeTextView;
        private TextView roomTypeTextView;
        private ImageView goodCommentImageView;
        private TextView scoreTextView;
        private ExpandTextView contentTextView;
        private TextView contentFolderTextView;
        private RecyclerView photoRecyclerView;
        private TextView replyFolderTextView;
        private TextView replyTextView;

        public CommentListViewHolder(View itemView) {
            super(itemView);
            portraitImageView = (CircleImageView)itemView.findViewById(R.id.cv_portrait);
            portraitTextView = (TextView)itemView.findViewById(R.id.tv_portrait);
            nameTextView = (TextView)itemView.findViewById(R.id.tv_name);
            pointImageView = (ImageView) itemView.findViewById(R.id.iv_point);
            travelTypeTextView = (TextView) itemView.findViewById(R.id.tv_travel_type);
            timeTextView = (TextView) itemView.findViewById(R.id.tv_time);
            roomTypeTextView = (TextView) itemView.findViewById(R.id.tv_room_type);
            goodCommentImageView = (ImageView) itemView.findViewById(R.id.iv_good_comment);
            scoreTextView = (TextView) itemView.findViewById(R.id.iv_score);
            contentTextView = (ExpandTextView) itemView.findViewById(R.id.tv_comment_content);
            contentFolderTextView = (TextView) itemView.findViewById(R.id.tv_comment_content_folder);
            // Sets how the folder label's visibility is handled for a fresh holder;
            // onBindMyViewHolder sets a listener with the same effect on every bind.
            contentTextView.setExpandUiListener(new ExpandTextView.ExpandUiListener() {
                @Override
                public void onNeedHide() {
                    contentFolderTextView.setVisibility(View.GONE);
                }

                @Override
                public void onNeedShow() {
                    contentFolderTextView.setVisibility(View.VISIBLE);
                }
            });
            photoRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_photos);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(itemView.getContext(), DEFAULT_PHOTO_COLUMNS, GridLayoutManager.VERTICAL, false);
            photoRecyclerView.setLayoutManager(gridLayoutManager);
            photoRecyclerView.addItemDecoration(new DefaultItemDecoration(itemView.getResources(), 0, 5));
            photoRecyclerView.setAdapter(new PhotoAdapter());
            replyFolderTextView = (TextView)itemView.findViewById(R.id.tv_fold_hotel_reply);
            replyTextView = (TextView)itemView.findViewById(R.id.tv_hotel_reply);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // The item view is the label itself, so the footer layout's root must be a TextView.
            textView = (TextView) itemView;
        }
    }

    /**
     * Shows at most the first three pictures of one comment. The click handler reads the list
     * field at tap time, so it opens the list most recently passed to setList.
     */
    public static class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder>{

        private List<String> list;

        /**
         * Stores the given list reference and redraws; a null list shows no cells.
         */
        public void setList(List<String> list) {
            this.list = list;

            notifyDataSetChanged();
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(parent.getContext().LAYOUT_INFLATER_SERVICE);
            PhotoViewHolder photoViewHolder = new PhotoViewHolder(mInflater.inflate(R.layout.item_comment_photo, parent, false));
            // The listener is attached once per created holder. Each tap reports a "picture" spot
            // event, then opens the browser with every picture of the comment, not just the three
            // shown, starting at the first.
            photoViewHolder.photoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "picture");

                    toImageBrowseActivity(parent.getContext(), getGroupData(list));
                }
            });
            return photoViewHolder;
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // Non-empty URLs are rewritten by TagTypeUtils.joinImageUrl for the AH100_100 tag; an
            // empty URL is passed unchanged to ImageUtils.
            String url = list.get(position);

            if (!TextUtils.isEmpty(url)) {
                url = TagTypeUtils.joinImageUrl(TagType.AH100_100, url);
            }
            ImageUtils.displayImage(holder.photoImageView.getContext(), url, holder.photoImageView);

            // The third cell, the last one that can appear, carries the total count: with 5
            // pictures it reads "共5张" (5 in all) although only three are drawn. With exactly three
            // pictures it reads "共3张".
            if (position == 2) {
                holder.numberTextView.setText("共" + list.size() + "张");
                holder.numberTextView.setVisibility(View.VISIBLE);
            } else {
                holder.numberTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The cell count is the list size capped at three, and zero before setList has
            // supplied a list.
            return list != null ? (list.size() >= 3? 3 : list.size()) : 0;
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder{

        private ImageView photoImageView;
        private TextView numberTextView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            photoImageView = (ImageView) itemView.findViewById(R.id.iv_photo);
            numberTextView = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     *  带颜色的标签文本
     */
    public CharSequence getCommentContentText(String content, List<ContentExt> contentExt) {
        // When contentExt has entries, the result is only the joined non-empty Name values, each
        // coloured by its own Color, and content is not used; otherwise content is returned as is.
        // For the names "Clean" and "Quiet" the text is "CleanQuiet", with spans over 0–5 and
        // 5–10.
        CharSequence text;

        if (contentExt != null && contentExt.size() > 0) {
            StringBuilder s = new StringBuilder();

            for (ContentExt ee : contentExt) {
                if (StringUtils.isNotEmpty(ee.Name)) {
                    s.append(ee.Name);
                }
            }

            SpannableString sp = new SpannableString(s.toString());
            int index = 0;

            // index tracks where each Name starts in the joined string and skips empty names
            // exactly as the first loop did, so each span covers its own name.
            for (ContentExt ee : contentExt) {
                if (StringUtils.isNotEmpty(ee.Name)) {
                    // Color must be a string that Color.parseColor accepts, such as "#RRGGBB"; any
                    // other value makes it throw IllegalArgumentException.
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor(ee.Color)), index, index + ee.Name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    index += ee.Name.length();
                }
            }
            text = sp;
        } else {
            text = content;
        }
        return text;
    }

    private static void toImageBrowseActivity(Context context, List<DetailHouseImage>  imageList) {
        // Does nothing for a null or empty list; otherwise the browser receives the whole list as
        // a Serializable extra under "HouseImages", with "DefaultPosition" set to 0.
        if (imageList != null && imageList.size() > 0) {
            Intent intent = new Intent(context, ApartmentDetailImageBrowseActivity.class);
            intent.putExtra("HouseImages", (Serializable) imageList);
            intent.putExtra("DefaultPosition", 0);
            context.startActivity(intent);
        }
    }

    /**
     * Wraps each URL in a DetailHouseImage with a one-based position label: three URLs give "1/3",
     * "2/3" and "3/3". typeName is set to an empty string, and list must be non-null.
     */
    public static List<DetailHouseImage> getGroupData(List<String> list) {
        List<DetailHouseImage> groupList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            DetailHouseImage childData = new DetailHouseImage();

            childData.numDescription = (i+1) + "/" + list.size();
            childData.ImageUrl = list.get(i);
            childData.typeName = "";

            groupList.add(childData);
        }
        return groupList;
    }
}
