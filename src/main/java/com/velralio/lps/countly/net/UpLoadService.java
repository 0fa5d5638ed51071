/*
 * Sends a countly request through RequestExecutor and reports the outcome to an
 * onTaskPostListener. requestHttp fills the RequestOption with the response class and the IHusky
 * endpoint, processes it, optionally logs the URL, parameters and headers, then executes it with a
 * callback. For a response to the addFlowData endpoint whose IsError is false, the listener gets
 * that request's logId. On a network error it gets null, and other outcomes do not call it.
 */
package com.velralio.lps.countly.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.lps.countly.LPSCountly;

public class UpLoadService {

    /**
     * onTaskPost receives the uploaded log id on success, or null when the request failed.
     */
    public interface onTaskPostListener {
        void onTaskPost(String logId);
    }

    /**
     * @param option   请求参数
     * @param husky    请求参数接口
     * @param beanClas 响应实体类
     * @param listener 请求回调接口
     */
    public static ElongRequest requestHttp(final RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClas, final onTaskPostListener listener) {
        // A null beanClas falls back to BaseResponse as the response class.
        if (beanClas != null) {
            option.setBeanClass(beanClas);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(husky);
        RequestOption requestOption = option.process();
        if (LPSCountly.getConfig().isLog()) {
            Log.d("LPSCountly_requestUrl", option.getHusky().getUrl());
            Log.d("LPSCountly_request", option.getHusky().getName() + "  parmas  " + option.build());
            Log.d("LPSCountly_header", option.getHttpHeader().toString());
        }
        ElongRequest request = RequestExecutor.executeRequest(requestOption, new IResponseCallback() {

            @Override
            public void onTaskReady(ElongRequest currentRequest) {

            }

            @Override
            public void onTaskPost(ElongRequest currentRequest,IResponse<?> response) {
                // Any exception while parsing or dispatching is caught here, and the listener is
                // then not called.
                try {
                    // The response is parsed again from its string form; fastjson's
                    // getBooleanValue yields false when IsError is missing, so such a response
                    // counts as success.
                    JSONObject jsonObject = JSON.parseObject(response.toString());
                    if (LPSCountly.getConfig().isLog()) {
                        Log.d("LPSCountly_response", jsonObject.toString());
                    }
                    if (!jsonObject.getBooleanValue("IsError")) {
                        switch ((API) currentRequest.getRequestOption().getHusky()) {
                            case addFlowData:
                                // The cast relies on addFlowData requests being sent with an
                                // AddFlowDataReq option, whose logId is passed back.
                                AddFlowDataReq addFlowDataReq = (AddFlowDataReq) option;
                                if (listener != null) {
                                    listener.onTaskPost(addFlowDataReq.logId);
                                }
                                break;

                        }
                    }
                } catch (Exception e) {

                }

            }
            @Override
            public void onTaskTimeoutMessage(ElongRequest currentRequest) {

            }

            @Override
            public void onTaskCancel(ElongRequest currentRequest) {

            }

            @Override
            public void onTaskDoing(ElongRequest currentRequest) {

            }

            @Override
            public void onTaskError(ElongRequest currentRequest, NetFrameworkError error) {
                // A failed request reports null in place of a log id.
                if (listener != null) {
                    listener.onTaskPost(null);
                }
            }
        });
        return request;
    }
}
