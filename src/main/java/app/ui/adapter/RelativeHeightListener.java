/*
 * One-shot layout listener that keeps the largest container height seen in host.gridColumns and
 * passes each new maximum to host.listener.onSelect.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class RelativeHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GiftAdapter host;
    public final View anchor;
    public final RelativeLayout container;

    public RelativeHeightListener(GiftAdapter host, View anchor, RelativeLayout container) {
        this.host = host;
        this.anchor = anchor;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes each registration fire once; it must have been added to
        // anchor's observer.
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = container.getHeight();
        // With 300 stored, a height of 280 changes nothing, while 320 is stored and reported.
        if (height > host.gridColumns) {
            host.gridColumns = height;
            // report the new, larger height to the listener
            if (height > 0) {
                if (host.listener != null) {
                    host.listener.onSelect(height);
                }
            }
        }
    }
}
