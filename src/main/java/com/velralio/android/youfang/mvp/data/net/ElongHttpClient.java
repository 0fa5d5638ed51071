/*
 * Sends every request through the shared RequestExecutor. The caller's IResponseCallback is
 * wrapped in an anonymous callback that forwards each event unchanged. Before sending, performHttp
 * requires the request's husky to be set and forces the response bean type to StringResponse,
 * which NewAbsResponseCallBack relies on when it casts the reply. After the request is handed to
 * the executor, its URL, name, built parameters and headers are logged. initContext keeps the
 * application context in a static field shared by all callers.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public class ElongHttpClient {
    private static final String TAG = ElongHttpClient.class.getSimpleName();
    private static Context mContext;

    public static void initContext(Context context) {
        // Storing the application context rather than the given one keeps an Activity from being
        // held by this static field.
        mContext = context.getApplicationContext();
    }

    public static void performHttp(@NonNull RequestOption net, @NonNull final IResponseCallback iResponseCallback) {
        // The husky supplies the URL and name logged below, so the request is rejected up front if
        // it is missing.
        if (net.getHusky() == null) {
            throw new IllegalArgumentException("Request's husky must be set");
        }
        // Overwrites any bean class the caller set, so every response arrives as a StringResponse
        // holding the raw body text.
        net.setBeanClass(StringResponse.class);
        final long time = System.currentTimeMillis();
        // Each override below only passes its event straight to iResponseCallback, so the caller
        // sees every event the executor reports.
        ElongRequest request = RequestExecutor.executeRequest(net, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest elongRequest) {
                iResponseCallback.onTaskReady(elongRequest);
            }

            @Override
            public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
                iResponseCallback.onTaskPost(elongRequest, iResponse);
            }

            @Override
            public void onTaskDoing(ElongRequest elongRequest) {
                iResponseCallback.onTaskDoing(elongRequest);
            }

            @Override
            public void onTaskCancel(ElongRequest elongRequest) {
                iResponseCallback.onTaskCancel(elongRequest);
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                iResponseCallback.onTaskTimeoutMessage(elongRequest);
            }

            @Override
            public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
                iResponseCallback.onTaskError(elongRequest, netFrameworkError);
            }
        });
        // Logging reads the request option back from the returned ElongRequest, so it runs only
        // after executeRequest has returned.
        MsLog.d("request_url", request.getRequestOption().getHusky().getUrl());
        MsLog.d("request_name", request.getRequestOption().getHusky().getName());
        MsLog.d("request_param", request.getRequestOption().build());
        // fastjson serialises the header map so it can be logged as a single string.
        MsLog.d("request_header", JSON.toJSONString(request.getRequestOption().getHttpHeader()));
    }

}
