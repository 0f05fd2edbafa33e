/*
 * An ImageSpan that vertically centres its drawable in the line and, while the line is measured,
 * rewrites the font metrics so the line gets enough height for the image. getSize sets those
 * metrics and returns the span width, and draw then shifts the drawable down by half the line's
 * spare height.
 */
package com.huawei.weplayer.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        //计算y方向的位移
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;

        // Example: with top 0, bottom 40 and a drawable bottom of 20, transY is (40 - 20) / 2 + 0
        // = 10, leaving 10 pixels above and 10 below.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

    /**
     * 计算span的宽度，并调整行高使图片相对文字垂直居中。
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // font height taken from the paint's metrics
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            // center the drawable around a point a quarter of the font height above the baseline
            fm.top = fm.ascent = -(drHeight / 2 + fontHeight / 4);
            // Example: a drawable 40 high with a font height of 20 gives ascent -25 and descent
            // 15, so the line spans 40 and its middle sits 5 above the baseline.
            fm.bottom = fm.descent = drHeight / 2 - fontHeight / 4;
        }

        return bounds.right;
    }

}
