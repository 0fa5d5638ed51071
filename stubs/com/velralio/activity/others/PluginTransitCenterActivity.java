// Stand-in for the plug-in host's transit screen (host app): opens the activity class named by the
// "action" extra, when this app has it, and finishes.
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PluginTransitCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            try {
                startActivity(new Intent(this, Class.forName(action)));
            } catch (ClassNotFoundException e) {
                // Not a class of this app: nothing to open.
            }
        }
        finish();
    }
}
