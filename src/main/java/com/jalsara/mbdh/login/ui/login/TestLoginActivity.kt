/*
 * Test login screen: a button click copies a test access token kept in MMKV into the regular token
 * key, then chains two requests through NetworkGuard. The tag 102 response is user info, parsed
 * into InfoEntity and saved to MMKV. Only after that save succeeds is request 103 sent with the
 * same token. The 103 response is stored with AppUtils.saveDictFromJson, and when that succeeds an
 * event is posted, the main screen opens on tab 0 and this screen finishes. httpServer must be
 * created in initPresenter before the button is clicked.
 */
package com.jalsara.mbdh.login.ui.login

import android.text.TextUtils
import android.view.View
import android.widget.Button
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.share.wechat.AppUtils
import app.util.Helpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.main.MainActivity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

/**
 * 说明：测试用
 */
class TestLoginActivity : BaseActivity() {

    /**
     * Created in initPresenter; being lateinit, any use before that throws.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    /**
     * Dispatches on the request tag: 102 and 103 form one chain, and any other tag gets only the
     * base handling.
     */
    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>) {
        super.onSuccess2(tag, myResponse)
        myResponse.toString()
        when (tag) {
            102 -> {
                val gson = Gson()
                if (myResponse.getData() != null) {
                    // The data arrives as a generic object, so it is turned back into JSON and
                    // parsed again to get a typed InfoEntity.
                    val dataJsonString = gson.toJson(myResponse.getData())

                    val entityType: Type = object : TypeToken<InfoEntity>() {}.type
                    val infoEntity =
                        gson.fromJson<InfoEntity?>(dataJsonString, entityType)
                    if (infoEntity != null) {

                        val mmkv = MMKV.defaultMMKV()
                        // The next request is sent only when encode reports true; a failed save
                        // ends the chain here.
                        val isSave = mmkv.encode("sp_info_entity", infoEntity)
                        if (isSave) {
                            // 成功获取到用户信息
                            val params = HashMap<String, Any>()
                            val mmkv = MMKV.defaultMMKV()
                            // Reads the token stored by the click handler; a missing value becomes
                            // an empty string, and the request is still sent.
                            val access_token = mmkv.decodeString("sp_access_token", "")
                            params["access_token"] = access_token ?: ""
                            httpServer.sendWhenOnline55(
                                103,
                                params
                            )
                        }
                    }
                }
            }
            103 -> {
                if (myResponse.getData() != null) {
                    val gson = Gson()
                    val dataJsonString = gson.toJson(myResponse.getData())
                    if (dataJsonString != null) {

                        // The screen changes only if saving the dictionary reports success;
                        // otherwise this screen stays open.
                        val isSave = AppUtils.saveDictFromJson(dataJsonString)

                        if (isSave) {
                            val obd = "0"
                            val icepm = "00"
                            val inroom = EventBus.getDefault()

                            // Passes the fixed values and the default EventBus to
                            // Helpers.postMessageEvent before switching screens.
                            Helpers.postMessageEvent(obd, icepm, inroom)

                            MainActivity.launchTab(mActivity, 0)
                            // Finishing after launchTab takes this test screen off the back stack.
                            finish()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_test_login_activity
    }

    override fun initPresenter() {
        httpServer = NetworkGuard(this)
    }

    override fun initData() {}

    override fun initListeners() {
        findViewById<Button>(ViewIds.btn_test_login)
            .setOnClickListener(View.OnClickListener {
                val kv = MMKV.defaultMMKV()
                // Reads the test token key, not the regular one; an empty or missing value makes
                // the click do nothing.
                val access_token = kv.decodeString("SP_ACCESS_TOKEN_TEST", "")
                if (!TextUtils.isEmpty(access_token)) {
                    // Copies the test token into sp_access_token, which the 103 request reads back
                    // later.
                    val isCommit = kv.encode(
                        "sp_access_token",
                        access_token
                    )
                    if (isCommit) {
                        if (isCommit) {
                            //如果已经存储到sp里面

                            // 1.获取用户基本信息
                            val params1 = HashMap<String, Any>()
                            params1["access_token"] = access_token.toString()
                            // Starts the chain with tag 102; the reply is handled in onSuccess2.
                            httpServer.sendWhenOnline63(
                                102,
                                params1
                            )
                        }
                    }
                }
            })
    }
}
