/*
 * Fetches landlord info over HTTP. The request object is turned into JSON parameters and sent to
 * the getLandlordInfo endpoint. The reply text is parsed into a LandlordInfoList, and the outcome
 * goes to the caller's callback. Success and server-reported errors are told apart by the reply's
 * IsError flag.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.AbsResponseCallback;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.presentation.account.entity.GetLandlordInfoReq;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class AccountCloudDataStore implements IAccountDataStore
{
    private ICache mCache;

    public AccountCloudDataStore(ICache cache)
    {
        mCache = cache;
    }

    @Override
    public void getLandlordInfo(GetLandlordInfoReq req, final OnGetLandlordInfoCallback callback)
    {
        RequestOption requestOption = new RequestOption();
        // Serializing and then reparsing turns the request's fields into a JSONObject that can be
        // passed as JSON parameters.
        JSONObject obj = JSON.parseObject(JSON.toJSONString(req));
        requestOption.setJsonParam(obj);
        requestOption.setHusky(AccountAPI.getLandlordInfo);
        ElongHttpClient.performHttp(requestOption, new AbsResponseCallback(callback)
        {
            @Override
            public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse)
            {
                // The base handling runs first, before the reply body is read.
                super.onTaskPost(elongRequest, iResponse);
                try
                {
                    // The cast assumes a string reply; any other response type throws here and is
                    // reported through onError by the catch below.
                    String response = ((StringResponse) iResponse).getContent();
                    LandlordInfoList result = JSON.parseObject(response, LandlordInfoList.class);
                    // A body that parses to null also fails here, with a NullPointerException that
                    // the catch reports.
                    if (!result.IsError)
                    {
                        callback.onGetLandlordInfo(result);
                    }
                    else
                    {
                        // The server's message and code are packed into a ServerException so the
                        // caller gets them through the same error path.
                        callback.onError(new ServerException(result.ErrorMessage, result.ErrorCode));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        });
    }
}
