/*
 * Saves the bitmap through UploadUtil.saveBitmap, then posts the returned path as obj with the
 * given what code to the activity's uiHandler; invoke simply runs this.
 */
package com.jalsara.mbdh.release

import android.graphics.Bitmap
import android.os.Message
import com.huawei.upload.util.UploadUtil

@Suppress("UNCHECKED_CAST")
class SaveBitmapAction(val activity: ReleaseVideoActivity, val bitmap: Bitmap, val what: Int) : () -> Unit {
    override fun invoke() {
        saveBitmapAndSend()
    }

    private fun saveBitmapAndSend() {
        val path = UploadUtil.saveBitmap(bitmap)
        val message = Message()
        message.what = what
        message.obj = path
        activity.uiHandler.sendMessage(message)
    }
}
