// Stand-in for the host app's login screen (sign-in service): the member types a card number and
// taps 登录; the screen signs that member in to User and finishes with RESULT_OK. Back leaves the
// user logged out (RESULT_CANCELED).
package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velralio.myelong.usermanager.User;

import java.util.UUID;

public class LoginActivity extends Activity {
    public EditText cardNoInput;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        cardNoInput = new EditText(this);
        cardNoInput.setHint("卡号");
        cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(cardNoInput);
        layout.addView(loginButton);
        setContentView(layout);
    }

    private void login() {
        long cardNo;
        try {
            cardNo = Long.parseLong(cardNoInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            cardNo = 0;
        }
        if (cardNo <= 0) {
            cardNoInput.setError("请输入卡号");
            return;
        }
        User.getInstance().signIn(cardNo, UUID.randomUUID().toString());
        onSignedIn();
    }

    /** The member is signed in to User: the host hands RESULT_OK back to the screen that asked. */
    protected void onSignedIn() {
        setResult(RESULT_OK);
        finish();
    }
}
