/*
 * Image span that centers its drawable on the middle of the text line instead of sitting it on the
 * baseline. It also moves the line metrics so that a taller image fits.
 */
package app.richtext.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Context context, @DrawableRes int res) {
        super(context, res);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, so y + descent - (descent - ascent)/2 is the middle of the text.
        // Subtracting half the image height centers the image on it. Example: with ascent -30,
        // descent 10, image height 20 and y 100, transY is 80, so the image runs from 80 to 100
        // around the middle at 90.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight =  fmPaint.descent - fmPaint.ascent;
            int drHeight=rect.bottom-rect.top;
            int centerY= fmPaint.ascent + fontHeight / 2;
            // The metrics are set around the middle of the text. With ascent -30 and descent 10,
            // centerY is -10, and a 60 px image gives ascent -40 and descent 20. The width
            // returned is the right edge of the drawable's bounds.
            fm.ascent = centerY-drHeight/2;
            fm.descent=centerY+drHeight/2;
            fm.top=fm.ascent;
            fm.bottom=fm.descent;

        }
        return rect.right;
    }
}
