/*
 * Sets process-wide PaymentConfig values: debug on, WeChat pay off, HTTPS for payment, a fixed
 * payment channel and the API base URL taken from SERVER_URL. It also installs adapters that
 * forward crash and exception logging to LogWriter and user-state queries to the User singleton.
 * updateServerURL replaces only the API URL, so whichever of the two calls sets it last decides
 * the address.
 */
package com.velralio.android.specialhouse.payment;

import android.content.Context;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentHelper {

    public static void initPayment(Context context) {

        PaymentConfig.setDebugHttpActivity(null);
        PaymentConfig.setDebugOn(true);
        PaymentConfig.setWxUseable(false);
        PaymentConfig.useHttpsForPayment(true);
        PaymentConfig.setPaymentChannel(9124);

        // Calling initPayment after updateServerURL resets the API URL back to SERVER_URL.
        PaymentConfig.setAPIUrl(AppConstants.SERVER_URL);

        PaymentConfig.setAutoTestOn(false);

        PaymentConfig.setLogWriter(new PaymentLogWriter.LogWriterClient() {

            @Override public void sendCrashLogToServer(Exception e, int errorExceptionType) {
                LogWriter.sendCrashLogToServer(e, errorExceptionType);
            }

            @Override public void logException(String tag, String exceptionContent, Exception e) {
                LogWriter.logException(tag, exceptionContent, e);

            }

        });

        // Each method reads User.getInstance() at call time, so the payment library sees the
        // current login and session rather than the state at setup.
        PaymentConfig.setUserClient(new UserClientUtil.UserClient() {

            @Override public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
                User.getInstance().setHasSetPwdForCashAccount(hasSetPwdForCashAccount);
            }

            @Override public boolean isLogin() {
                return User.getInstance().isLogin();
            }

            @Override public boolean isHasSetPwdForCashAccount() {
                return User.getInstance().isHasSetPwdForCashAccount();
            }

            @Override public String getSessionToken() {
                return User.getInstance().getSessionToken();
            }

            @Override public String getPassword() {
                // Always null; no password reaches the payment library through this client.
                return null;
            }

            @Override public long getCardNo() {
                return User.getInstance().getCardNo();
            }
        });

    }

    public static void updateServerURL(String url) {
        PaymentConfig.setAPIUrl(url);
    }
}
