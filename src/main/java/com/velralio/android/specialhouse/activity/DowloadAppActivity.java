/*
 * A screen with no logic of its own: it only sets the download-app layout as its content.
 */
package com.velralio.android.specialhouse.activity;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.PluginBaseActivity;

/**
 * Shown when landlords open their own page or avatar here: they manage their houses in the
 * landlord app, which this page asks them to download. The back button closes it.
 */
public class DowloadAppActivity extends PluginBaseActivity {

    @Override
    protected void initContentView() {
        // Everything the page shows comes from this layout; nothing is bound or filled in code.
        setContentView(R.layout.act_dowload_app_activity);
    }
}
