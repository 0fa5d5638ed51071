/*
 * Request options for the operations call. The constructor passes ProductAPI.operationManager to
 * setHusky, and fastjson serializes ActivityCode under that same name.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 运营位接口参数
 */

public class OperationsParam extends RequestOption {
    public OperationsParam() {
        setHusky(ProductAPI.operationManager);
    }

    @JSONField(name = "ActivityCode")
    public String ActivityCode;
}
