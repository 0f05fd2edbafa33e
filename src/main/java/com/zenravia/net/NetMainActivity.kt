/*
 * Sets up the network module screen. After inflating its layout, it reads the base URL from
 * ServerConfig and passes it as the host to the context returned by RequestFactory.initAppContext,
 * then calls setReady. Only after that does it bind button btn_0 to a NetClickListener built from
 * this activity.
 */
package com.zenravia.net

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.config.ServerConfig
import app.core.net.Layouts
import app.net.ui.NetClickListener
import app.net.ui.ViewIds
import app.net.util.RequestFactory

/**
 * 网络模块入口
 */
class NetMainActivity : AppCompatActivity() {

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView( Layouts.net_main_activity)

        //读取服务器配置
        val ip = ServerConfig.baseUrl

        //初始化http client环境;
        val appConfig = RequestFactory.initAppContext(this)
        appConfig.setHost(ip)
        appConfig.setReady()

        findViewById<Button>(ViewIds.btn_0).setOnClickListener(NetClickListener(this, this))
    }
}
