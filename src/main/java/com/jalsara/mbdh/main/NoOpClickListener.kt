/*
 * Click listener that ignores every click, shared through one instance.
 */
package com.jalsara.mbdh.main

import android.view.View

class NoOpClickListener : View.OnClickListener {

    companion object {
        val instance: NoOpClickListener = NoOpClickListener()
    }

    override fun onClick(v: View) {

    }
}
