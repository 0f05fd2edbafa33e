/*
 * Holds one process-wide reference to the application object, set by init; getInstance returns
 * null until init runs, and each later init call replaces it.
 */
package com.zenravia.base.app

import app.init.AppInitializer
import com.zenravia.base.abstrac.BaseApplication

class BaseApp :AppInitializer {

    companion object {
        @JvmStatic
        var baseApp: BaseApplication? = null
            private set

        @JvmStatic
        fun getInstance(): BaseApplication? {
            return baseApp
        }
    }

    override fun init(baseApplication: BaseApplication?) {
        baseApp = baseApplication
    }
}
