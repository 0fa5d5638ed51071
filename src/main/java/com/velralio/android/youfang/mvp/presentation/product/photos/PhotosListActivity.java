/*
 * Shows a house's photos grouped by category. The activity reads the list and an aggregate flag
 * from its launch Intent, regroups the list and keeps it as the source for click handling, and
 * displays a copy. Only the copy is reshaped when the flag is 1. Each ListView row is one category
 * holding a grid of square thumbnails. Tapping a thumbnail works out a flat start index and image
 * list and opens ApartmentDetailImageBrowseActivity.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.LimitedGridView;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 房型图片列表
 */
public class PhotosListActivity extends BaseMvpActivity<PhotosListPresenter> {

    @BindView(R.id.bt_online)
    ListView lvPhopos;

    private List<HouseImageSummaryItem> houseImageSummaryList;
    private List<HouseImageSummaryItem> copyHouseImageList;
    private List<DetailHouseImage> groupData;
    private int isAggregate;//是否是聚合图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_photos_list);
        ButterKnife.bind(this);
        houseImageSummaryList = (List<HouseImageSummaryItem>) getIntent().getSerializableExtra("HouseImages");
        // Defaults to 0 when the extra is absent; only the value 1 turns on aggregate mode
        // everywhere below.
        isAggregate = getIntent().getIntExtra("isAggregate", 0);

        // Regrouping happens before the copy is taken, so both lists start from the same regrouped
        // data.
        Converter.regroupInitialData(houseImageSummaryList);

        copyHouseImageList = Converter.deepCopyList(houseImageSummaryList);

        // When the copy is null or empty, no adapter is set and the list stays blank.
        if (YouFangUtils.isNotNull(copyHouseImageList)) {
            if (isAggregate == 1) {
                Converter.getAggregateShowData(copyHouseImageList);
            }
            initListData();
        }

    }

    private void initListData() {
        PowerAdapter<HouseImageSummaryItem> photosTypeAdapter = new PowerAdapter<HouseImageSummaryItem>
                (this, com.velralio.android.specialhouse.customer.R.layout.item_house_type_photos, copyHouseImageList) {
            @Override
            protected void convert(BaseViewHolder holder, HouseImageSummaryItem item) {
                // A single category needs no heading; otherwise the title is TypeName, two spaces
                // and the image count, e.g. a category with 5 images shows "Name  (5)".
                if (copyHouseImageList.size() > 1) {//大于一个的时候才显示标题
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, View.VISIBLE);
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_title, item.TypeName + "  (" + item.ImageList.size() + ")");
                } else {
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, View.GONE);
                }
                // The row position is passed down so each thumbnail's click handler can locate its
                // category when computing the browse index.
                setHousePhoto(holder, item.ImageList, holder.getPosition());

            }
        };
        lvPhopos.setAdapter(photosTypeAdapter);
    }

    /**
     * Builds a new grid adapter on every row bind, so the thumbnails always reflect the imageList
     * of the row being drawn.
     */
    private void setHousePhoto(BaseViewHolder holder, final List<DetailHouseImage> imageList, final int position) {

        LimitedGridView lgvPhotos = holder.getView(com.velralio.android.specialhouse.customer.R.id.lgv_photos);

        PowerAdapter<DetailHouseImage> powerGvAdapter = new PowerAdapter<DetailHouseImage>(this, com.velralio.android.specialhouse.customer.R.layout.item_photo, imageList) {
            @Override
            protected void convert(BaseViewHolder holder, final DetailHouseImage item) {

                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) (holder.getView(com.velralio.android.specialhouse.customer.R.id.iv_photo)).getLayoutParams();
                // Fits four square thumbnails per row after reserving 100 px, using integer
                // division; e.g. a 1080 px wide screen gives (1080 - 100) / 4 = 245 px.
                linearParams.width = (YouFangUtils.getScreenWidth(PhotosListActivity.this) - 100) / 4;
                linearParams.height = linearParams.width;
                holder.getView(com.velralio.android.specialhouse.customer.R.id.iv_photo).setLayoutParams(linearParams);

                // With an empty ImageUrl the path stays null, and setImageUrl receives only the
                // loading drawable to show.
                String imagePath = null;
                if (!TextUtils.isEmpty(item.ImageUrl)) {
                    imagePath = SpecialHouseConstants.SERVER_IMAGE_URL + "/i/AH100_100/" + item.ImageUrl + ".webp";
                }
                holder.setImageUrl(com.velralio.android.specialhouse.customer.R.id.iv_photo, imagePath, com.velralio.android.specialhouse.customer.R.drawable.bg_loading_default);

                // The category name is read from the original list by row position; the name and
                // count overlay appears only in aggregate mode for the category named "客房",
                // showing HouseName and typeCount followed by "张".
                if (houseImageSummaryList.get(position).TypeName.equals("客房") && isAggregate == 1) {//客房大图
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, true);//显示标题 数字
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_num, true);
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_title, item.HouseName);
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_num, item.typeCount + "张");
                } else {
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, false);
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_num, false);
                }


                // Position within this grid, captured as a final local so the click listener can
                // use it together with the row position.
                final int index = holder.getPosition();
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.iv_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In aggregate mode the start index comes from matching the tapped
                        // ImageUrl against the original list. Otherwise it comes from the row and
                        // grid positions over the displayed copy, and the browse list is rebuilt
                        // from the original list.
                        if (isAggregate == 1) {//点击了聚合图
                            toImageBrowseActivity(Converter.getAggregateIndex(item.ImageUrl,
                                    houseImageSummaryList),
                                    Converter.regroupAggregateData(houseImageSummaryList, isAggregate));
                        } else {
                            toImageBrowseActivity(Converter.getIndex(position, index, copyHouseImageList),
                                    Converter.regroupData(houseImageSummaryList));
                        }
                    }
                });
            }
        };

        lgvPhotos.setAdapter(powerGvAdapter);
    }


    /**
     * Opens the image browser at the given position; does nothing when there are no images.
     *
     * @param showDefault position shown first
     * @param data        images to browse
     */
    private void toImageBrowseActivity(int showDefault, List<DetailHouseImage> data) {
        // Leaves the browser unopened when there are no images to show.
        if (data == null || data.size() <= 0) {
            return;
        }
        Intent toImageBrowse = new Intent(this, ApartmentDetailImageBrowseActivity.class);
        // The cast only selects the Serializable overload; the runtime List must itself be
        // Serializable, or a ClassCastException is thrown.
        toImageBrowse.putExtra("HouseImages", (Serializable) data);
        toImageBrowse.putExtra("DefaultPosition", showDefault);
        startActivity(toImageBrowse);
    }


    /**
     * The back arrow simply closes this screen.
     */
    @OnClick(R.id.left_back_iv)
    void onBackClick() {
        finish();
    }

    @Override
    protected PhotosListPresenter createPresenter() {
        return null;
    }


}
