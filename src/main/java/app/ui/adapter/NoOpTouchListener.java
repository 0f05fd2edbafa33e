/*
 * Touch listener that consumes nothing: returning false lets every touch go on to the view's own
 * handling.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
        return false;
    }
}
