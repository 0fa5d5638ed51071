/*
 * Basic house facts as display strings, plus a list of bed descriptions.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.ArrayList;

public class HouseInfoData extends DetailBaseData {

    public ArrayList<String> bedDataArray;// 床信息
    public String peopleNum;// 入住人数
    public String bedNum; // 床数
    public String room; // 房间数
    public String area; // 面积
    /**
     * This field hides the inherited int type: through a HouseInfoData reference, type reads this
     * String; through DetailBaseData, it reads the section type.
     */
    public String type; // 种类

    public HouseInfoData(int type, String title) {
        super(type, title);
    }
}
