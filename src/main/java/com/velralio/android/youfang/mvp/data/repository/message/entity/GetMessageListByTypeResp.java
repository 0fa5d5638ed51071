/*
 * Has no JSONField annotations, so fastjson matches JSON keys to the field names as written.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetMessageListByTypeResp extends BaseResp {
    public int Total;
    public List<String> orderListInfos;
    public List<String> messageVos;
}
