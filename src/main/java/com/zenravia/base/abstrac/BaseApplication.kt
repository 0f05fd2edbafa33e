/*
 * Application base on LitePal that installs MultiDex as soon as the base context is attached,
 * before onCreate runs.
 */
package com.zenravia.base.abstrac

import android.content.Context
import androidx.multidex.MultiDex
import org.litepal.LitePalApplication

open class BaseApplication :LitePalApplication(){
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
    }
}
