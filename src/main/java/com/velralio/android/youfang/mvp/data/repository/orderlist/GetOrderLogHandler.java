/*
 * A named BaseHandler for the order log: it carries the request given to its constructor and names
 * OrderLogResp as the type the reply is parsed into.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.specialhouse.entity.response.OrderLogResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderLogReq;

public class GetOrderLogHandler extends BaseHandler<GetOrderLogReq, OrderLogResp> {

    /**
     * Package-private, so classes in this package can replace the request after construction.
     */
    GetOrderLogReq req;

    public GetOrderLogHandler(GetOrderLogReq req) {
        this.req = req;
    }

    @Override
    public GetOrderLogReq getRequestOption() {
        return req;
    }

    @Override
    public Class getResponseClazz() {
        return OrderLogResp.class;
    }

    @Override
    public BaseCallBack getDefaultCallBack() {
        return null;
    }
}
