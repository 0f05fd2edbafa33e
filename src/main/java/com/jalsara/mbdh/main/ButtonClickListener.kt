/*
 * Runs one of several debug, server-switch and WeChat test actions on click, chosen by the integer
 * code fixed at construction. It works through the owning LuxuryFragment for its host activity,
 * root view and WeChat API handle. LuxuryFragment.initListeners creates one listener per button,
 * using codes 0 to 9; any other code throws NullPointerException when clicked. The server actions
 * save a base URL to ServerConfig, read it back, point the request factory at it through the
 * fragment and write it into the server text field.
 */
package com.jalsara.mbdh.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.config.ServerConfig
import app.res.ids.ViewIds
import app.toast.ToastUtils
import com.jalsara.mbdh.eventbus.MessageEvent
import com.jalsara.mbdh.login.ui.login.TestLoginActivity
import com.jalsara.mbdh.uikit.SendToWXActivity
import com.jalsara.mbdh.uikit.SubscribeMiniProgramMsgActivity
import com.tencent.mm.opensdk.modelpay.JumpToOfflinePay
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class ButtonClickListener
    (private val code: Int, private val fragment: LuxuryFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (code){
            0->{fragment.startActivity(Intent(fragment.hostActivity,SubscribeMiniProgramMsgActivity::class.java))}

            1-> {
                // Code 1 needs wxApi to have been created in onViewCreated, and the !! throws
                // while it is still null. The WeChat app's supported API level is compared with a
                // fixed minimum: at or above it the offline-pay request is sent, below it a toast
                // is shown.
                val api = fragment.wxApi!!
                val supportApi = api.getWXAppSupportAPI()
                if (supportApi >= 620823808) {
                    val req = JumpToOfflinePay.Req()
                    fragment.wxApi!!.sendReq(req)
                } else {
                    Toast.makeText(fragment.hostActivity, "not supported", Toast.LENGTH_LONG).show()
                }
            }

            2->{
                val hostActivity = fragment.hostActivity
                val serverEtView = fragment.requireView().findViewById<EditText>(ViewIds.serverEt)
                val str = serverEtView.text.toString()
                var startIndex = 0
                var endIndex = str.length - 1
                var isCharacter = false
                while (startIndex <= endIndex) {
                    val index = if (!isCharacter) startIndex else endIndex
                    val isCharacterNotLast = str[index] <= ' '
                    if (!isCharacter) {
                        if (!isCharacterNotLast) {
                            isCharacter = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isCharacterNotLast) {
                            break
                        }
                        endIndex--
                    }
                }
                val str2 = str.subSequence(startIndex, endIndex + 1).toString()
                ServerConfig.INSTANCE.saveBaseUrl(hostActivity, str2)
                // The saved value is read back from ServerConfig, so the request factory and the
                // field both show what the config now holds.
                val url = ServerConfig.baseUrl
                fragment.setServerUrl(url)
                val serverEt = fragment.requireView().findViewById<EditText>(ViewIds.serverEt)
                serverEt.setText(url)
                ToastUtils.showToast(fragment.hostActivity, "===当前接口地址${url}===")
            }

            3->{LuxuryFragment.switchServer(fragment, true)}

            4->{LuxuryFragment.switchServer(fragment, false)}

            5-> {
                val activity = fragment.hostActivity
                val mService = MMKV.defaultMMKV()
                // Logout runs only when a non-empty token exists and copying it to the test key
                // succeeds; otherwise nothing is removed and no navigation happens.
                val accesstoken = mService.decodeString("sp_access_token", "")
                if (!accesstoken.isNullOrEmpty() && mService.encode("SP_ACCESS_TOKEN_TEST", accesstoken)) {
                    mService.removeValueForKey("sp_access_token")
                    mService.removeValueForKey("sp_info_entity")
                    mService.removeValueForKey("sp_dict_entity")
                    // After the token and the cached info and dict entries are removed, an event
                    // is posted and the main activity is sent to tab 0.
                    EventBus.getDefault().post(MessageEvent("2","22"))
                    MainActivity.launchTab(activity, 0)
                }
            }

            6-> {
                val context = fragment.hostActivity!!
                val intent = Intent(context, TestLoginActivity::class.java)
                context.startActivity(intent)
            }

            7-> {fragment.wxApi?.registerApp("YOUR_WECHAT_APP_ID")}

            8->{fragment.startActivity(Intent(fragment.hostActivity, SendToWXActivity::class.java))}

            9->{
                val activity = fragment.hostActivity
                // The boolean returned by the WeChat SDK is shown as a toast rather than acted on.
                val launchResult = fragment.wxApi!!.openWXApp()
                val message = "launch result = $launchResult"
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }

            else -> {throw NullPointerException()}
        }
    }


}
