// Stand-in for the landlord's settlement account screen (billing), opened by name: shows its title, holds
// no account and pays nothing out.
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AccountManagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("结算账户");
        setContentView(title);
    }
}
