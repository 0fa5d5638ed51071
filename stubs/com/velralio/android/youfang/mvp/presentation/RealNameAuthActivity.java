// Stand-in for the sign-in service's real-name verification screen, opened by name: shows its title,
// verifies nobody and hands no result back.
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class RealNameAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("实名认证");
        setContentView(title);
    }
}
