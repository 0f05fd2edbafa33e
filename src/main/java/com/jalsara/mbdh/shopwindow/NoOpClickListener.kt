/*
 * A click listener whose onClick does nothing, kept as one shared singleton object.
 */
package com.jalsara.mbdh.shopwindow

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
