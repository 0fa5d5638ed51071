/*
 * Holds push messages of one type with a total; the list key is the lowercase messageVos, and
 * Total reads 0 when missing.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.PushMessageVo;

import java.util.List;

public class GetPushMessageByTypeResp {

    @JSONField(name = "messageVos")
    public List<PushMessageVo> messageVos;
    @JSONField(name = "Total")
    public long Total;
}
