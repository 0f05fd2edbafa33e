package app.me.listeners2;

import android.graphics.Rect;

/**
 * Shared listener whose only work is walking the rects when ctx.a is set.
 */
public final class RectPrintListener implements b.k0.a.a.a_2 {
    public final static RectPrintListener INSTANCE;

    static {
        INSTANCE = new RectPrintListener();
    }

    @Override
    public final void a(b.k0.a.a.b_2 ctx) {
        if (ctx.a) {
            for (Rect rect : ctx.b) {
                rect.toShortString();
            }
        }
    }
}
