// Stand-in for the WeChat SDK (billing): an answer from WeChat; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    /** The command answered; 5 is pay. */
    public abstract int getType();
}
