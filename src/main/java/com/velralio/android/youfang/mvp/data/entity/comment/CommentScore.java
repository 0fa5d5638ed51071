/*
 * Groups the per-aspect scores of a comment summary; every score is a String, so a value such as
 * "4.8" must be parsed before comparing or averaging, and a missing key leaves null.
 */
package com.velralio.android.youfang.mvp.data.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentScore implements Serializable {
    @JSONField(name = "Score")
    public String Score;    //评分
    @JSONField(name = "PositionScore")
    public String PositionScore;    //位置评分
    @JSONField(name = "ServiceScore")
    public String ServiceScore; //服务评分
    @JSONField(name = "FacilityScore")
    public String FacilityScore; //设施评分
    @JSONField(name = "SanitationScore")
    public String SanitationScore; //卫生评分
    @JSONField(name = "CostScore")
    public String CostScore; //性价比评分


}
