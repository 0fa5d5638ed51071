/*
 * Binds each House in a recommended listing to its row view. convert hands the row holder to
 * initHouseItem, which fills the name, photo, rental type, area, guest count, distance, score and
 * price, then calls setTags for the landlord, house and marketing tags. Optional fields are shown
 * or hidden per item. The score and price use spans that enlarge and bold only the numeric part.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.data.entity.House;
import com.velralio.android.youfang.mvp.data.entity.HouseTag;

import java.util.List;

/**
 * @Description 推荐房源列表
 */
public class RecommendAdapter extends PowerAdapter<House> {

  public RecommendAdapter(Context context, int itemLayoutId, List<House> data) {
    super(context, itemLayoutId, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, House item) {
    initHouseItem(holder, item);//推荐房源列表
  }

  /** 初始化房源列表 */
  private void initHouseItem(BaseViewHolder holder, House item) {
    holder.setText(R.id.tv_house_name, item.HouseName); // 房源名称
    holder.setImageUrl(R.id.iv_house_photo, item.HousePicUrl); // 房源图片
    // Only rental type 0 shows the house description, and only when it is non-empty; types 1 and 2
    // hide it, and any other value leaves both views as they were.
    switch (item.RentalType) {
      case 0:
        holder.setText(R.id.tv_rental_type, mContext.getString(R.string.house_rental_type_0));
        if (!TextUtils.isEmpty(item.HouseDesc)) {
          holder.setText(R.id.tv_house_type, item.HouseDesc);
          holder.setVisible(R.id.tv_house_type, View.VISIBLE);
        } else {
          holder.setVisible(R.id.tv_house_type, View.GONE);
        }

        break;
      case 1:
        holder.setText(R.id.tv_rental_type, mContext.getString(R.string.house_rental_type_1));
        holder.setVisible(R.id.tv_house_type, View.GONE);
        break;
      case 2:
        holder.setText(R.id.tv_rental_type, mContext.getString(R.string.house_rental_type_2));
        holder.setVisible(R.id.tv_house_type, View.GONE);
        break;
    }

    // 设置区域
    if (!TextUtils.isEmpty(item.BusinessArea)) {
      // Each optional field below sets either VISIBLE or GONE, so its state comes only from the
      // current item; empty text or a zero value hides it.
      holder.setVisible(R.id.tv_area, View.VISIBLE);
      holder.setText(R.id.tv_area, item.BusinessArea);
    } else {
      holder.setVisible(R.id.tv_area, View.GONE);
    }
    // 入住人数
    if (item.MaxCheckInPeople > 0) {
      holder.setVisible(R.id.tv_checkin_num, View.VISIBLE);
      // Concatenating with an empty string turns the count into the String argument of
      // house_max_people.
      holder.setText(R.id.tv_checkin_num,
          mContext.getString(R.string.house_max_people, item.MaxCheckInPeople + ""));
    } else {
      holder.setVisible(R.id.tv_checkin_num, View.GONE);
    }
    // 设置距离
    if (!TextUtils.isEmpty(item.Distance)) {
      holder.setVisible(R.id.tv_distance, View.VISIBLE);
      holder.setText(R.id.tv_distance, item.Distance);
    } else {
      holder.setVisible(R.id.tv_distance, View.GONE);
    }
    // 设置评分
    if (item.CommentScore > 0) {
      // For a score of 4.8 the text is "4.8分" (length 4), so spans from 0 to length-1 cover "4.8"
      // and leave 分 at normal size.
      SpannableString ss = new SpannableString(item.CommentScore + "分");
      // AbsoluteSizeSpan is built with dip false, so its size is in pixels; applyDimension
      // converts 16sp to pixels for this display.
      int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, mContext.getResources().getDisplayMetrics());
      ss.setSpan(new AbsoluteSizeSpan(textSize, false), 0, ss.length() - 1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      holder.setVisible(R.id.tv_comment_score, View.VISIBLE);
      holder.setText(R.id.tv_comment_score, ss);
    } else {
      holder.setVisible(R.id.tv_comment_score, View.GONE);
    }

    // 设置价格
    SpannableString ss =
        new SpannableString(StringUtils.formatPrice(item.DailyPrice) + "元/晚");
    int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics());
    // The suffix 元/晚 is three characters, so "299元/晚" (length 6) gets spans over indexes 0 to 3,
    // which is "299"; the price is always shown, with no zero check.
    ss.setSpan(new AbsoluteSizeSpan(textSize, false), 0,
        ss.length() - 3,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 3,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    holder.setText(R.id.tv_price, ss);

    setTags(holder, item);
  }

  /**
   * Only the first entry of LandlordTags and of HouseTags is shown; a null or empty list hides
   * that tag view.
   */
  private void setTags(BaseViewHolder holder, House item) {
    // 设置 房东 标签, 房屋标签
    if (item.LandlordTags != null && item.LandlordTags.size() > 0) {
      HouseTag tag = item.LandlordTags.get(0);
      holder.setVisible(R.id.tag_landlord, View.VISIBLE);
      holder.setText(R.id.tag_landlord, tag.Desc);
    } else {
      holder.setVisible(R.id.tag_landlord, View.GONE);
    }

    if (item.HouseTags != null && item.HouseTags.size() > 0) {
      HouseTag tag = item.HouseTags.get(0);
      holder.setVisible(R.id.tag_house, View.VISIBLE);
      holder.setText(R.id.tag_house, tag.Desc);
    } else {
      holder.setVisible(R.id.tag_house, View.GONE);
    }
    // 房屋售卖点标签
    LimitedListView viewTags = holder.getView(R.id.lv_sell_tags);
    if (item.MarketingTags != null && item.MarketingTags.size() > 0) {
      viewTags.setVisibility(View.VISIBLE);
      // Each bind builds a new adapter over MarketingTags that writes each tag's Desc into tv_tag.
      PowerAdapter<HouseTag> tagsAdapter = new PowerAdapter<HouseTag>(mContext, R.layout.item_house_sell_tags, item.MarketingTags) {
        @Override
        protected void convert(BaseViewHolder holder, HouseTag item) {
          holder.setText(R.id.tv_tag, item.Desc);
        }
      };
      viewTags.setAdapter(tagsAdapter);
    } else {
      viewTags.setVisibility(View.GONE);
    }
  }


}
