// Stand-in for the app's own sign-in screen (sign-in service), which the code opens by name: like the
// host login stand-in it takes a member card number and signs that member in to User, then logs in to
// the plug-in through YouFangLoginManager and finishes once Account holds the login. A refused login
// keeps the screen open with 登录失败.
package com.velralio.android.youfang.mvp.presentation;

import android.widget.Toast;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.myelong.usermanager.User;

public class LoginRegisterSelectActivity extends LoginActivity implements YouFangLoginManager.YouFangLoginListener {

    @Override
    protected void onSignedIn() {
        YouFangLoginManager manager = YouFangLoginManager.getInstance(this);
        manager.setListener(this);
        manager.YouFangLogin(User.getInstance().getCardNo());
    }

    @Override
    public void onLoginSuccess() {
        YouFangLoginManager.getInstance(this).onDestroy();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailed() {
        YouFangLoginManager.getInstance(this).onDestroy();
        User.getInstance().signOut();
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
    }
}
