// Stand-in for the payment library's settings (billing): the stand-in pay counter has no pay
// channel, so these settings change nothing but the payment server's url (the host's server root
// until setAPIUrl).
package com.velralio.payment;

import android.app.Activity;

import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentConfig {
    static String apiUrl = com.dp.android.elong.AppConstants.SERVER_URL;

    public static void setDebugHttpActivity(Class<? extends Activity> activity) {
    }

    public static void setDebugOn(boolean on) {
    }

    public static void setWxUseable(boolean useable) {
    }

    public static void useHttpsForPayment(boolean https) {
    }

    public static void setPaymentChannel(int channel) {
    }

    public static void setAPIUrl(String url) {
        apiUrl = url;
    }

    public static void setAutoTestOn(boolean on) {
    }

    public static void setLogWriter(PaymentLogWriter.LogWriterClient client) {
    }

    public static void setUserClient(UserClientUtil.UserClient client) {
    }
}
