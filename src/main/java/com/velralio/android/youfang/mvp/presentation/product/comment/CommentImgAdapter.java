package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnails (100*100 size) of a review's pictures, one grid cell per picture URL.
 */
public class CommentImgAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public CommentImgAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public String getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_photo, parent, false);
            convertView.findViewById(R.id.tv_num).setVisibility(View.GONE);
        }
        String url = getItem(position);
        if (!TextUtils.isEmpty(url)) {
            url = TagTypeUtils.joinImageUrl(TagType.AH100_100, url);
        }
        ImageUtils.displayImage(mContext, url, (ImageView) convertView.findViewById(R.id.iv_photo));
        return convertView;
    }
}
