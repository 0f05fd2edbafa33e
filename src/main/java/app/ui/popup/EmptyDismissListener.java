/*
 * Shared singleton dismiss listener for popup windows that does nothing when a popup closes.
 */
package app.ui.popup;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    @Override
    public final void onDismiss() {
        return;
    }
}
