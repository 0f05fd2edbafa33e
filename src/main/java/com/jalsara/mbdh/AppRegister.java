/*
 * When any broadcast reaches this receiver, it creates a WeChat API handle with signature checking
 * turned off and registers the app's ID with WeChat.
 */
package com.jalsara.mbdh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
      // 将该app注册到微信
      IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID" , false);
      iwxapi.registerApp("YOUR_WECHAT_APP_ID");
  }
}
