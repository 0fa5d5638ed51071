// Stand-in for the sign-in service's profile editor of the older screens, opened by name for a result:
// shows its title, changes nothing and hands back RESULT_CANCELED.
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PerfectAccountInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("完善资料");
        setContentView(title);
    }
}
