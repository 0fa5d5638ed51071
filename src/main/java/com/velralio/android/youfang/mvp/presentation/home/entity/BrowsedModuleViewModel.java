/*
 * Turns either an order or a browsed product into one set of display strings. An order gets type
 * 1, its date and night count as desc, its status as tag, and an empty discount. A browsed product
 * gets type 2, its show price as desc, a fixed tag and its aggregate flag.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;

public class BrowsedModuleViewModel {
  public int type;
  public String id;
  public String imageUrl;
  public String title;
  public String desc;
  public String tag;

  public String discount;

  public int isAggregate;

  public BrowsedModuleViewModel(ExtendInfo.OrderInfo orderInfo){
    id = orderInfo.GorderId;
    this.imageUrl = orderInfo.ImageUrl;
    this.title = orderInfo.HouseTitle;
    this.desc = orderInfo.DateStr + "  共" + orderInfo.NumNight + "晚";
    this.tag = orderInfo.OrderStatus;
    type = 1;
    discount = "";
  }

  public BrowsedModuleViewModel(BrowsedProduct browsedProduct){
    id = browsedProduct.getHouseId()+"";
    this.imageUrl = browsedProduct.getImageUrl();
    this.title = browsedProduct.getTitle();
    this.desc = browsedProduct.getShowPrice()==null?"":(browsedProduct.getShowPrice()+"");
    this.tag = "最近浏览";
    type = 2;
    isAggregate = browsedProduct.getIsAggregate();
    // A null discount, or one of 0 or less, gives an empty string; 120 gives "120".
    discount = browsedProduct.getDiscountPrice()==null|| browsedProduct.getDiscountPrice() <= 0 ?"":(browsedProduct.getDiscountPrice()+"");

  }
}
