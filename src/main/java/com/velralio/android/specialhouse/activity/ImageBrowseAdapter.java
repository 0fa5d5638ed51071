/*
 * Supplies one full-size ImageView per house image to a ViewPager and loads each picture through
 * the shared Universal Image Loader instance. The loader shows a placeholder drawable while
 * loading and when an image has no URL. Pages are built in instantiateItem and removed in
 * destroyItem. The ImageView itself is the page key, which isViewFromObject compares by identity.
 * When the adapter was built for the details page, tapping any picture reports a spot event and
 * opens ApartmentDetailImageBrowseActivity with the whole image list.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.response.DetalsHouseImage;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.List;

public class ImageBrowseAdapter extends PagerAdapter {
	/**
	 * Page name sent with every tap event this adapter reports.
	 */
	private static final String PAGE_NAME="youfangDetailPage";
    private Context mContext;
    private List<DetalsHouseImage> mImageList;

    /**
     * One instance is shared by every page, so each ImageView fills the pager in both directions.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private boolean isDetailsPage;

    public ImageBrowseAdapter(Context context, List<DetalsHouseImage> imageList,boolean isDetialPage) {
        super();
        this.mContext = context;
        imageLoader = ImageLoader.getInstance();
        // Images are stretched to fill the view exactly and cached in memory and on disc, so a
        // page already seen can reuse its picture when the user swipes back.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.bg_loading_default).showImageForEmptyUri(R.drawable.bg_loading_default)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory()
                .cacheOnDisc().build();
        this.mImageList = imageList;
        this.isDetailsPage = isDetialPage;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is enough because instantiateItem returns the ImageView itself as
        // the key object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        container.addView(iv, layoutParams);

        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mImageList == null) {
            iv.setImageResource(R.drawable.bg_loading_default);
        } else {
            final DetalsHouseImage DetalsHouseImage = mImageList.get(position);
            imageLoader.displayImage(DetalsHouseImage.ImageUrl, iv, options);
            // Outside the details page the picture gets no click listener and stays a plain image.
            if (!isDetailsPage) {
            	 return iv;
			}
            iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// 公版事件上报
							EventReportTools.sendPageSpotEvent(PAGE_NAME, "picture");
                            gotoDetailImageBrowseActivity();
                        }
                    });
           
        }
        return iv;
    }
    private void gotoDetailImageBrowseActivity() {
    	if (mImageList == null || mImageList == null
				|| mImageList.size() <= 0) {
			return;
		}
    	List<DetalsHouseImage> houseImages =  mImageList;
		Intent intent = new Intent(mContext, ApartmentDetailImageBrowseActivity.class);
		// The list is cast to Serializable so it fits in the extra, stored under the key
		// HouseImages.
		intent.putExtra("HouseImages", (Serializable) houseImages);
		
		mContext.startActivity(intent);
	}

}
