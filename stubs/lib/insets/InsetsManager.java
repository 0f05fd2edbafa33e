/* Stand-in for the display-cutout (notch) helper library: reports the cutout rects of an activity's window. */
package lib.insets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import display.rect.listener.api.OnRectListener;
import display.rect.listener.api.RectCollection;

public final class InsetsManager {
    /** Set by the first register; release drops an activity's listener. */
    public static Callback callback;

    private InsetsManager() {
    }

    public static final class Callback {
        private final Map<Activity, OnRectListener> listeners = new WeakHashMap<>();

        public void release(Activity activity) {
            listeners.remove(activity);
        }
    }

    public static void register(Activity activity, OnRectListener listener) {
        if (callback == null) {
            callback = new Callback();
        }
        callback.listeners.put(activity, listener);
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            if (callback.listeners.get(activity) != listener) {
                return;
            }
            List<Rect> rects = new ArrayList<>();
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                rects.addAll(cutout.getBoundingRects());
            }
            listener.onRectChanged(new RectCollection(rects));
        });
    }
}
