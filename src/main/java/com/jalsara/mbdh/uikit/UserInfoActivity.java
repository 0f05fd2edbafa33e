/*
 * Shows the four intent extras as plain text in a single TextView that is built in code and needs
 * no layout file.
 */
package com.jalsara.mbdh.uikit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the WeChat authorisation handed over by SendToWXActivity (open id, tokens, scope).
 */
public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Java string concatenation prints a missing extra as "null", so a screen can show "scope:
        // null".
        text.setText("openId: " + getIntent().getStringExtra("openId")
                + "\naccessToken: " + getIntent().getStringExtra("accessToken")
                + "\nrefreshToken: " + getIntent().getStringExtra("refreshToken")
                + "\nscope: " + getIntent().getStringExtra("scope"));
        setContentView(text);
    }
}
