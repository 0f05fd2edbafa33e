/*
 * A shared PopupWindow dismiss listener that does nothing, reused through the single INSTANCE.
 */
package app.home;

import android.widget.PopupWindow;

/**
 * 空实现的 PopupWindow 关闭监听
 */
public final class NoOpDismissListener implements PopupWindow.OnDismissListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public final void onDismiss() {}
}
