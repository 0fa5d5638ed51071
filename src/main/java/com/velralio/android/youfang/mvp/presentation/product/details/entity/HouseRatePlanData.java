/*
 * Detail section for one rate plan: its RatePlanItem, cover image, rental type code, bed data and
 * rule text, plus a position int and a hint.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;

import java.util.ArrayList;

public class HouseRatePlanData extends DetailBaseData {

    public int position;
    public String coverImg;
    public String rentalType;  //租住类型      1 整间 2 独立房间
    public ArrayList<String> bedDataArray;
    public String bedInfo; // 床信息
    public String rule; //产品策略
    public RatePlanItem ratePlanItem;
    public String hint;

    public HouseRatePlanData(int type, String title) {
        super(type, title);
    }
}
