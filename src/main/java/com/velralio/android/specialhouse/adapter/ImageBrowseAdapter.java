/*
 * Pages house photos in a ViewPager, creating one ImageView per page on demand and removing it
 * when the pager destroys that page. The preview flag decides scaling and URL. Preview pages
 * centre-crop and use the stored URL as is. Full-screen pages fit-centre, pass URLs with the file
 * scheme prefix through unchanged, and join other URLs with a size tag via TagTypeUtils. Taps on a
 * loaded image go to an optional SubClickListener. setPreviewPage must be called before pages are
 * created, because the flag is read in instantiateItem.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;

import java.util.List;

/**
 * 大图浏览Pager的适配器
 */
public class ImageBrowseAdapter extends PagerAdapter {
    private static final String PAGE_NAME = "youfangDetailPage";
    private List<DetailHouseImage> mImageList;
    private Context mContext;
    /**
     * One params object is shared by every page: full width, with the height wrapping the image.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private List<HouseImageSummaryItem> mHouseImageSummaryList;
    private boolean isPreviewPage;// 是否是预览页， 预览页ImageView展示时有差异（设置了剪切）

    private SubClickListener subClickListener;
    /**
     * Callback fired when a loaded page's image is tapped; while it is unset, taps do nothing.
     */
    public static interface SubClickListener {
        void OntopicClickListener();
    }
    public void setsubClickListener(SubClickListener topicClickListener) {
        subClickListener = topicClickListener;
    }

    public ImageBrowseAdapter(Context context, List<DetailHouseImage> imageList, List<HouseImageSummaryItem> houseImageSummaryList) {
        mContext = context;
        mImageList = imageList;
        mHouseImageSummaryList = houseImageSummaryList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check
        // matches a page to its view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page's ImageView, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        container.addView(imageView, layoutParams);
        imageView.setScaleType(isPreviewPage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

        // With no list, the page shows only the loading placeholder and gets no click listener.
        if (mImageList == null) {
            imageView.setImageResource(R.drawable.bg_loading_default);
        } else {
            DetailHouseImage detailHouseImage = mImageList.get(position);
            String imageUrl = null;
            // Preview pages take the URL untouched, even when empty; on other pages an empty URL
            // leaves imageUrl null.
            if(isPreviewPage){
                imageUrl = detailHouseImage.ImageUrl;
            }else if(!TextUtils.isEmpty(detailHouseImage.ImageUrl)) {
                // The lowercased name of ImageScheme.FILE is matched as a prefix, so local file
                // URLs skip the size tag.
                if (detailHouseImage.ImageUrl.startsWith(ImageScheme.FILE.name().toLowerCase())) {
                    imageUrl = detailHouseImage.ImageUrl;
                } else {
                    imageUrl = TagTypeUtils.joinImageUrl("mobp750_1500", detailHouseImage.ImageUrl);
                }
            }
            // imageUrl can be null here when a non-preview image has an empty URL.
            ImageUtils.displayImage(mContext, imageUrl, imageView,0.1f);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subClickListener != null) {
                        subClickListener.OntopicClickListener();
                    }
                }
            });
        }
        return imageView;
    }

    public void setPreviewPage(boolean previewPage) {
        isPreviewPage = previewPage;
    }
}
