/*
 * Top-level reply of the house comment request, layered on BaseResp's error fields. It holds the
 * house's summary numbers and score breakdown, the list of CommentItem rows, and the room-type and
 * level option lists. toString chains into each nested object's own toString.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CommentResp extends BaseResp {
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "CountComment")
    public int CountComment;
    /**
     * A float here, while CommentItem keeps AvgStar as a String; a missing key leaves 0.0.
     */
    @JSONField(name = "AvgStar")
    public float AvgStar;
    @JSONField(name = "SatisfactionDesc")
    public String SatisfactionDesc;
    @JSONField(name = "RecommendRate")
    public String RecommendRate;
    @JSONField(name = "CommentScore")
    public CommentScore CommentScore;

    /**
     * The Java name is lower-case, but the annotation binds it to the "Comments" key. It is null
     * when the key is absent.
     */
    @JSONField(name = "Comments")
    public List<CommentItem> comments;

    @JSONField(name = "RoomTypeList")
    public List<RoomType> RoomTypeList;
    @JSONField(name = "LevelInfo")
    public List<LevelInfo> LevelInfo;

    @JSONField(name = "ContentExt")
    public List<ContentExt> ContentExt;

    /**
     * Includes ErrorCode, ErrorMessage and IsError inherited from BaseResp. The nested lists print
     * through their elements' toString.
     */
    @Override
    public String toString() {
        return "CommentResp{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", IsError=" + IsError +
                ", HouseId=" + HouseId +
                ", CountComment=" + CountComment +
                ", AvgStar=" + AvgStar +
                ", SatisfactionDesc='" + SatisfactionDesc + '\'' +
                ", RecommendRate='" + RecommendRate + '\'' +
                ", CommentScore=" + CommentScore +
                ", comments=" + comments +
                ", RoomTypeList=" + RoomTypeList +
                ", LevelInfo=" + LevelInfo +
                ", ContentExt=" + ContentExt +
                '}';
    }
}
