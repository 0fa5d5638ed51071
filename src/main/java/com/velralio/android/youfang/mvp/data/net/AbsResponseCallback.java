/*
 * Forms the base network callback, which logs response bodies and turns timeouts and framework
 * errors into ErrorCallback notifications. The ErrorCallback is optional: with the no-argument
 * constructor it stays null, so errors are only logged. Subclasses overriding onTaskPost must call
 * super to keep the logging.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.support.annotation.CallSuper;

import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public abstract class AbsResponseCallback implements IResponseCallback {
    private ErrorCallback mCallback;

    public AbsResponseCallback(ErrorCallback callback) {
        mCallback = callback;
    }

    public AbsResponseCallback() {
    }

    @Override
    public void onTaskReady(ElongRequest elongRequest) {
    }

    @Override
    @CallSuper
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // The response must be a StringResponse; any other type fails this cast.
        MsLog.d("response", "--> " + ((StringResponse) iResponse).getContent()) ;
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        // The request is cancelled before the timeout is reported, so the caller gets a
        // TimeOutException for a request that is already stopped.
        elongRequest.cancel();
        if (null != mCallback) {
            mCallback.onError(new TimeOutException());
        }
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        // Code 101 becomes a NetworkConnectionException. Any other code, for example 500, passes
        // the original error through, and a null error is passed on as null.
        if (null != netFrameworkError && netFrameworkError.getErrorCode() == 101) {
            if (null != mCallback) {
                mCallback.onError(new NetworkConnectionException());
            }
        } else if (null != mCallback) {
            mCallback.onError(netFrameworkError);
        }
        // Logging runs after the callback and only when an error object exists.
        if (null != netFrameworkError) {
            MsLog.d("ProductCloudDataStore", "error code --> " + netFrameworkError.getErrorCode());
            MsLog.d("ProductCloudDataStore", "error message --> " + netFrameworkError.getMessage());
        }
    }
}
