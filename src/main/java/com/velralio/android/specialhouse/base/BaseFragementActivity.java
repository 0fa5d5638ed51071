/*
 * Base FragmentActivity that prepares shared state before a subclass builds its screen, and gives
 * every screen the same back behaviour and transition animations. onCreate runs in a fixed order.
 * First, initLocalData fills myBundle, sets up a loading dialog and a network-timeout dialog, and
 * asks for a window without a title. Next, the subclass's initContentView sets the layout. Last,
 * the header back view, if the layout has one, is wired to onClick. Header back taps and the
 * hardware back key both end in back(), which finishes the activity with a slide-out animation.
 */
package com.velralio.android.specialhouse.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.specialhouse.utils.Utils;

public abstract class BaseFragementActivity extends FragmentActivity implements View.OnClickListener,
        CustomDialogBuilder.Observer {
    public static final String TAG = "BaseFragementActivity";
    protected Bundle myBundle;
    protected boolean m_isFinishing; // 本窗口是否关闭
    private CustomDialogBuilder loadingDialog;
    private CustomDialogBuilder timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocalData(savedInstanceState); // 初始化数据
        initContentView(); // 初始化View
        initViewByLocalData();
    }

    /**
     * Runs after initContentView so that the header back view exists; layouts without that view
     * are skipped.
     */
    private void initViewByLocalData() {
        View back = findViewById(R.id.common_head_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    /**
     * 初始化数据
     */
    private void initLocalData(Bundle savedInstanceState) {
        // Uses the saved state when the activity is being recreated, otherwise the launching
        // intent's extras. myBundle is never null after this block.
        myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (myBundle == null) {
            myBundle = new Bundle();
        }

        m_isFinishing = false;
        Utils.pushActivity(this);
        m_isFinishing = false;
        ElongValidator.setSpecialCharacters(this);
        loadingDialog = new CustomDialogBuilder(this,
                CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
        loadingDialog.setCancelable(false);
        loadingDialog.setObserver(this);

        timeoutDialog = new CustomDialogBuilder(this, Utils.DIALOG_IDS, 1);
        timeoutDialog.setMessage(R.string.network_timeout_prompt);
        timeoutDialog.setCancelable(false);
        timeoutDialog.setObserver(this);
        // requestWindowFeature must run before any content view is set, which is why it comes
        // here, ahead of initContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 初始化View，必须覆盖
     */
    protected abstract void initContentView();

    @Override
    public boolean isAlive() {
        return !m_isFinishing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_back:
                back();
                break;
        }
    }

    private void back() {
        finish();
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
            overridePendingTransition(0, R.anim.push_right_out);
        }
    }

    /**
     * Every intent started through this method carries its launch time in milliseconds under the
     * mcurrentTimeMillis extra. On API levels above 4 it also gets the left-slide transition.
     */
    @Override
    public void startActivity(Intent intent) {
        long mcurrentTimeMillis = System.currentTimeMillis();
        intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
        super.startActivity(intent);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
