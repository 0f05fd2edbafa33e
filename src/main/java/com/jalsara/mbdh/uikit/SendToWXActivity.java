/*
 * Holds the WeChat login result for the share test buttons. onCreate creates the API object,
 * copies the four authorisation extras from the launching intent into public fields, and gives
 * each button a listener built with this activity. The listeners can therefore read api and the
 * token fields once onCreate has run.
 */
package com.jalsara.mbdh.uikit;

import android.app.Activity;
import android.os.Bundle;

import com.jalsara.mbdh.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.ui.OpenUserInfoClickListener;
import app.share.ui.SendMiniProgramClickListener;
import app.share.ui.SendWebpageClickListener;
import app.share.ui.UnregisterClickListener;

/**
 * WeChat share test screen: share a webpage or a mini program, open the WeChat user info, unregister.
 */
public class SendToWXActivity extends Activity {

    /**
     * Created in onCreate; the false third argument turns off signature checking in WXAPIFactory.
     */
    public IWXAPI api;
    /**
     * These four fields are copied from intent extras in onCreate. Any extra the intent lacks is
     * left null.
     */
    public String openId;
    public String accessToken;
    public String refreshToken;
    public String scope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_to_wx);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        openId = getIntent().getStringExtra("openId");
        accessToken = getIntent().getStringExtra("accessToken");
        refreshToken = getIntent().getStringExtra("refreshToken");
        scope = getIntent().getStringExtra("scope");
        // Each listener receives this activity, so it sees the fields filled in above.
        findViewById(R.id.send_webpage).setOnClickListener(new SendWebpageClickListener(this));
        findViewById(R.id.send_mini_program).setOnClickListener(new SendMiniProgramClickListener(this));
        findViewById(R.id.get_user_info).setOnClickListener(new OpenUserInfoClickListener(this));
        findViewById(R.id.unregister).setOnClickListener(new UnregisterClickListener(this));
    }
}
