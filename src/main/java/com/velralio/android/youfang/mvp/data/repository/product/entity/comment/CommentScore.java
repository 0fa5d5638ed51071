/*
 * Score breakdown for a house: an overall Score and five category scores. All are kept as the
 * Strings the server sends, so callers must parse them before comparing or averaging.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentScore implements Serializable {

    @JSONField(name = "Score")
    public String Score;
    @JSONField(name = "FacilityScore")
    public String FacilityScore;
    @JSONField(name = "SanitationScore")
    public String SanitationScore;
    @JSONField(name = "ServiceScore")
    public String ServiceScore;
    @JSONField(name = "CostScore")
    public String CostScore;
    @JSONField(name = "PositionScore")
    public String PositionScore;
}
