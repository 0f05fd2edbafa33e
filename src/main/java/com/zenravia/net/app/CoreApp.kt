/*
 * Stores the BaseApplication given to init in a companion field, so every CoreApp instance shares
 * one reference that each later call overwrites.
 */
package com.zenravia.net.app

import com.zenravia.base.abstrac.BaseApplication
import app.init.AppInitializer

class CoreApp : AppInitializer {

    override fun init(baseApplication: BaseApplication?) {
        coreApplication = baseApplication
    }

    companion object {
        private var coreApplication: BaseApplication? = null
    }
}
