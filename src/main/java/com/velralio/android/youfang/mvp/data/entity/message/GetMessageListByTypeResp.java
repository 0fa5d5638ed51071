/*
 * Extends BaseResp with two lists of raw strings and an int total, all unannotated, so key
 * matching uses the field names.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetMessageListByTypeResp extends BaseResp {

    public List<String> messageVos;

    public List<String> orderListInfos;

    //消息总数
    public int Total;


}
