/*
 * Shows a list of house comments, each row with the sender's round avatar, name, star score, text
 * and the start of its timestamp. Avatars load asynchronously through the shared Universal Image
 * Loader instance, using options built once in the constructor. Rows use the view-holder pattern:
 * the holder is created along with the inflated layout, stored as the view's tag, and read back
 * when a view is recycled.
 */
package com.velralio.android.specialhouse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.response.HouseCommentltem;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ApartmentCommentListAdapter extends BaseAdapter
{
	private List<HouseCommentltem> mCommentsListData;
	/** 异步加载图片 */
	protected ImageLoader mImageLoader = ImageLoader.getInstance();

	/** UIL配置类 */
	private DisplayImageOptions mOptions;

	public ApartmentCommentListAdapter(List<HouseCommentltem> commentsListData)
	{
		mCommentsListData = commentsListData;
		// Empty avatar URLs and images still loading both show the launcher icon, and loaded
		// images are cached in memory and on disc and stretched to the view's size.
		mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)//
				.showStubImage(R.drawable.ic_launcher)//
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//
				.cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public int getCount()
	{
		return mCommentsListData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mCommentsListData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apartment_comment_list, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.comment_user_image);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
			viewHolder.commentDate = (TextView) convertView.findViewById(R.id.comment_date);
			viewHolder.commentScore = (TextView) convertView.findViewById(R.id.comment_score);
			viewHolder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HouseCommentltem info = mCommentsListData.get(position);
		mImageLoader.displayImage(info.getSenderHeadUrl(), viewHolder.imageView, mOptions);
		viewHolder.userName.setText(info.getSenderName());
		// Appending an empty string makes the score a String, so the CharSequence overload of
		// setText is used.
		viewHolder.commentScore.setText(info.getStar() + "");
		viewHolder.commentContent.setText(info.getContent());
		// Only the first ten characters of the timestamp are shown; a timestamp shorter than that
		// makes substring throw.
		viewHolder.commentDate.setText(info.getTimestamp().substring(0, 10));
		return convertView;
	}

	private class ViewHolder
	{
		public CircleImageView imageView;
		public TextView userName;
		public TextView commentDate;
		public TextView commentScore;
		public TextView commentContent;
	}

}
