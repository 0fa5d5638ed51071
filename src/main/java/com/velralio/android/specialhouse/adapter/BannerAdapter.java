/*
 * Feeds a ViewPager a banner of ad images that can scroll on without stopping. With two or more
 * entries it reports Integer.MAX_VALUE pages and maps each page position onto one of a fixed set
 * of ImageViews, one per entry, created up front. instantiateItem detaches the reused view from
 * any old parent, adds it to the container, starts the image load and wires the click to ad
 * handling. destroyItem leaves the view attached, since the next instantiateItem for that entry
 * moves it.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.velralio.android.specialhouse.base.PluginBaseActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<ImageView> imageViewList;
    private List<AdImageInfo> mDatas;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public BannerAdapter(Context context, List<AdImageInfo> mDatas2) {
        mDatas = mDatas2;
        this.context = context;
        imageViewList = new ArrayList<>();
        for(int i = 0; i < mDatas.size(); i++) {
            ImageView img = new ImageView(context);
            imageViewList.add(img);
        }
    }

    @Override
    public int getCount() {
        // With zero or one entry the real count is returned, so nothing loops; otherwise MAX_VALUE
        // lets the pager scroll almost without end.
        if (mDatas.size() <= 1) {
            return mDatas.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual page onto an entry, e.g. position 7 with 3 entries gives entry 1; the
        // check below keeps the index non-negative.
        int target = position % mDatas.size();
        if (target < 0) {
            target = mDatas.size() + target;
        }
        ImageView img = imageViewList.get(target);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //将imageView加载到viewpager中
        ViewParent vp = img.getParent();
        // Nearby pages can map to the same entry (with 2 entries, pages 0 and 2 both use entry 0),
        // and a view with a parent cannot be added again, so it is detached first.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(img);
        }
        container.addView(img, params);
        //再调用imageLoader加载图片
        final AdImageInfo info = mDatas.get(target);  //这里需要重新设置final目标
        imageLoader.displayImage(info.imageUrl, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to PluginBaseActivity, so the adapter must be built with
                // such an activity or a click throws ClassCastException.
                Utils.handleAdvClick((PluginBaseActivity) context, info, info.url);
            }
        });
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 图片复用，在instantiateItem中从旧的父布局移除
    }
}
