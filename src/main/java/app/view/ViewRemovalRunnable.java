/*
 * When run, removes the given view from the LikeView held by the given animation listener. Posting
 * this object moves the removal to a later main-loop turn.
 */
package app.view;

import android.view.View;

import com.jalsara.mbdh.view.LikeView;

public final class ViewRemovalRunnable implements Runnable {

    public final LikeView.LikeAnimationListener owner;
    public final View view;

    public ViewRemovalRunnable(LikeView.LikeAnimationListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        LikeView.LikeAnimationListener owner = this.owner;
        View view = this.view;
        owner.likeView.removeView(view);
    }
}
