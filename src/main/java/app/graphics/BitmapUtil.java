package app.graphics;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for sharing.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The bitmap as PNG bytes (a share's thumbnail); needRecycle frees the bitmap afterwards. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycled only after compress has written every byte; bmp cannot be used after this.
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
