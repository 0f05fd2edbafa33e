/*
 * Holds the ZXing encode hints for QR codes and draws a logo onto the centre of a finished QR
 * bitmap. A caller encodes with HINTS, turns the result into a Bitmap, then passes it to
 * overlayLogo. Error correction level H is the highest QR recovery level, which leaves room for
 * the codewords the logo covers.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码相关常量和辅助方法
 */
public class QrCodeUtils {

	/**
	 * 生成二维码的信息
	 */
	public final static Map<EncodeHintType, Object> HINTS;

	static {

		// EnumMap keyed by EncodeHintType: UTF-8 text, level H correction, and a margin of 0 so
		// the writer adds no quiet zone around the code.
		HINTS = new EnumMap<>(EncodeHintType.class);
		HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
		HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		HINTS.put(EncodeHintType.MARGIN, 0);
	}


	/**
	 * 在二维码中间添加Logo图案
	 */
	public static Bitmap overlayLogo(Bitmap qrcodeBitmap, Bitmap logoBitmap) {

		// A null logo returns the same qrcodeBitmap instance, not a copy.
		if (logoBitmap == null) {
			return qrcodeBitmap;
		}

		Bitmap mutable;
		final int qrcodeBitmapWidth = qrcodeBitmap.getWidth();
		final int qrcodeBitmapHeight = qrcodeBitmap.getHeight();
		final int logoBitmapWidth = logoBitmap.getWidth();
		final int logoBitmapHeight = logoBitmap.getHeight();
		// Width-based factor that makes the logo one fifth of the QR width, e.g. QR 500 and logo
		// 200 give 500/5/200 = 0.5, so the logo ends up 100 px wide; height uses the same factor,
		// so the aspect ratio is kept.
		final float scale = 1f * qrcodeBitmapWidth / 5f / logoBitmapWidth;
		mutable = Bitmap.createBitmap(qrcodeBitmapWidth, qrcodeBitmapHeight, Bitmap.Config.ARGB_8888);

		// 将二维码放入画布，并在画布中间制定位置画入logo
		Canvas canvas;
		try {
			canvas = new Canvas(mutable);
			canvas.drawBitmap(qrcodeBitmap, 0, 0, null);
			canvas.scale(scale, scale, qrcodeBitmapWidth / 2, qrcodeBitmapHeight / 2);
			// The logo is placed centred in unscaled coordinates, and the scale pivot is that same
			// centre, so it stays centred, e.g. 500x500 QR and 200x200 logo: drawn at 150..350,
			// scaled by 0.5 about 250 to 200..300.
			canvas.drawBitmap(logoBitmap, (qrcodeBitmapWidth - logoBitmapWidth) / 2, (qrcodeBitmapHeight - logoBitmapHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// Any drawing failure returns null rather than a partly drawn bitmap, so callers must
			// handle null.
			mutable = null;
			e.printStackTrace();
		}
		return mutable;
	}



}
