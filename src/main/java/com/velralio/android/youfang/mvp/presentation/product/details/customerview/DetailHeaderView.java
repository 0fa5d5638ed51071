/*
 * Header block of a product detail page: an image banner with a picture count, the name, a nightly
 * starting price and a list of sales tags. The constructor inflates and binds the layout and turns
 * off banner auto-play; callers then fill each part through the render methods, which may be
 * called again with new data. renderSalesTag decides after layout whether the tag area becomes
 * clickable, and clicks open the sale-tag screen with the tags as JSON. Banner taps open the photo
 * list with the latest image categories.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.customerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.product.details.saletag.SaleTagActivity;
import com.velralio.android.youfang.mvp.presentation.product.photos.DetailPhotoListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailHeaderView extends LinearLayout {

    /**
     * Page name sent with the sales-tag click event.
     */
    private static final String PAGE_NAME = "youfangDetailPage";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_banner)
    Banner mBanner;
    @BindView(R.id.tv_img_num)
    TextView tvImageNum;
    @BindView(R.id.ll_sale_tag)
    public FrameLayout llSaleTag;
    @BindView(R.id.lv_sell_tag)
    public LimitedListView lvSaleTag;
    @BindView(R.id.iv_sell_tag_arrow)
    ImageView ivImageArrow;

    /**
     * Last list passed to renderSalesTag, even if empty or null; read by onSaleTagClick.
     */
    private ArrayList<SalesTagInfo> mSalesTagInfos;
    private Context mContext;

    private Banner.Adapter mBannerAdapter;
    /**
     * Latest image categories, read at click time by the banner listener created on the first
     * render.
     */
    private List<HouseImageSummaryItem> mHouseImageSummaryList;

    public DetailHeaderView(Context context) {
        this(context, null);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.customer.R.layout.detail_view_header, this);
        ButterKnife.bind(this);
        mContext = context;
        // Full width and wrap-content height, so the header sizes to its inflated children.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        mBanner.setAutoPlayAble(false);

    }

    public void renderTitle(String title) {
        // An empty or null title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            tvName.setText(title);
        }
    }

    public void renderPrice(String priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            String unit = " 起/晚";
            // Example: if StringUtils.formatPrice returns "199", the text is "¥199 起/晚" (8 chars);
            // the unit is 4 chars, so the size span covers [1, 4), just the digits, while bold
            // covers all 8.
            SpannableString priceSpan = new SpannableString("¥" + StringUtils.formatPrice(priceText) + unit);
            // 24sp converted to pixels with the screen's display metrics, matching
            // AbsoluteSizeSpan's pixel mode chosen by passing false.
            int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, mContext.getResources().getDisplayMetrics());
            priceSpan.setSpan(new AbsoluteSizeSpan(sizePx, false), 1, priceSpan.length() - unit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(priceSpan);
            tvPrice.setVisibility(VISIBLE);
        } else {
            tvPrice.setVisibility(GONE);
        }
    }


    public void renderSalesTag(final ArrayList<SalesTagInfo> salesTagInfos) {
        // Stored before the empty check so a later click sees the current list.
        mSalesTagInfos = salesTagInfos;

        if (!YouFangUtils.isEmpty(salesTagInfos)) {
            llSaleTag.setVisibility(VISIBLE);
            // Each row shows the tag's Title and a description built from its Contents.
            PowerAdapter<SalesTagInfo> tagAdapter = new PowerAdapter<SalesTagInfo>(mContext, com.velralio.android.specialhouse.customer.R.layout.item_detail_sale_tag, salesTagInfos) {
                @Override
                protected void convert(BaseViewHolder holder, SalesTagInfo data) {
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_title, data.Title);
                    // Joins the contents with " , " but keeps only the first line of the first
                    // entry; for example contents "A\nB" and "C" give "A , C".
                    final StringBuilder desc = new StringBuilder();
                    if (!YouFangUtils.isEmpty(data.Contents)) {
                        for (int i = 0; i < data.Contents.size(); i++) {
                            if (i > 0) {
                                desc.append(" , ");
                                desc.append(data.Contents.get(i));
                            } else {
                                desc.append(data.Contents.get(i).split("\n")[0]);
                            }
                        }
                    }
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_desc, desc.toString());
                }
            };
            lvSaleTag.setAdapter(tagAdapter);
            // The first row's description is measured only after layout, so the check below runs
            // in a posted Runnable once its Layout can exist.
            TextView tv = (TextView) lvSaleTag.getChildAt(0).findViewById(com.velralio.android.specialhouse.customer.R.id.tv_desc);
            tv.post(new Runnable() {
                @Override
                public void run() {
                    // 如果显示的销售标签有多条就一定让显示一个箭头
                    boolean isCanClick = false;
                    if (salesTagInfos.size() > 1) {
                        isCanClick = true;
                    } else {
                        // 如果仅为一条，判断文本是否在一行显示不全或者判断文本是否有\n
                        Layout layout = tv.getLayout();
                        // A null Layout skips the truncation test; the newline test below still
                        // applies.
                        if (layout != null) {
                            int ll = layout.getLineCount();
                            if (ll > 0 && layout.getEllipsisCount(ll - 1) > 0) {
                                isCanClick = true;
                            }
                        }
                        SalesTagInfo salesTagInfo = salesTagInfos.get(0);
                        // A newline in the first entry means text after it was dropped from the
                        // row, so opening the full screen shows more.
                        if (!YouFangUtils.isEmpty(salesTagInfo.Contents) && salesTagInfo.Contents.get(0).contains("\n")) {
                            isCanClick = true;
                        }
                    }
                    setClickView(isCanClick);
                }
            });
        } else {
            // Null or empty tags hide the whole tag frame.
            llSaleTag.setVisibility(GONE);
        }

    }

    /**
     * With isCanClick true, shows the arrow and routes taps on any row or on the frame to
     * onSaleTagClick; with false, only the arrow is hidden.
     */
    private void setClickView(boolean isCanClick) {
        if (isCanClick) {
            ivImageArrow.setVisibility(VISIBLE);
            lvSaleTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onSaleTagClick();
                }
            });
            llSaleTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaleTagClick();
                }
            });
        } else {
            ivImageArrow.setVisibility(View.GONE);
        }
    }


    /**
     * 房源图片处理
     *
     * @param houseImageSummaryList 分类的房源图片
     */
    public void renderHeaderImages(final List<HouseImageSummaryItem> houseImageSummaryList, int isAggregate) {
        // Flattens the ImageList of every category in order, so the banner and count cover all
        // pictures; for example categories of 3 and 2 images give a count of 5.
        if (YouFangUtils.isNotEmpty(houseImageSummaryList)) {
            final List<DetailHouseImage> images = new ArrayList<>();
            for (int i = 0; i < houseImageSummaryList.size(); i++) {
                final List<DetailHouseImage> tempList = houseImageSummaryList.get(i).ImageList;
                images.addAll(tempList);
            }

            if (YouFangUtils.isNotEmpty(images)) {
                tvImageNum.setText(String.valueOf(images.size()));
                // The adapter and click listener are created only on the first call; later calls
                // just replace the banner data. The click handler uses the latest category list.
                mHouseImageSummaryList = houseImageSummaryList;
                if (mBannerAdapter == null) {
                    mBannerAdapter = new Banner.Adapter() {
                        @Override
                        public void fillBannerItem(Banner banner, View itemView, Object model, int position) {
                            if (model instanceof DetailHouseImage) {
                                ImageView imgView = (ImageView) itemView;
                                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                DetailHouseImage image = (DetailHouseImage) model;
                                String url = TagTypeUtils.joinImageUrl(TagType.AH750_400, image.ImageUrl);
                                ImageUtils.displayImage(mContext, url, imgView);
                            }

                        }
                    };
                    mBanner.setAdapter(mBannerAdapter);
                    mBanner.setData(images, null);
                    mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {
                        @Override
                        public void onBannerItemClick(Banner banner, View itemView, Object model, int position) {
                            Intent intent = new Intent(mContext, DetailPhotoListActivity.class);
                            intent.putExtra("HouseImages", (Serializable) mHouseImageSummaryList);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mBanner.setData(images, null);
                }
            }
        }
    }


    /**
     * Does nothing until renderSalesTag has stored a non-null list; otherwise records a click
     * event, serializes the tags to a JSON string with fastjson and passes it as the
     * "salesTagInfos" extra to SaleTagActivity.
     */
    void onSaleTagClick() {
        if (mSalesTagInfos != null) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "label");
            Intent intent;
            String salesTagInfos;

                intent = new Intent(mContext, SaleTagActivity.class);
                salesTagInfos = JSONObject.toJSONString(mSalesTagInfos);
                intent.putExtra("salesTagInfos", salesTagInfos);

            mContext.startActivity(intent);
        }
    }

}
