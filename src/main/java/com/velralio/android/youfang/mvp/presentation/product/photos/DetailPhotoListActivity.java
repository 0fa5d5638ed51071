/*
 * Lists a house's photos under type tabs and opens a full-screen browser on the tapped photo.
 * onCreate reads the grouped images and the house name from the Intent, builds the tag bar and the
 * photo RecyclerView, then hands the images to DetailPhotoListPresenter. renderPhotoList fills up
 * to eight tags and shows the first group. Each tab change goes through updateList, which takes
 * the groups from the presenter's getShowData and picks a list or grid layout. mCurrentType
 * records the open tab, so a photo click can ask the presenter for that group's browse data and
 * start position.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;
import com.velralio.countly.bean.InfoEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailPhotoListActivity extends BaseMvpActivity<DetailPhotoListPresenter> implements PhotoListView {

    /**
     * Page key used for every analytics event this screen sends.
     */
    private final static String PAGE_NAME = "youfangPicDetailPage";
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(com.velralio.android.youfang.mvp.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photo_type_tag)
    TagFlowLayout tagFlowLayout;

    TagAdapter<HouseImageSummaryItem> mTagAdapter;
    PhotoListAdapter mAdapter;
    /**
     * Index of the tag currently shown. updateList sets it, and it is read when a photo is
     * clicked.
     */
    int mCurrentType ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_photos_list);
        ButterKnife.bind(this);
        // Serializable extra read with an unchecked cast. "HouseImages" is also the key used when
        // starting the browser below.
        List<HouseImageSummaryItem> houseImageSummaryList = (List<HouseImageSummaryItem>) getIntent().getSerializableExtra("HouseImages");
        String title = getIntent().getStringExtra("HouseName");
        setHeader(title);
        // Both views are built before initData, so mTagAdapter and mAdapter already exist when
        // renderPhotoList or updateList run.
        initTagFlowLayout();
        initRecyclerView();
        mPresenter.initData(houseImageSummaryList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    private void setHeader(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // The presenter receives the name only when it is non-empty.
            mPresenter.setHouseName(title);
        }
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Both managers are created once and swapped by updateList; the grid has two columns.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        rvPhotos.setLayoutManager(mGridLayoutManager);
        mAdapter = new PhotoListAdapter(this);
        rvPhotos.setAdapter(mAdapter);
        mAdapter.setListener(new PhotoListAdapter.OnClickListener() {
            @Override
            public void clickItem(int position) {
                gotoImageBrowseActivity(mCurrentType, position);
            }
        });
    }



    private void initTagFlowLayout() {

        mTagAdapter = new TagAdapter<HouseImageSummaryItem>(new ArrayList<HouseImageSummaryItem>()) {
            @Override
            public View getView(BaseFlowLayout parent, int position, HouseImageSummaryItem o) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(com.velralio.android.specialhouse.customer.R.layout.item_photo_list_type, parent, false);
                tv.setText(getTag(o.TypeName,o.ImageNum));
                return tv;
            }
        };
        tagFlowLayout.setSupportUnCheck(false);
        tagFlowLayout.setAdapter(mTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                updateList(position);
                mvtInfo(position);
                return false;
            }
        });
    }

    public SpannableString getTag(String name, int number) {
        // The text is the name, a space and the count. Only the name characters are sized to 14sp,
        // converted to pixels with dip set to false; the count keeps the layout's text size.
        SpannableString span = new SpannableString(name+" " + number);
        int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        span.setSpan(new AbsoluteSizeSpan(textSize, false), 0, name.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected DetailPhotoListPresenter createPresenter() {
        return new DetailPhotoListPresenter();
    }

    @Override
    public void renderPhotoList(List<HouseImageSummaryItem> list) {
        // With one group or none, the tag bar is hidden. With more than eight groups, only the
        // first eight become tags. The first tag is marked selected to match updateList(0).
        if(list.size()>1){
            tagFlowLayout.setVisibility(View.VISIBLE);
            mTagAdapter.addAll(list.size() > 8 ? list.subList(0,8) : list);
            mTagAdapter.setSelectedList(0);
        }else {
            tagFlowLayout.setVisibility(View.GONE);
        }
        updateList(0);

    }

    private void updateList(int position) {
        mCurrentType = position;
        // Reads the presenter's show data rather than the list passed to renderPhotoList, so
        // position must index into getShowData.
        List<HouseImageSummaryItem> mData = mPresenter.getShowData();
        if (!YouFangUtils.isEmpty(mData)) {
            String type = mData.get(position).TypeName;
            // The guest type switches to a single-column list only when there are several groups.
            // Each image there is folded when its typeCount exceeds 4, so a count of 5 folds and a
            // count of 4 does not.
            if(mData.size()>1 && type.equals(DetailPhotoListPresenter.GUEST_TYPE)){
                rvPhotos.setLayoutManager(mLinearLayoutManager);
                mAdapter.setViewType(PhotoListAdapter.VIEW_TYPE_GUEST);
                for (DetailHouseImage image : mData.get(position).ImageList){
                    image.isFold = image.typeCount>4;
                }
            }else{
                rvPhotos.setLayoutManager(mGridLayoutManager);
                mAdapter.setViewType(PhotoListAdapter.VIEW_TYPE_IMAGE);
            }
            // With only one group, the type name is blank, and setShowType is true only for the
            // all-images group.
            mAdapter.setTypeName(mData.size()>1?type:"");
            mAdapter.setShowType(type.equals(DetailPhotoListPresenter.ALL_TYPE));
            mAdapter.replaceAll(mData.get(position).ImageList);
        }
    }

    private void mvtInfo(int position){
        // Builds {"etinf":{"click":[{"r":position,"i":TypeName}]}}, with the position sent as a
        // string.
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("r", ""+position);
        jo.put("i",mPresenter.getShowData().get(position).TypeName);
        ja.add(jo);

        InfoEvent event = new InfoEvent();
        JSONObject info = new JSONObject();
        info.put("click", ja);
        event.put("etinf", info);
        EventReportTools.recordInfoEvent(PAGE_NAME, "type", event);
    }
    @OnClick(R.id.btn_back)
    void onBackClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }



    public void gotoImageBrowseActivity(int outPos ,int inPos) {
        Intent intent = new Intent(this, ApartmentDetailImageBrowseActivity.class);
        // Passes the presenter's browse list for the open group, which must be Serializable, and
        // the click position translated by getClickPosition as "DefaultPosition".
        intent.putExtra("HouseImages", (Serializable) mPresenter.getBrowsedData(outPos));
        intent.putExtra("DefaultPosition", mPresenter.getClickPosition(outPos,inPos));
        startActivity(intent);
    }
}
