package app.me.listeners;

import android.graphics.Rect;

import b.k0.a.a.OnRectListener;
import b.k0.a.a.RectCollection;

/**
 * Shared OnRectListener; it walks the rects only when the collection is enabled.
 */
public final class RectLogger implements OnRectListener {
    public static final RectLogger INSTANCE = new RectLogger();

    @Override
    public final void onResult(RectCollection collection) {
        if (collection.enabled) {
            for (Rect rect : collection.rects) {
                // The string result is thrown away, so this loop has no visible effect.
                rect.toShortString();
            }
        }
    }
}
