/*
 * Renders one house listing into a compact card. The constructor inflates the card layout, binds
 * the child views and applies the optional cover size and title size attributes. setData then
 * pushes a HouseViewModel through a fixed sequence of show* steps, each filling or hiding one
 * child view. The boolean setters change how the location, room type and booking lines are worded,
 * so they have to be called before setData to affect that render. showNameAndCover rewrites the
 * model's picture URL in place, and hideHouseInfo reads visibility left by showCommentScore, so
 * the step order in setData matters.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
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

import java.util.ArrayList;

/**
 * Card view for one listing. Each setData call rewrites every bound child, so its state reflects
 * the last model together with the flags set before that call.
 */
public class CommonSmallItemView extends RelativeLayout {

    @BindView(R.id.tv_booking_num)
    TextView tvBookNumber;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.iv_house_photo)
    public ImageView ivHousePhoto;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.lv_sell_tags)
    LimitedListView lvSellTags;
    @BindView(R.id.fl_no_inventory)
    FrameLayout flNoInventory;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_house_info)
    LinearLayout llHouseInfo;

    /**
     * Context kept from the constructor and reused for image loading and for building the tag
     * adapter.
     */
    private Context mContext;

    /**
     * Gates the booking and browsing line in showBookNumber; while false, that line is hidden
     * unless the house is sold out.
     */
    private boolean isShowBookNumber;

    /**
     * Chooses between the same-city and other-city branches of showDistance, which are consulted
     * only when fromListActivity is true.
     */
    private boolean sameCity;

    /**
     * Together with hasDiBiaoFilter, picks which of landmark, Distance and BusinessArea make up
     * the location line in list mode.
     */
    private boolean hasLocationArea;

    private boolean hasDiBiaoFilter;//是否带地标

    /**
     * When true, aggregate listings show full room details instead of the room-offer count.
     */
    public boolean hasSpecial4FilterType;//是否包含特价房筛选项

    /**
     * Switches showDistance from its default Distance-plus-BusinessArea line to the flag-driven
     * branches; only setSameCity sets it, and nothing here sets it back to false.
     */
    public boolean fromListActivity = false;

    public void setHasLocationArea(boolean hasLocationArea) {
        this.hasLocationArea = hasLocationArea;
    }

    public void setHasDiBiaoFilter(boolean hasDiBiaoFilter) {
        this.hasDiBiaoFilter = hasDiBiaoFilter;
    }


    public CommonSmallItemView(Context context) {
        this(context, null);
    }

    public CommonSmallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates and binds first so that the attribute pass can resize ivHousePhoto and tvHouseName.
     * When the attributes are absent, the cover defaults to 92dp by 136dp and the title to 17sp,
     * each converted to pixels with the current display metrics.
     */
    public CommonSmallItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Inflating with attachToRoot true puts the layout's children inside this view, where
        // ButterKnife.bind looks up each bound id; a missing id makes the binding throw.
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.customer.R.layout.common_house_small_item, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, com.velralio.android.specialhouse.customer.R.styleable.CommonSmallItemView);
        if (a != null) {
            int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, context.getResources().getDisplayMetrics());
            int width = a.getDimensionPixelSize(com.velralio.android.specialhouse.customer.R.styleable.CommonSmallItemView_cover_width, defaultWidth);
            int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136, context.getResources().getDisplayMetrics());
            int height = a.getDimensionPixelSize(com.velralio.android.specialhouse.customer.R.styleable.CommonSmallItemView_cover_height, defaultHeight);
            ViewGroup.LayoutParams coverL = ivHousePhoto.getLayoutParams();
            coverL.width = width;
            coverL.height = height;
            ivHousePhoto.setLayoutParams(coverL);

            int defaultTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
            int size = a.getDimensionPixelSize(com.velralio.android.specialhouse.customer.R.styleable.CommonSmallItemView_title_text_size, defaultTitleSize);
            // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            tvHouseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


            // Recycling returns the TypedArray to the system, so it must stay after the last read.
            a.recycle();
        }
    }

    /**
     * Also sets fromListActivity, so calling this setter with either value turns on the
     * flag-driven location branches for the rest of this view's life.
     */
    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
        fromListActivity = true;
    }

    public void setShowBookNumber(boolean isShowBookNumber) {
        this.isShowBookNumber = isShowBookNumber;
    }

    public void setHasSpecial4FilterType(boolean hasSpecial4FilterType) {
        this.hasSpecial4FilterType = hasSpecial4FilterType;
    }

    /**
     * Order matters: showInventory and showBookNumber both key off ShowInventoryIntro, and
     * hideHouseInfo must run last because it reads visibility set by showCommentScore.
     */
    public void setData(HouseViewModel item) {

        //1、酒店名称+封面
        showNameAndCover(item);
        //2、距离、商圈
        showDistance(item);
        //3、评分+评论数
        showCommentScore(item);
        //4、房型信息
        showRoomType(item);
        //5、营销标签
        showTags(item);
        //6、返现
        showDiscount(item);
        //7、价格
        showPrice(item);
        //8、库存不足
        showInventory(item);
        //9、 已预订,只显示一个，优先级由高到低
        showBookNumber(item);

        hideHouseInfo();

    }

    /**
     * Collapses the score row when both score and comment count are hidden, so an unrated house
     * leaves no empty row.
     */
    private void hideHouseInfo() {
        if (tvCommentScore.getVisibility() == GONE && tvCommentNum.getVisibility() == GONE) {
            llHouseInfo.setVisibility(GONE);
        } else {
            llHouseInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: "p/ori/a.jpg" becomes "p/mobile252_322/a.webp" and then
     * "p/mobile252_322/nw_a.webp". The result is stored back into item. A second pass leaves it
     * unchanged because the replaced segments are gone and the "nw_" check skips the prefix. A URL
     * with no "/" gets no prefix, and an empty URL goes straight to ImageUtils.displayImage with
     * the loading drawable.
     */
    private void showNameAndCover(HouseViewModel item) {
        tvHouseName.setText(item.HouseName);

        if (!TextUtils.isEmpty(item.HousePicUrl)) {
            item.HousePicUrl = item.HousePicUrl.replace("/ori/", "/mobile252_322/").replace(".jpg", ".webp");
            item.HousePicUrl = item.HousePicUrl.replace("mobile570_372", "mobile252_322");
            if (item.HousePicUrl.contains("/")) {
                // res keeps everything up to and including the last '/', and result is the file
                // name after it.
                String res = item.HousePicUrl.substring(0, item.HousePicUrl.lastIndexOf("/") + 1);
                String result = item.HousePicUrl.substring(item.HousePicUrl.lastIndexOf("/") + 1, item.HousePicUrl.length());
                if (!result.startsWith("nw_")) {
                    result = "nw_" + result;
                    item.HousePicUrl = res + result;
                }
            }
        }
        ImageUtils.displayImage(mContext, item.HousePicUrl, ivHousePhoto, com.velralio.android.specialhouse.customer.R.drawable.bg_small_loading_default,0.1f);
    }

    /**
     * Only the digits get the 18sp bold spans: index 1 skips the "¥", and the end bound stops
     * before the suffix. Example: 238 gives "¥238 起/晚", length 8 with a suffix of length 4, so the
     * spans cover indices 1 to 4, which is "238".
     */
    private void showPrice(HouseViewModel item) {
        long price = MathUtils.roundingUpInt(item.DailyPrice);
        String endStr = " 起/晚";
        SpannableString priceStr = new SpannableString("¥" + price + endStr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        priceStr.setSpan(new AbsoluteSizeSpan(size, false), 1, priceStr.length() - endStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceStr.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length() - endStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(priceStr);
    }

    private void showCommentScore(HouseViewModel item) {
        // Needs both a score of at least 3.5 and at least one comment. Otherwise both views go
        // GONE, which lets hideHouseInfo collapse the row.
        if (item.CommentScore >= 3.5 && item.CommentCount > 0) {
            tvCommentScore.setVisibility(VISIBLE);
            tvCommentScore.setTextColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_orange_ff9900));
            // The span runs from 0 to length-1, so it enlarges the score but not the trailing "分".
            // For example, 4.8 gives "4.8分" with the span from 0 to 3.
            SpannableString commentScore = new SpannableString(item.CommentScore + "分");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
            commentScore.setSpan(new AbsoluteSizeSpan(size, false), 0, commentScore.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCommentScore.setText(commentScore);

            tvCommentNum.setVisibility(VISIBLE);
            SpannableString commentNum = new SpannableString(item.CommentCount + "条点评");
            int color = getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_label_black_333);
            // "条点评" is three characters, so length-3 limits colour and bold to the count. For
            // example, 12 gives "12条点评", length 5, with the span from 0 to 2.
            commentNum.setSpan(new ForegroundColorSpan(color), 0, commentNum.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentNum.setSpan(new StyleSpan(Typeface.BOLD), 0, commentNum.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCommentNum.setText(commentNum);
        } else {
            tvCommentScore.setVisibility(GONE);
            tvCommentNum.setVisibility(GONE);
        }
    }

    /**
     * Builds the location line. Outside list mode, it is Distance then BusinessArea. In list mode,
     * same city with area and landmark filter gives landmark then BusinessArea, and with area only
     * gives Distance then landmark. Same city without area gives Distance then BusinessArea. For
     * another city, both flags give landmark then BusinessArea, area only gives landmark alone,
     * and no area gives BusinessArea alone.
     */
    private void showDistance(HouseViewModel item) {
        StringBuilder locationArea = new StringBuilder();

        if (fromListActivity) {
            if (sameCity) {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter) {
                        append(locationArea, item.landmark);
                        // The separator is added only when something precedes it and the next part
                        // is non-empty, so a missing part never leaves a dangling " • ".
                        if (locationArea.length() != 0 && !TextUtils.isEmpty(item.BusinessArea)) {
                            locationArea.append(" • ");
                        }
                        append(locationArea, item.BusinessArea);

                    } else {
                        append(locationArea, item.Distance);
                        if (locationArea.length() != 0 && !TextUtils.isEmpty(item.landmark)) {
                            locationArea.append(" • ");
                        }
                        append(locationArea, item.landmark);
                    }

                } else {
                    append(locationArea, item.Distance);
                    if (locationArea.length() != 0 && !TextUtils.isEmpty(item.BusinessArea)) {
                        locationArea.append(" • ");
                    }
                    append(locationArea, item.BusinessArea);
                }

            } else {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter) {
                        append(locationArea, item.landmark);
                        if (locationArea.length() != 0 && !TextUtils.isEmpty(item.BusinessArea)) {
                            locationArea.append(" • ");
                        }
                        append(locationArea, item.BusinessArea);
                    } else {
                        append(locationArea, item.landmark);
                    }
                } else {
                    append(locationArea, item.BusinessArea);
                }

            }

            // Any list-mode combination that yields nothing falls back to BusinessArea.
            if (locationArea.length() == 0) {
                append(locationArea, item.BusinessArea);
            }
        } else {
            append(locationArea, item.Distance);
            if (locationArea.length() != 0 && !TextUtils.isEmpty(item.BusinessArea)) {
                locationArea.append(" • ");
            }
            append(locationArea, item.BusinessArea);
        }

        if (locationArea.length() != 0) {
            tvDistance.setVisibility(VISIBLE);
            String distance = locationArea.toString();
            // Greys only the first "•", which is the single separator the branches above can add.
            // If building the span throws, the plain text is shown instead.
            if (distance.contains("•")) {
                try {
                    SpannableString spannableString = new SpannableString(distance);
                    int color = getResources().getColor(com.velralio.android.specialhouse.customer.R.color.gray_D8D8D8);
                    int start = distance.indexOf("•");
                    if (start != -1) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDistance.setText(spannableString);
                } catch (Exception e) {
                    tvDistance.setText(distance);
                }
            } else {
                tvDistance.setText(distance);
            }
        } else {
            tvDistance.setVisibility(GONE);
        }
    }

    /**
     * A null part is skipped rather than appended as "null", which keeps the length checks that
     * decide separators accurate.
     */
    private void append(StringBuilder shortDes, String s) {
        if (shortDes == null || s == null) {
            return;
        }
        shortDes.append(s);
    }


    /**
     * Non-aggregate houses always get the detail line. Aggregate ones get it only with the
     * special-price filter; otherwise they show "共N个房型报价" when RoomCount is positive, and the view
     * is cleared and hidden when it is not.
     */
    private void showRoomType(HouseViewModel item) {
        if (item != null) {
            if (!item.IsAggregate) {
                setRoomTypeInfo(item);
            } else {
                if (hasSpecial4FilterType) {
                    setRoomTypeInfo(item);
                } else {
                    //只显示共xx个房型报价
                    if (item.RoomCount > 0) {
                        tvRoomType.setText("共" + item.RoomCount + "个房型报价");
                        tvRoomType.setVisibility(VISIBLE);
                    } else {
                        tvRoomType.setText("");
                        tvRoomType.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Joins RentalType, bedInfo with "床" appended, and MaxCheckInPeople using " • ", skipping
     * empty parts, so the line holds up to two separators. For example, an empty RentalType,
     * bedInfo "2" and MaxCheckInPeople "4人" give "2床 • 4人".
     */
    private void setRoomTypeInfo(HouseViewModel item) {
        StringBuilder roomStr = new StringBuilder();
        if (!TextUtils.isEmpty(item.RentalType)) {
            append(roomStr, item.RentalType);
        }
        if (!TextUtils.isEmpty(item.bedInfo)) {
            if (roomStr.length() > 0) {
                append(roomStr, " • ");
            }
            append(roomStr, item.bedInfo + "床");
        }
        if (!TextUtils.isEmpty(item.MaxCheckInPeople)) {
            if (roomStr.length() > 0) {
                append(roomStr, " • ");
            }
            append(roomStr, item.MaxCheckInPeople);
        }
        if (roomStr.length() > 0) {
            tvRoomType.setVisibility(VISIBLE);
            String roomType = roomStr.toString();
            if (roomType.contains("•")) {
                try {
                    SpannableString spannableString = new SpannableString(roomType);
                    int color = getResources().getColor(com.velralio.android.specialhouse.customer.R.color.gray_D8D8D8);
                    int start = roomType.indexOf("•");
                    if (start != -1) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The second search starts just past the first separator and greys a second
                    // one when all three parts were present.
                    start = roomType.indexOf("•", start + 1);

                    if (start != -1) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tvRoomType.setText(spannableString);
                } catch (Exception e) {
                    tvRoomType.setText(roomType);
                }
            } else {
                tvRoomType.setText(roomType);
            }

        } else {
            tvRoomType.setVisibility(GONE);
        }
    }

    /**
     * Marketing tags come first, and "立减" is appended last when DiscountIcon is set; an empty
     * result hides the list. A new adapter is built on every call.
     */
    private void showTags(HouseViewModel item) {
        ArrayList<String> mList = new ArrayList<>();
        if (item.MarketingTags != null && item.MarketingTags.size() > 0) {
            for (String tag : item.MarketingTags) {
                mList.add(tag);
            }
        }
        if ((item.DiscountIcon)) {
            mList.add("立减");
        }
        if (mList.size() > 0) {
            lvSellTags.setVisibility(VISIBLE);
            lvSellTags.setAdapter(new PowerAdapter<String>(mContext, com.velralio.android.specialhouse.customer.R.layout.item_house_sell_tags, mList) {
                @Override
                protected void convert(BaseViewHolder viewHolder, String item) {
                    try {
                        // Only the tag at position 0 has its left margin zeroed, so the row starts
                        // flush. A failure in that lookup is printed, and the tag text is still
                        // set.
                        int currentPosition = viewHolder.getPosition();
                        if (currentPosition == 0) {
                            TextView tvTag = (TextView) viewHolder.getView(com.velralio.android.specialhouse.customer.R.id.tv_tag);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
                            params.leftMargin = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewHolder.setText(com.velralio.android.specialhouse.customer.R.id.tv_tag, item);
                }
            });
        } else {
            lvSellTags.setVisibility(GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the discount view's space in the layout when there is no
     * text.
     */
    private void showDiscount(HouseViewModel item) {
        if (!TextUtils.isEmpty(item.DiscountIntro)) {
            tvDiscount.setText(item.DiscountIntro);
            tvDiscount.setVisibility(VISIBLE);
        } else {
            tvDiscount.setVisibility(INVISIBLE);
        }
    }

    private void showInventory(HouseViewModel item) {
        if (item.ShowInventoryIntro) {
            flNoInventory.setVisibility(VISIBLE);
        } else {
            flNoInventory.setVisibility(GONE);
        }
    }

    /**
     * Sold-out takes precedence with the red "所选日期已满房！" message. Otherwise the colour and text are
     * reset first, since the view may still show the sold-out state from an earlier setData. Then,
     * when enabled, BookingNumber wins over numberOfGlance, and with neither the line stays
     * hidden.
     */
    private void showBookNumber(HouseViewModel item) {
        if (item.ShowInventoryIntro) {
            tvBookNumber.setTextColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.price_red));
            tvBookNumber.setText("所选日期已满房！");
            tvBookNumber.setVisibility(VISIBLE);
        } else {
            tvBookNumber.setTextColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_green_mid));
            tvBookNumber.setText("");
            tvBookNumber.setVisibility(GONE);

            if (isShowBookNumber) {
                if (TextUtils.isEmpty(item.BookingNumber))
                {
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
}
