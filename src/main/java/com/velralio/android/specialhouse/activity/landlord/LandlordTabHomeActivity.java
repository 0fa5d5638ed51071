/*
 * Landlord start screen with an order tab (index 1) and a message tab (index 2). The "tabIndex"
 * extra chooses the tab at start and on later intents. Fragments are made on first use, cached in
 * mTabs and swapped into tab_content; mCurrentTab holds the index shown.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.orderlist.LandlordOrderListFragment;

/**
 * 房东端首页: tab 1 is the landlord's order list, tab 2 the message list; the "tabIndex" extra picks one.
 */
public class LandlordTabHomeActivity extends BaseReceiverMvpFragmentActivity {

    private static final String KEY_TAB_INDEX = "tabIndex";
    /**
     * Three slots indexed by tab number; slot 0 stays empty because showTab rejects index 0.
     */
    private final Fragment[] mTabs = new Fragment[3];
    private int mCurrentTab = -1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_landlord_tab_home);
        findViewById(R.id.tab_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        findViewById(R.id.tab_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
        // Without the extra the order tab (1) opens; an extra of 0 or 3 leaves no tab shown.
        showTab(getIntent().getIntExtra(KEY_TAB_INDEX, 1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Falling back to mCurrentTab makes a plain relaunch do nothing.
        showTab(intent.getIntExtra(KEY_TAB_INDEX, mCurrentTab));
    }

    private void showTab(int index) {
        if (index < 1 || index >= mTabs.length || index == mCurrentTab) {
            return;
        }
        if (mTabs[index] == null) {
            if (index == 1) {
                mTabs[index] = new LandlordOrderListFragment();
            } else {
                // Only the message fragment gets the "isShowInTab" flag; the order list fragment
                // gets no arguments.
                mTabs[index] = new BaseMessageListFragment();
                Bundle args = new Bundle();
                args.putBoolean("isShowInTab", true);
                mTabs[index].setArguments(args);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, mTabs[index]).commit();
        findViewById(R.id.tab_order).setSelected(index == 1);
        findViewById(R.id.tab_message).setSelected(index == 2);
        // Set last, so a repeat call with the same index returns early at the check above.
        mCurrentTab = index;
    }

    @Override
    protected int getReceiverPriority() {
        return 0;
    }

    @Override
    protected boolean isTabHomeActivity() {
        return true;
    }

    @Override
    protected void onReceiveInfo(Intent intent) {
    }
}
