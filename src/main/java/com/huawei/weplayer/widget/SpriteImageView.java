/*
 * A view that, when its drawable is a bitmap, shows one cell of a sprite sheet chosen by index,
 * stretched to the view's size and clipped to rounded corners. setSpriteSize gives the cell size
 * and setPosition gives the index, and onDraw reads both on each draw. A negative index, which is
 * the starting value, draws the whole bitmap instead of one cell. Drawables that are not bitmaps
 * are drawn by the normal ImageView path.
 */
package com.huawei.weplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.weplayer.R;
import com.huawei.weplayer.util.LogUtils;

public class SpriteImageView extends AppCompatImageView {

    private static final String TAG = SpriteImageView.class.getSimpleName();
    private int spriteWidth;
    private int spriteHeight;
    /**
     * -1 means that no cell is chosen, and onDraw then shows the full bitmap.
     */
    private int previewPosition = -1;
    /**
     * The corner radius is read once from a dimension resource when the view is built.
     */
    private float radius = getResources().getDimension(R.dimen.sprite_preview_radius);

    public SpriteImageView(Context context) {
        super(context);
    }

    public SpriteImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public int getCurrentPosition() {
        return previewPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            LogUtils.d("[onDraw] drawable instanceof BitmapDrawable");
            try {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bitmap = bd.getBitmap();
                Paint paint = new Paint();

                // Cells are read row by row, and the pixel offset wraps onto the next row each
                // time it passes the bitmap width. Example: cells 160 wide on an 800-wide bitmap
                // at index 7 give offset 1120, so left is 320 and top is one cell height.
                int left = (spriteWidth * previewPosition) % bitmap.getWidth();
                int top = spriteHeight * ((spriteWidth * previewPosition) / bitmap.getWidth());
                int right = left + spriteWidth;
                int bottom = top + spriteHeight;
                Rect srcRect = new Rect(left, top, right, bottom);
                Rect dstRect = new Rect(0, 0, getWidth(), getHeight());

                Path path = new Path();
                path.addRoundRect(new RectF(dstRect), radius, radius, Path.Direction.CW);
                // The clip covers the whole draw, so both the single cell and the full bitmap get
                // rounded corners.
                canvas.clipPath(path);

                // Without a preview position, pass a null Rect to draw the whole image.
                Rect actualSrcRect;
                if (previewPosition < 0) {
                    actualSrcRect = null;
                } else {
                    actualSrcRect = srcRect;
                }

                canvas.drawBitmap(bitmap, actualSrcRect, dstRect, paint);
            } catch (UnsupportedOperationException e) {
                LogUtils.e(e + "");
            }
        } else {
            LogUtils.d("[onDraw] drawable !instanceof BitmapDrawable");
            super.onDraw(canvas);
        }

    }

    public void setPosition(int position) {
        previewPosition = position;
    }

    public void setSpriteSize(int width, int height) {
        spriteWidth = width;
        spriteHeight = height;
        LogUtils.d("[setSpriteSize] spriteWidth=" + spriteWidth + " spriteHeight=" + spriteHeight);
    }
}
