/*
 * Closes whichever dialog sent the click, whatever button was pressed, through one shared
 * stateless instance.
 */
package com.jalsara.mbdh.main

import android.content.DialogInterface

object MeFragmentDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
