/*
 * Downloads an image over OkHttp and shares it as the thumbnail of a WeChat mini-program card.
 * onResponse streams the body into the app's external Downloads folder, shrinks that file into a
 * JPEG thumbnail, and sends a SendMessageToWX request carrying the given path and title. A failed
 * request or any exception is only printed or dropped, so nothing is shared and the caller is not
 * told.
 */
package app.share.wechat

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.nanchen.compresshelper.CompressHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The request itself is made by whoever enqueues this callback. Here url only supplies the saved
 * file's name.
 */
class MiniProgramShareCallback(
    val context: Context,
    val url:String,
    val miniProgramPath:String,
    private val title:String,
): Callback {

    /**
     * On a network failure the stack trace is printed and no share is attempted.
     */
    override fun onFailure(call: Call?, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call?, response: Response) {
        var `is`: InputStream? = null
        val buf = ByteArray(2048)
        var len = 0
        var fos: FileOutputStream? = null
        val context = context
        val imagePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        try {
            val body: ResponseBody? = response.body()
            `is` = body?.byteStream()
            val total = body?.contentLength()
            // For a url ending in /img/poster.png the file is poster.png. With no slash,
            // lastIndexOf gives -1 and the whole url is kept. With a trailing slash the name is
            // empty, so opening the stream throws and the outer catch ends the call.
            val file = File(imagePath, url.substring(url.lastIndexOf("/")+1))
            fos = FileOutputStream(file)
            if (`is` != null) {
                // Each pass reads up to 2048 bytes, and len holds how many arrived, so only that
                // many are written.
                while (`is`.read(buf).also { len = it } != -1) {
                    fos.write(buf, 0, len)
                    // fails when the body reports no content length
                    total!!.toLong()
                }
            }
            // Flushing before the block below ensures the compressor reads the complete file.
            fos.flush()

            try {
                val file = file
                if (file.exists()){

                    val context = context
                    // The thumbnail is bounded to 260 by 380 pixels and re-encoded as JPEG at
                    // quality 60: the WeChat SDK refuses a card whose thumbData passes 64 KB (a
                    // mini program's 128 KB), which a poster frame bounded to 520 by 760 can.
                    val compressedImage = CompressHelper.Builder(context)
                        .setMaxWidth(260f)
                        .setMaxHeight(380f)
                        .setQuality(60)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
                        .build()
                        .compressToFile(file)

                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = "http://www.share.example/"
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
                    miniProgramObj.path = miniProgramPath

                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = title
                    msg.thumbData = AppUtils.readFileBytes(compressedImage.absolutePath)

                    val req = SendMessageToWX.Req()
                    req.transaction = AppUtils.appendTimestamp("miniProgram")
                    req.message = msg
                    // WXSceneSession sends the card to a chat rather than to Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    // A new API handle is created for each share with signature checking off.
                    // sendReq hands the request to the WeChat app.
                    WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).sendReq(req)

                }
            } catch (e: Exception) {
                // Any exception from compressing or sending ends the share silently, and the
                // downloaded file stays on disk.
                e.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                `is`?.close()
            } catch (e: IOException) {
            }
            try {
                fos?.close()
            } catch (e: IOException) {
            }
        }
    }



}
