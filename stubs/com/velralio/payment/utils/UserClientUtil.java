// Stand-in for the payment library (billing): the signed-in user as the app hands it over.
package com.velralio.payment.utils;

public class UserClientUtil {
    public interface UserClient {
        void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount);

        boolean isLogin();

        boolean isHasSetPwdForCashAccount();

        String getSessionToken();

        String getPassword();

        long getCardNo();
    }
}
