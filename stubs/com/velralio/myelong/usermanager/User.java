// Stand-in for the host app's signed-in user (sign-in service): logged out until the login screen
// stand-in (com.velralio.activity.others.LoginActivity) signs a user in.
package com.velralio.myelong.usermanager;

public class User {
    private static final User INSTANCE = new User();

    private boolean login;
    private long cardNo;
    private String sessionToken;
    private boolean hasSetPwdForCashAccount;

    public static User getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    /** The member card number; 0 while logged out. */
    public long getCardNo() {
        return cardNo;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isHasSetPwdForCashAccount() {
        return hasSetPwdForCashAccount;
    }

    public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
        this.hasSetPwdForCashAccount = hasSetPwdForCashAccount;
    }

    /** Called by the login screen once a member has signed in. */
    public void signIn(long cardNo, String sessionToken) {
        this.cardNo = cardNo;
        this.sessionToken = sessionToken;
        this.login = true;
    }

    public void signOut() {
        login = false;
        cardNo = 0;
        sessionToken = null;
        hasSetPwdForCashAccount = false;
    }
}
