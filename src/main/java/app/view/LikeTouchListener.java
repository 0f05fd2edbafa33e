/*
 * Passes every touch on a view to LikeView.handleTouch and returns true. The event then counts as
 * consumed, so the view's own touch handling does not receive it.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalsara.mbdh.view.LikeView;

public final class LikeTouchListener implements View.OnTouchListener {

    public final LikeView likeView;

    public LikeTouchListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        likeView.handleTouch(view, event);
        return true;
    }
}
