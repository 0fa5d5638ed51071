/*
 * Activity base with no presenter that, after the base onCreate, lets the subclass set its layout
 * and then may register a broadcast receiver for three message actions. The subclass's
 * getReceiverPriority decides whether a receiver is registered and at what priority; values of -1
 * or lower mean none. Incoming broadcasts reach onReceiveInfo depending on the action, that
 * priority, and whether the subclass reports itself as the tab home activity. The receiver is
 * unregistered in onDestroy.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.velralio.android.specialhouse.utils.PrefUtils;

/**
 * 有接收器的FragmentActivity;
 */
public abstract class BaseReceiverMvpFragmentActivity extends BaseMvpFragmentActivity {

    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";
    public static final String ACTION_GET_CID_SUCCESS = "com.velralio.android.apartment.push.getcid";
    public static final String ACTION_REFRESH_MSG_COUNT = "com.velralio.android.youfang.action.refresh_msg_count";
    /**
     * Priorities at or below this value mean the screen registers no receiver.
     */
    private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;
    Receiver receiver;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set after the base onCreate, so the inflater and loading dialog already exist
        // when the subclass builds its views.
        initContentView();
        initReceiver();
    }

    protected abstract void initContentView();

    private void initReceiver() {
        if (getReceiverPriority() > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER) {
            registerReceiver(getReceiverPriority());
        }
    }

    private void registerReceiver(int priority) {
        if (receiver == null) {
            receiver = new Receiver();
        }
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_MESSAGE);
        filter.addAction(ACTION_GET_CID_SUCCESS);
        filter.addAction(ACTION_REFRESH_MSG_COUNT);
        // For ordered broadcasts, higher-priority receivers get the intent first, which is what
        // lets the abort below keep it from later receivers.
        filter.setPriority(priority);// set priority
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // The field is set only when a receiver was registered, so screens without one skip
            // unregistering.
            unregisterReceiver(receiver);
        }
    }

    protected abstract int getReceiverPriority();

    protected abstract boolean isTabHomeActivity();

    protected abstract void onReceiveInfo(Intent intent);

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The client-id action goes to every registered screen, whatever its priority or tab
            // role.
            if (action.equals(ACTION_GET_CID_SUCCESS)) {
                onReceiveInfo(intent);
            } else if (ACTION_GET_MESSAGE.equals(action)) {
                // Above 100 the screen consumes the message and aborts the broadcast so
                // lower-priority receivers do not get it. For example, priority 200 handles and
                // aborts, while priority 50 only records a new-message flag in preferences and
                // forwards the intent if it is the tab home.
                if (getReceiverPriority() > 100) {
                    onReceiveInfo(intent);
                    abortBroadcast();
                } else {
                    PrefUtils.setIfHaveNewMessage(context, true);
                    if (isTabHomeActivity()) {
                        onReceiveInfo(intent);
                    }
                }
            } else {
                // The refresh-count action, and any other matched action, is forwarded only to the
                // tab home activity.
                if (isTabHomeActivity()) {
                    onReceiveInfo(intent);
                }
            }
        }
    }


}
