package com.jalsara.mbdh.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup

/**
 * The main screen's "+" sheet: a dialog at the bottom of the screen, full width. The Builder holds
 * the listener of each entry (live, upload, photo templates, video capture, article); MainActivity
 * wires them to the sheet's views.
 */
class PayMaoLianDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    init {
        // The window exists from construction on, so the !! holds. Sizing it here means every
        // instance opens as a bottom sheet without extra setup.
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val wlp = window.attributes
        // Full width, with the height following the content. The attributes must be set back on
        // the window for the change to take effect.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
    }

    /**
     * Only collects listeners: nothing here builds or shows the dialog, and a listener that is
     * never set stays null.
     */
    class Builder(@JvmField val context: Context) {
        @JvmField var closeClickListener: DialogInterface.OnClickListener? = null
        @JvmField var zhiBoButton: DialogInterface.OnClickListener? = null
        @JvmField var uploadButton: DialogInterface.OnClickListener? = null
        @JvmField var sheYingButton: DialogInterface.OnClickListener? = null
        @JvmField var mimeNixButton: DialogInterface.OnClickListener? = null
        @JvmField var shootingButton: DialogInterface.OnClickListener? = null

        fun setCloseClickListener(listener: DialogInterface.OnClickListener) = apply { closeClickListener = listener }

        fun setZhiBoButton(listener: DialogInterface.OnClickListener) = apply { zhiBoButton = listener }

        fun setUploadButton(listener: DialogInterface.OnClickListener) = apply { uploadButton = listener }

        fun setSheYingButton(listener: DialogInterface.OnClickListener) = apply { sheYingButton = listener }

        fun setMimeNixButton(listener: DialogInterface.OnClickListener) = apply { mimeNixButton = listener }

        fun setShootingButton(listener: DialogInterface.OnClickListener) = apply { shootingButton = listener }
    }
}
