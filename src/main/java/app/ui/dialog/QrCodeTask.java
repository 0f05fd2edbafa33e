/*
 * Builds a QR code bitmap for a text off the main thread and shows it in an image view.
 * doInBackground encodes the text with ZXing as a square of 150 dp and turns the module matrix
 * into black and white pixels. It then passes that bitmap, together with a logo from resources, to
 * QrCodeUtils.overlayLogo. onPostExecute sets the result on the view. An encoding failure is
 * printed and yields null, which leaves the view untouched.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalsara.mbdh.R;

import java.util.Map;

import app.qrcode.QrCodeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

    public final Context context;
    public final String text;
    public final ImageView imageView;

    public QrCodeTask(Context context, String str, ImageView imageView) {
        this.context = context;
        this.text = str;
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(Void[] voidArr) {
        if (voidArr == null) {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
        Bitmap bitmapOverlayLogo = null;
        // Without a context neither the logo nor the pixel size can be resolved, so the task
        // returns null.
        if (this.context != null) {
            Resources resources = this.context.getResources();
            Bitmap logoBitmap = BitmapFactory.
                    decodeResource(resources, R.mipmap.app_logo_2weima_mid_icon); // 加载logo图片
            String text = this.text; // 二维码内容
            Context context = this.context;
            // 150 is in dp. applyDimension scales it by screen density, so at density 3.0 the code
            // is 450 px wide, and the height is the same.
            int width = 150;
            if (context != null)
                width = (int) TypedValue.
                        applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics()); // 宽度
            int height = width;                                                // 高度

            Map<EncodeHintType, Object> hints = QrCodeUtils.HINTS;

            try {

                // The shared QrCodeUtils.HINTS map supplies the encoding options. The matrix comes
                // back at the requested width and height, which is the size the pixel loop relies
                // on.
                BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
                // The array holds one int per pixel in row-major order, with pixel (x, y) at index
                // y * width + x. For width 450, the point (2, 1) is index 452.
                int[] pixels = new int[width * height];

                /**
                 * 下面这里按照二维码的算法，逐个生成二维码的图片，
                 * 两个for循环是图片横列扫描的结果
                 */
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // A set module becomes opaque black and an unset one becomes opaque white.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }

                /**
                 * 生成二维码图片的格式，使用ARGB_8888
                 */
                final Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals width because the array has no padding between rows.
                qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                bitmapOverlayLogo = QrCodeUtils.overlayLogo(qrCodeBitmap, logoBitmap);

                return bitmapOverlayLogo;

            } catch (Exception e) {
                // Errors from encode or from bitmap creation are logged and swallowed. Control
                // then falls through to return null.
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(Bitmap b) {
        // onPostExecute runs on the main thread, so the view can be updated here. A null result
        // from a failed encode is skipped.
        if (b != null && imageView != null) {
            imageView.setImageBitmap(b);
        }
    }

}
