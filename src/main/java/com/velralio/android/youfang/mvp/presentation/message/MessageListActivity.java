package com.velralio.android.youfang.mvp.presentation.message;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 消息列表Activity: the message list outside the tabs (the house list's message button), so
 * BaseMessageListFragment gets no arguments and isShowInTab stays false.
 */
public class MessageListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BaseMessageListFragment()).commit();
        }
    }
}
