/*
 * Singleton rect listener: when a change reports any rects, it walks each one and formats it with
 * toShortString.
 */
package app.me.listeners;

import android.graphics.Rect;

import display.rect.listener.api.OnRectListener;
import display.rect.listener.api.RectCollection;

public final class RectLogger implements OnRectListener {
    /**
     * One shared instance serves every caller; the listener keeps no state.
     */
    public static final RectLogger INSTANCE = new RectLogger();

    @Override
    public final void onRectChanged(RectCollection collection) {
        if (collection.getHasRects()) {
            for (Rect rect : collection.getRects()) {
                rect.toShortString();
            }
        }
    }
}
