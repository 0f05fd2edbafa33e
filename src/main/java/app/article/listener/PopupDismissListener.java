package app.article.listener;

import android.widget.PopupWindow;

/**
 * Shared listener of the date popup's closing; the chosen dates were already handed on.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static final PopupDismissListener INSTANCE = new PopupDismissListener();

    private PopupDismissListener() {
    }

    @Override
    public void onDismiss() {
    }
}
