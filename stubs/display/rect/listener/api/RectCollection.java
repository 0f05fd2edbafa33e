/* Stand-in for the display-cutout helper library's result: the cutout rects of a window. */
package display.rect.listener.api;

import android.graphics.Rect;

import java.util.List;

public final class RectCollection {
    private final List<Rect> rects;

    public RectCollection(List<Rect> rects) {
        this.rects = rects;
    }

    public boolean getHasRects() {
        return !rects.isEmpty();
    }

    public List<Rect> getRects() {
        return rects;
    }
}
