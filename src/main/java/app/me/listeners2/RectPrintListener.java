package app.me.listeners2;

import android.graphics.Rect;

/**
 * Shared listener whose only work is walking the rects when the window has any.
 */
public final class RectPrintListener implements display.rect.listener.api.OnRectListener {
    public final static RectPrintListener INSTANCE;

    static {
        INSTANCE = new RectPrintListener();
    }

    @Override
    public final void onRectChanged(display.rect.listener.api.RectCollection ctx) {
        if (ctx.getHasRects()) {
            for (Rect rect : ctx.getRects()) {
                rect.toShortString();
            }
        }
    }
}
