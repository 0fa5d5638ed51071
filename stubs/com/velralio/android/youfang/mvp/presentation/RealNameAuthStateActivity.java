// Stand-in for the sign-in service's verification state screen, opened by name with the auth state the
// server answered (extra_auth_state): shows that state's description and reason, changes nothing.
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;

public class RealNameAuthStateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        GetAuthStateResponse state = (GetAuthStateResponse) getIntent().getSerializableExtra("extra_auth_state");
        title.setText(state == null ? "实名认证" : state.IdentityPassDecription + (state.Message == null ? "" : "\n" + state.Message));
        setContentView(title);
    }
}
