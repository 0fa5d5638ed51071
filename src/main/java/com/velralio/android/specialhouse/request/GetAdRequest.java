/*
 * Requests ads by tag type. The field is sent under the JSON key TagType.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAdRequest extends RequestOption {
    @JSONField(name = "TagType")
    public Integer tagType;
}
