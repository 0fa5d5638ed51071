/*
 * Feeds NewAbsResponseCallBack the two entries the network layer calls, onTaskPost with a response
 * body and onTaskError with a transport error. It checks which of BaseCallBack's onSuccess or
 * onError is reached and with what. Bodies are read as BaseResp: IsError false gives the bean,
 * IsError true gives a ServerException carrying ErrorCode and ErrorMessage, and text that doesn't
 * parse gives some other exception. Transport error 101 becomes NetworkConnectionException and 102
 * TimeOutException.
 */
package com.velralio.android.youfang.mvp.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.response.StringResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the network layer's answers become a bean or one of the errors the screens tell apart. */
@RunWith(RobolectricTestRunner.class)
public class NewAbsResponseCallBackTest {

    /**
     * Each holds the last value its callback received; null means that callback was not called.
     */
    private Object success;
    private Exception error;

    /**
     * Every case builds a new callback and clears both fields first, so a result from an earlier
     * case can't pass a later check.
     */
    private NewAbsResponseCallBack<BaseResp> callBack() {
        success = null;
        error = null;
        return new NewAbsResponseCallBack<>(BaseResp.class, null, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                success = data;
            }

            @Override
            public void onError(Exception e) {
                error = e;
            }
        });
    }

    /**
     * Wraps any string as a response body, valid JSON or not.
     */
    private static StringResponse body(String json) {
        StringResponse response = new StringResponse();
        response.setContent(json);
        return response;
    }

    @Test
    public void answersBecomeBeanOrServerError() {
        NewAbsResponseCallBack<BaseResp> cb = callBack();
        cb.onTaskPost(null, body("{\"IsError\":false}"));
        assertTrue(success instanceof BaseResp);
        assertNull(error);

        cb = callBack();
        cb.onTaskPost(null, body("{\"IsError\":true,\"ErrorCode\":7,\"ErrorMessage\":\"房源已下线\"}"));
        assertNull(success);
        assertEquals("房源已下线", error.getMessage());
        assertEquals(7, ((ServerException) error).getErrorCode());

        cb = callBack();
        cb.onTaskPost(null, body("not json"));
        assertNull(success);
        // Unparsable text still ends in onError, but not as a ServerException, keeping bad bodies
        // apart from errors the server reported.
        assertTrue(error != null && !(error instanceof ServerException));
    }

    @Test
    public void transportErrorsAreToldApart() {
        NewAbsResponseCallBack<BaseResp> cb = callBack();
        cb.onTaskError(null, new NetFrameworkError("refused", 101));
        assertTrue(error instanceof NetworkConnectionException);

        cb = callBack();
        cb.onTaskError(null, new NetFrameworkError("slow", 102));
        assertTrue(error instanceof TimeOutException);
    }
}
