/*
 * Maps verification states between the numeric codes in list records and the letter codes in
 * status replies, with one constant per state. Each direction has its own parse overload.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

public enum AuthState {
    PASSED(2), FAIL(0), DOING(1), UNDO(3);
    private int state;

    public int getState() {
        return state;
    }

    AuthState(int ret) {
        state = ret;
    }

    /**
     * Checks the four constants in order and returns null when no code matches; for example,
     * parse(5) gives null.
     */
    public static AuthState parse(int ret) {
        for(AuthState item : AuthState.values()) {
            if(ret == item.getState()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Compares the string with the GetAuthStateResponse letter codes. Any other string, including
     * null, yields FAIL, because equals with null is false.
     */
    public static AuthState parse(String str) {
        if (GetAuthStateResponse.AUTH_STATE_FAIL.equals(str)) {
            return AuthState.FAIL;
        } else if (GetAuthStateResponse.AUTH_STATE_PASSED.equals(str)) {
            return AuthState.PASSED;
        } else if (GetAuthStateResponse.AUTH_STATE_DOING.equals(str)) {
            return AuthState.DOING;
        } else if (GetAuthStateResponse.AUTH_STATE_UNDO.equals(str)) {
            return AuthState.UNDO;
        }
        return FAIL;
    }
}
