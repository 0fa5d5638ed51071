/*
 * Start screen with two tabs: home and the message list. initContentView runs the shared app
 * set-up first, then wires the tab buttons and shows the tab named by the "tabIndex" extra; a
 * later intent with that extra switches tabs. Tab fragments are made on first use, kept in mTabs
 * and swapped into tab_content, while mCurrentTab records which one is shown. The message tab's
 * dot follows a stored flag, which opening that tab clears and each received intent re-reads.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.Globals;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velralio.android.specialhouse.IConfig;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.payment.PaymentHelper;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.home.HomeFragment;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;

/**
 * 首页: the program's start. Tab 0 is the home tab, tab 1 the message list; the "tabIndex" extra picks one.
 */
public class TabHomeActivity extends BaseReceiverMvpFragmentActivity {

    private static final String KEY_TAB_INDEX = "tabIndex";
    /**
     * One slot per tab, filled lazily by showTab and reused on later switches, so a tab's fragment
     * is created only once.
     */
    private final Fragment[] mTabs = new Fragment[2];
    /**
     * -1 means no tab is shown yet, so the first valid showTab call is never treated as a repeat.
     */
    private int mCurrentTab = -1;

    @Override
    protected void initContentView() {
        // Runs before the layout is set, so the fragment created by the first showTab finds the
        // set-up already done.
        initApp();
        setContentView(R.layout.activity_tab_home);
        findViewById(R.id.tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        findViewById(R.id.tab_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        showTab(getIntent().getIntExtra(KEY_TAB_INDEX, 0));
    }

    /** The set-up that the screens expect before the first one shows. */
    private void initApp() {
        Globals.init(getApplicationContext());
        IConfig.initServerUrl(this, R.raw.server_test);
        ElongHttpClient.initContext(this);
        PaymentHelper.initPayment(getApplicationContext());
        // The guard means only the first start configures the shared image loader; later starts
        // keep its configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // With no "tabIndex" extra the current tab is passed, which showTab ignores, so the page
        // stays as it is.
        showTab(intent.getIntExtra(KEY_TAB_INDEX, mCurrentTab));
    }

    private void showTab(int index) {
        // Out-of-range indexes are ignored: for example, an extra of 2 on the first start leaves
        // no tab shown.
        if (index < 0 || index >= mTabs.length || index == mCurrentTab) {
            return;
        }
        if (mTabs[index] == null) {
            mTabs[index] = index == 0 ? new HomeFragment() : new BaseMessageListFragment();
            Bundle args = new Bundle();
            // Both tab fragments get this flag, which tells them they sit inside a tab.
            args.putBoolean("isShowInTab", true);
            mTabs[index].setArguments(args);
        }
        // replace removes whatever fragment is in tab_content before adding the cached one.
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, mTabs[index]).commit();
        findViewById(R.id.tab_home).setSelected(index == 0);
        findViewById(R.id.tab_message).setSelected(index == 1);
        mCurrentTab = index;
        showNewMessage();
    }

    /** The message tab carries a dot while a pushed message waits unseen; opening the tab clears it. */
    private void showNewMessage() {
        // The flag is cleared before it is read below, so opening the message tab hides the dot at
        // once.
        if (mCurrentTab == 1) {
            PrefUtils.setIfHaveNewMessage(this, false);
        }
        ((TextView) findViewById(R.id.tab_message)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                PrefUtils.getIfHaveNewMessage(this) ? R.drawable.shape_orange_dot : 0, 0);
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
        // Each received intent only redraws the dot from the stored flag.
        showNewMessage();
    }
}
