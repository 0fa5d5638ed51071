/*
 * Inflates a house-listing card into this RelativeLayout, binds its child views and fills them
 * from a HouseViewModel. The constructor sizes the cover image and title from XML attributes,
 * falling back to 200dp and 17sp. The flag setters must be called before setData, because each
 * show step reads those flags while it runs. setData runs the show steps in a fixed order. Its
 * last two steps read visibilities set by earlier steps, so they can hide the location icon and
 * the info row when everything in them is gone.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MathUtils;

public class CommonHouseItemView extends RelativeLayout {

    /**
     * Kept for image loading in showNameAndCover and for building the tag adapter in showTags.
     */
    private Context mContext;

    /**
     * Its height is replaced in the constructor by the cover_height attribute or the 200dp
     * default.
     */
    @BindView(R.id.iv_house_photo)
    public ImageView ivHousePhoto;

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;

    @BindView(R.id.tv_rental_type)
    TextView tvRentalType;

    @BindView(R.id.tv_checkin_num)
    TextView tvCheckInNum;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.lv_sell_tags)
    LimitedListView lvSellTags;

    @BindView(R.id.fl_no_inventory)
    FrameLayout flNoInventory;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_discount_icon)
    TextView tvDiscountIcon;

    @BindView(R.id.tv_bed_info)
    TextView tvBedInfo;

    @BindView(R.id.tv_booking_num)
    TextView tvBookNumber;

    @BindView(R.id.ll_house_info)
    LinearLayout llHouseInfo;

    @BindView(R.id.iv_location)
    ImageView locationIconImageView;

    /**
     * Read only by showDistance, and only when fromListActivity is true.
     */
    private boolean hasLocationArea;
    /**
     * Only consulted when hasLocationArea is also true.
     */
    private boolean hasDiBiaoFilter; // 地标类型。
    private boolean sameCity;
    /**
     * Set to true by setSameCity whatever value it receives, so any call to setSameCity switches
     * showDistance to the list-page rules for every later setData.
     */
    public boolean fromListActivity = false;
    /**
     * When true, rental type, check-in count and bed info are shown even for aggregate items, as
     * long as their text is non-empty.
     */
    public boolean hasSpecial4FilterType;
    private boolean isShowBookNumber;
    private boolean isShowCity;

    public CommonHouseItemView(Context context) {
        this(context, null);
    }

    public CommonHouseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation with attachToRoot true must come before ButterKnife.bind, because the bound fields
     * are looked up among the children it adds.
     */
    public CommonHouseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.customer.R.layout.common_house_item, this, true);
        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView);
        if (ta != null) {
            // The 200dp default is converted to pixels for the current density, so at density 3.0
            // it becomes 600 px.
            int defaultCoverHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
            int coverHeight = ta.getDimensionPixelSize(com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView_cover_height, defaultCoverHeight);
            ViewGroup.LayoutParams layoutParams = ivHousePhoto.getLayoutParams();
            layoutParams.height = coverHeight;
            ivHousePhoto.setLayoutParams(layoutParams);

            // The sp default is converted to pixels, and the result is applied with
            // COMPLEX_UNIT_PX so the value is not scaled a second time.
            int defaultTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
            int titleSize = ta.getDimensionPixelSize(com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView_title_text_size, defaultTitleSize);
            tvHouseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            ta.recycle();
        }
    }

    //是否和当前城市一致
    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
        fromListActivity = true;
    }

    //专享价房型整租分租展示有所不同。
    public void setHasSpecial4FilterType(boolean hasSpecial4FilterType) {
        this.hasSpecial4FilterType = hasSpecial4FilterType;
    }

    //是否是周边地址。
    public void setHasLocationArea(boolean hasLocationArea) {
        this.hasLocationArea = hasLocationArea;
    }

    public void setHasDiBiaoFilter(boolean hasDiBiaoFilter) {
        this.hasDiBiaoFilter = hasDiBiaoFilter;
    }

    public void setShowCity(boolean showCity) {
        isShowCity = showCity;
    }

    //是否展示当前预定状况。
    public void setShowBookNumber(boolean showBookNumber) {
        isShowBookNumber = showBookNumber;
    }

    /**
     * The order matters. showRentalType must follow showCommentScore because the divider copies
     * the score's visibility. ensureLocationIconNotSingle and hideHouseInfo must come last because
     * they read visibilities set by the earlier steps.
     */
    public void setData(HouseViewModel item) {
        showNameAndCover(item);
        showDistance(item);
        showCommentScore(item);
        showRentalType(item);
        showMaxCheckInPeople(item);
        showPrice(item);
        showTags(item);
        showInventory(item);
        showDiscount(item);
        showBedInfo(item);
        showBookNumber(item);
        showCity(item);
        ensureLocationIconNotSingle();
        hideHouseInfo();
    }

    //所有信息项都隐藏时，隐藏整个信息行。
    private void hideHouseInfo() {
        // Only the five items in the info row are checked; distance and city are handled by
        // ensureLocationIconNotSingle.
        if (tvCommentScore.getVisibility() == GONE
                && tvRentalType.getVisibility() == GONE
                && tvCheckInNum.getVisibility() == GONE
                && tvBedInfo.getVisibility() == GONE
                && tvBookNumber.getVisibility() == GONE) {
            llHouseInfo.setVisibility(GONE);
        } else {
            llHouseInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the location icon when neither the distance text nor the city text is visible, so the
     * icon is never shown alone.
     */
    private void ensureLocationIconNotSingle() {
        if (tvDistance.getVisibility() == GONE && tvCity.getVisibility() == GONE) {
            locationIconImageView.setVisibility(GONE);
        } else {
            locationIconImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Rewrites item.HousePicUrl in place, so the model keeps the changed URL. Running it again on
     * the same item changes nothing further, because the "nw_" check stops a second prefix. For
     * example, ".../ori/a.jpg" becomes ".../mobile570_372/nw_a.webp". A null or empty URL skips
     * the rewrite and is passed to displayImage unchanged.
     */
    private void showNameAndCover(HouseViewModel item) {
        tvHouseName.setText(item.HouseName);
        if (!TextUtils.isEmpty(item.HousePicUrl)) {
            item.HousePicUrl = item.HousePicUrl.replace("/ori/", "/mobile570_372/").replace(".jpg", ".webp");
            item.HousePicUrl = item.HousePicUrl.replace("mobile252_322", "mobile570_372");
            if (item.HousePicUrl.contains("/")) {
                // temp1 keeps everything up to and including the last slash, and temp2 is the file
                // name after it.
                String temp1 = item.HousePicUrl.substring(0, item.HousePicUrl.lastIndexOf("/") + 1);
                String temp2 = item.HousePicUrl.substring(item.HousePicUrl.lastIndexOf("/") + 1, item.HousePicUrl.length());
                if ((!temp2.startsWith("nw_"))) {
                    item.HousePicUrl = temp1 + "nw_" + temp2;
                }
            }
        }
        ImageUtils.displayImage(mContext, item.HousePicUrl, ivHousePhoto, 0.1f);
    }

    private void showPrice(HouseViewModel item) {
        // The price comes from MathUtils.roundingUpInt, so no decimals appear in the text.
        long value = MathUtils.roundingUpInt(item.DailyPrice);
        String units = " 起/晚";
        SpannableString priceStr = new SpannableString("¥" + value + units);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // The span starts after "¥" and stops before the units. With 299 the text "¥299 起/晚" has
        // length 8, so the span covers 1 to 4, which is just "299" at 18sp.
        priceStr.setSpan(new AbsoluteSizeSpan(size, false), 1, priceStr.length() - units.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Fake bold is set on the paint, so it applies to the whole price text, not only the
        // spanned digits.
        tvPrice.getPaint().setFakeBoldText(true); //设置tvPrice为黑体
        tvPrice.setText(priceStr);
    }

    private void showCommentScore(HouseViewModel item) {
        // A score of zero or below hides the view, and the divider then stays hidden too.
        if (item.CommentScore > 0) {
            tvCommentScore.setVisibility(VISIBLE);
            tvCommentScore.setTextColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.grade_color));
            SpannableString commenScoreStr = new SpannableString(item.CommentScore + "分");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
            // The span runs from 0 to length minus 1 and so leaves the trailing "分" at the default
            // size. If the score prints as 4.8, the span covers "4.8".
            commenScoreStr.setSpan(new AbsoluteSizeSpan(size, false), 0, commenScoreStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCommentScore.setText(commenScoreStr);
        } else {
            tvCommentScore.setVisibility(GONE);
        }
    }

    private void showMaxCheckInPeople(HouseViewModel item) {
        // Aggregate items show the check-in count only when hasSpecial4FilterType is set.
        if (!item.IsAggregate && !TextUtils.isEmpty(item.MaxCheckInPeople)) {
            tvCheckInNum.setText(item.MaxCheckInPeople);
            tvCheckInNum.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.MaxCheckInPeople)) {
            //对于专享价房型列表，无论是什么房型都展示房间入住人数
            tvCheckInNum.setText(item.MaxCheckInPeople);
            tvCheckInNum.setVisibility(VISIBLE);
        } else {
            tvCheckInNum.setVisibility(GONE);
        }
    }

    /**
     * On the list page, the two parts are joined with a space that is added even when one part is
     * null, so the text can begin or end with a space. With sameCity true and no location area, a
     * Distance of "1.2km" and a BusinessArea of "A" give "1.2km A". Outside the list page, the
     * space is added only after a non-empty Distance.
     */
    private void showDistance(HouseViewModel item) {
        StringBuilder sb = new StringBuilder();
        if (fromListActivity) {
            if (sameCity) {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter) {
                        append(sb, item.landmark);
                        sb.append(" ");
                        append(sb, item.BusinessArea);
                    } else {
                        append(sb, item.Distance);
                        sb.append(" ");
                        append(sb, item.landmark);
                    }
                } else {
                    append(sb, item.Distance);
                    sb.append(" ");
                    append(sb, item.BusinessArea);
                }
            } else {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter) {
                        append(sb, item.landmark);
                        sb.append(" ");
                        append(sb, item.BusinessArea);
                    } else {
                        append(sb, item.landmark);
                    }
                } else {
                    append(sb, item.BusinessArea);
                }
            }
            //兜底处理，内容为空时只展示BusinessArea
            if (sb.toString().trim().length() == 0) {
                sb.setLength(0);
                append(sb, item.BusinessArea);
            }
        } else {
            //两个拼起来。
            append(sb, item.Distance);
            if (sb.length() != 0) {
                sb.append(" ");
            }
            append(sb, item.BusinessArea);
        }

        // After the fallback, a lone space cannot reach this point; if BusinessArea is also null,
        // the length is 0 and the view is hidden.
        if (sb.length() != 0) {
            tvDistance.setVisibility(VISIBLE);
            tvDistance.setText(sb.toString());
        } else {
            tvDistance.setVisibility(GONE);
        }
    }

    /**
     * Null strings are skipped, so a missing field adds nothing rather than the text "null".
     */
    private void append(StringBuilder sb, String str) {
        if (sb != null && str != null) {
            sb.append(str);
        }
    }

    private void showCity(HouseViewModel houseViewModel) {
        // When the flag is off, the city stays hidden even if CityName is set.
        if (!isShowCity) {
            tvCity.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(houseViewModel.CityName)) {
            tvCity.setVisibility(VISIBLE);
            tvCity.setText(houseViewModel.CityName);
        } else {
            tvCity.setVisibility(GONE);
        }

    }

    private void showRentalType(HouseViewModel item) {
        if (!item.IsAggregate && !TextUtils.isEmpty(item.RentalType)) {
            tvRentalType.setText(item.RentalType);
            tvRentalType.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.RentalType)) {
            //快捷筛选&地标筛选
            tvRentalType.setText(item.RentalType);
            tvRentalType.setVisibility(VISIBLE);
        } else {
            tvRentalType.setVisibility(GONE);
        }

        //分割线的显示与否。
        if (tvRentalType.getVisibility() == VISIBLE) {
            viewDivider.setVisibility(tvCommentScore.getVisibility());
        } else {
            viewDivider.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void showTags(HouseViewModel item) {
        // A null or empty tag list hides the list. Otherwise a new adapter is built on every call,
        // wrapping item.MarketingTags.
        if (item.MarketingTags != null && item.MarketingTags.size() > 0) {
            lvSellTags.setVisibility(VISIBLE);
            PowerAdapter adapter = new PowerAdapter<String>(mContext, com.velralio.android.specialhouse.customer.R.layout.item_house_sell_tags, item.MarketingTags) {
                @Override
                protected void convert(BaseViewHolder viewHolder, String item) {
                    viewHolder.setText(com.velralio.android.specialhouse.customer.R.id.tv_tag, item);
                }
            };
            lvSellTags.setAdapter(adapter);
        } else {
            lvSellTags.setVisibility(GONE);
        }
    }

    private void showInventory(HouseViewModel item) {
        if (item.ShowInventoryIntro) {
            flNoInventory.setVisibility(VISIBLE);
        } else {
            flNoInventory.setVisibility(GONE);
        }
    }

    private void showDiscount(HouseViewModel item) {
        // INVISIBLE rather than GONE keeps the discount view's space in the layout when there is
        // no text.
        if (!TextUtils.isEmpty(item.DiscountIntro)) {
            tvDiscount.setText(item.DiscountIntro);
            tvDiscount.setVisibility(VISIBLE);
        } else {
            //占位
            tvDiscount.setVisibility(View.INVISIBLE);
        }
        // The icon depends only on DiscountIcon, independent of whether there is discount text.
        tvDiscountIcon.setVisibility(item.DiscountIcon ? VISIBLE : View.GONE);
    }


    private void showBedInfo(HouseViewModel item) {
        // The "床" suffix is added to bedInfo, and the same aggregate and special-filter rules as
        // the check-in count apply.
        if (!item.IsAggregate && !TextUtils.isEmpty(item.bedInfo)) {
            tvBedInfo.setText(item.bedInfo + "床");
            tvBedInfo.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.bedInfo)) {
            //专享价快捷筛选&地标筛选,展示床信息
            tvBedInfo.setText(item.bedInfo + "床");
            tvBedInfo.setVisibility(VISIBLE);
        } else {
            tvBedInfo.setVisibility(GONE);
        }
    }

    //1.BookingNumber不为空时展示近两日预订人数
    //2.numberOfGlance > 0
    //3.不显示
    private void showBookNumber(HouseViewModel item) {
        // A non-empty BookingNumber wins over numberOfGlance. For example, with BookingNumber
        // empty and numberOfGlance at 5, the text is "有5人正在浏览"; with BookingNumber "3" it is
        // "近两日3人预订" whatever the glance count is.
        if (isShowBookNumber) {
            if (TextUtils.isEmpty(item.BookingNumber)) {
                if (item.numberOfGlance > 0) {
                    tvBookNumber.setText("有" + item.numberOfGlance + "人正在浏览");
                    tvBookNumber.setVisibility(VISIBLE);
                } else {
                    tvBookNumber.setVisibility(GONE);
                }
            } else {
                tvBookNumber.setVisibility(VISIBLE);
                tvBookNumber.setText("近两日" + item.BookingNumber + "人预订");
            }
        } else {
            tvBookNumber.setVisibility(GONE);
        }
    }
}
