/*
 * Downloads the bitmap from imageUrl in doInBackground. On the main thread, onPostExecute wraps it
 * in a WeChat image message with a PNG thumbnail and sends it to a chat session. The two steps
 * share only the decoded Bitmap, with null standing for any failure.
 */
package app.me.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.share.wechat.AppUtils;

/**
 * Loads the image at imageUrl off the main thread, then sends it to a WeChat chat, with a 150x150
 * thumbnail.
 */
public final class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {

    public final Context context;
    public final String imageUrl;

    public ShareImageTask(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        // Try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = new URL(imageUrl).openStream()) {
            // decodeStream returns null for data that is not an image, which onPostExecute treats
            // like a failed download.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // An image that could not be loaded shares nothing.
        if (bitmap == null || context == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        // The thumbnail is forced to 150x150 whatever the aspect ratio; PNG is lossless, so the
        // quality value 100 has no effect.
        Bitmap.createScaledBitmap(bitmap, 150, 150, true).compress(Bitmap.CompressFormat.PNG, 100, thumb);
        message.thumbData = thumb.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is built from "img" by AppUtils.appendTimestamp.
        req.transaction = AppUtils.INSTANCE.appendTimestamp("img");
        req.message = message;
        // WXSceneSession sends the image to a chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).sendReq(req);
    }
}
