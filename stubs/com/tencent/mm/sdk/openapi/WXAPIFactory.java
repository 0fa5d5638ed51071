// Stand-in for the WeChat SDK (billing): WeChat is not installed, so a pay request is
// not sent and no answer comes (unpaid). Only a test's own call, setPayResultForTest, makes a sent
// pay request answer, on the main thread, to the handler last given to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static Integer testPayErrCode;
    private static IWXAPIEventHandler lastHandler;

    /** Test hook: the errCode a pay request is answered with (0 = paid); null for no answer. */
    public static void setPayResultForTest(Integer errCode) {
        testPayErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                final Integer errCode = testPayErrCode;
                final IWXAPIEventHandler handler = lastHandler;
                if (!(req instanceof PayReq) || errCode == null || handler == null) {
                    return false;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BaseResp resp = new BaseResp() {
                            @Override
                            public int getType() {
                                return 5;
                            }
                        };
                        resp.errCode = errCode;
                        handler.onResp(resp);
                    }
                });
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                lastHandler = handler;
                // Only keeps the handler; the intent is never read, whereas the real SDK passes
                // what the intent carries to the handler.
                return false;
            }
        };
    }
}
