/*
 * Serves as a View.OnTouchListener that redirects a child view's touches to a parent row layout.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.Nullable;

/**
 * 将触摸事件转发给指定的 ConstraintLayout。
 */
public final class TouchForwardListener implements View.OnTouchListener {
    public final ConstraintLayout layout;

    public TouchForwardListener(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
        // Returning the layout's result means that when the layout consumes the event, the touched
        // view's own onTouchEvent is not called; ArticleRecommendAdapter2 sets this on its image
        // grid.
        return layout.onTouchEvent(event);
    }
}
