/*
 * Downloads an image from url on a background thread and, back on the main thread, writes it as a
 * JPEG into a dearxy folder under external storage. doInBackground only fetches and decodes.
 * onPostExecute does the file write, the media scanner broadcast and the success toast. A null
 * bitmap from the download stage ends the task silently.
 */
package app.me.listeners

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import app.toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SaveImageTask(private val context: Context?, private val url: String?) :
    AsyncTask<Void?, Void?, Bitmap?>() {
    protected override fun doInBackground(vararg params: Void?): Bitmap? {
        var myBitmap: Bitmap? = null
        try {
            // With a null context nothing is fetched. Any failure, including a null url or an
            // undecodable stream, is swallowed and yields null.
            if (context != null) {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                myBitmap = BitmapFactory.decodeStream(input)
            }
        } catch (e: Exception) {
            // 下载失败时返回 null
        }
        return myBitmap
    }

    protected override fun onPostExecute(bitmap: Bitmap?) {
        if (bitmap != null) {
            val path =
                Environment.getExternalStorageDirectory().absolutePath + File.separator.toString() + "dearxy"
            val dirFile = File(path)
            if (!dirFile.exists()) {
                // mkdir creates only this last folder and relies on the storage root existing.
                dirFile.mkdir()
            }
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val myFile = File(dirFile, fileName)
            val fos: FileOutputStream
            var flag = false
            try {
                fos = FileOutputStream(myFile)
                // Quality is 60 out of 100. flag keeps the result of compress, which gates the
                // toast, while the scan broadcast is sent either way.
                flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                fos.flush()
                fos.close()
                val uri = Uri.fromFile(myFile)
                if (context != null) {
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                        )
                    )
                }
                if (flag) {
                    ToastUtils.showToast(context, "保存成功")
                }
            } catch (e: IOException) {
                // An IOException is only logged, so no toast appears.
                e.printStackTrace()
            }
        }
    }
}
