/*
 * Shows house photos full-screen in a ViewPager, starting at the "DefaultPosition" extra, with a
 * "current/total" counter and the photo's description. initData rebuilds the image list from the
 * "HouseImages" extra through JSON, then sets up the adapter and listeners. Tapping the root
 * layout closes the screen.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.DetalsHouseImage;
import com.velralio.framework.netmid.response.IResponse;

import java.util.List;

public class ApartmentDetailImageBrowseActivity extends BaseVolleyActivity<IResponse<?>> {
	private ViewPager viewPager;
	private List<DetalsHouseImage> mImageList;
	private ImageBrowseAdapter mImageViewAdapter;
	private TextView tvPageNum, tvPicDesc;
	private FrameLayout flRoot;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_apartment_detail_image_browse);

		mImageList = (List<DetalsHouseImage>) getIntent().getSerializableExtra("HouseImages");
		flRoot = (FrameLayout) findViewById(R.id.fl_root);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tvPageNum = (TextView) findViewById(R.id.tv_page_num);
		tvPicDesc = (TextView) findViewById(R.id.tv_pic_desc);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because it uses the views found in initContentView.
		initData();
	}

	private void initData() {
		// The youfang pages send their own image class, so the list is read through JSON.
		mImageList = JSON.parseArray(JSON.toJSONString(getIntent().getSerializableExtra("HouseImages")), DetalsHouseImage.class);
		// A missing extra leaves the pager empty and sets no listeners.
		if (mImageList != null) {
			int position = getIntent().getIntExtra("DefaultPosition", 0);
			mImageViewAdapter = new ImageBrowseAdapter(this, mImageList, false);
			viewPager.setAdapter(mImageViewAdapter);
			viewPager.setCurrentItem(position);
			// The counter is 1-based: position 2 of 5 images shows "3/5".
			tvPageNum.setText((position + 1) + "/" + mImageList.size());
			tvPicDesc.setText(mImageList.get(position).ImageDesc);
			setListener();
		}
	}

	private void setListener() {
		flRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApartmentDetailImageBrowseActivity.this.back();
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// The counter and the description follow each page the user swipes to.
				tvPageNum.setText((position + 1) + "/" + mImageList.size());
				tvPicDesc.setText(mImageList.get(position).ImageDesc);
			}
		});
	}
}
