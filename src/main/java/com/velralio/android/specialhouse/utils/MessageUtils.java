/*
 * Keeps one app-wide instance that fetches unread message counts for the logged-in user through
 * BaseHandler. On success it stores the counts in PrefUtils first and only then sends
 * ACTION_REFRESH_MSG_COUNT, so receivers read the new values. Failures are only logged.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.Intent;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.entity.message.FetchUnReadMsgCountResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.presentation.entity.message.FetchUnReadMsgCountReq;

/**
 * Fetches the user's unread message counts, stores them in PrefUtils (total, landlord and tenant)
 * and tells the screens through the refresh_msg_count broadcast, whose receivers re-read them.
 */
public class MessageUtils {
    public static final String ACTION_REFRESH_MSG_COUNT = "com.velralio.android.youfang.action.refresh_msg_count";

    /**
     * Created lazily by getInstance; later calls return this instance and ignore the Context they
     * pass.
     */
    private static MessageUtils sInstance;
    private final Context mContext;

    private MessageUtils(Context context) {
        // Keeps the application Context, so the long-lived singleton does not hold on to the
        // screen that first created it.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized MessageUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageUtils(context);
        }
        return sInstance;
    }

    /** Asks the server for the counts; nothing is asked while no user is logged in. */
    public void getUnreadMessageCount() {
        // Account must be initialized with a Context before getInstance can be used.
        Account.init(mContext);
        if (!Account.getInstance().isLogin()) {
            return;
        }
        final FetchUnReadMsgCountReq req = new FetchUnReadMsgCountReq();
        req.userId = Account.getInstance().getUserId();
        // Same identity codes as the message list: 2 while acting as a customer, 1 as landlord.
        req.CollectIdentity = Account.getInstance().currentIsCustomer() ? 2 : 1;
        // The anonymous BaseHandler supplies the request and the response type; execute sends the
        // request and reports back through the callback.
        new BaseHandler<FetchUnReadMsgCountReq, FetchUnReadMsgCountResp>() {
            @Override
            public FetchUnReadMsgCountReq getRequestOption() {
                return req;
            }

            @Override
            public Class<FetchUnReadMsgCountResp> getResponseClazz() {
                return FetchUnReadMsgCountResp.class;
            }
        }.execute(new BaseCallBack<FetchUnReadMsgCountResp>() {
            @Override
            public void onSuccess(FetchUnReadMsgCountResp data) {
                // A null body leaves the stored counts unchanged and sends no broadcast.
                if (data == null) {
                    return;
                }
                PrefUtils.setNewMessageCount(mContext, (int) data.count);
                // The flag is set from the total count: any count above 0 means there are new
                // messages.
                PrefUtils.setIfHaveNewMessage(mContext, data.count > 0);
                PrefUtils.setMsgCount(mContext, (int) data.LandlordMsgCount, (int) data.TenantMsgCount);
                // Sent only after every PrefUtils write, so a receiver that re-reads the counts
                // sees the new values.
                mContext.sendBroadcast(new Intent(ACTION_REFRESH_MSG_COUNT));
            }

            @Override
            public void onError(Exception e) {
                // Logged through MsLog, so nothing is written unless DEBUG_ON is set.
                MsLog.e("MessageUtils", "unread count: " + e);
            }
        });
    }
}
