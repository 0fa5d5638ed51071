package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class is Serializable, so each field type must be serializable as well; Calendar and String
 * are.
 */
public class BookRequestParam implements Serializable {


    public long houseId;//公寓id
    public long totalDays;// 间夜数
    public Calendar checkInDate;//入住时间
    public Calendar checkOutDate;//离店时间
    public double totalRoomPrice;//住宿费用总金额
    public double totalServicePrice;//服务费总金额
    public double sumPrice;// 全部费用总金额
    public String apartmentName;//公寓名称
    public boolean isConfirm;//如果公寓不在线上，需要审核后再提交订单
    public int shortestStay;//最短入住时间
    public int longestStay;//最长入住时间
    public String cancelRules;//公寓取消规则
    public int maxPeopleNum;//公寓最大入住人数
    public int checkInEarly;//最早入住时间
    public boolean isCanCancel;//是否可以取消



}
