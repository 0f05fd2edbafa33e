/*
 * Animation callback that acts only when the animation ends, setting the owning MyGiftTag's
 * in-animation end flag to true. Start and repeat events are ignored.
 */
package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyGiftTag;

/**
 * 推流采集嵌套动画监听器
 */
public class NestedCaptureAnimationListener implements Animation.AnimationListener {
    public final MyGiftTag owner;

    public NestedCaptureAnimationListener(MyGiftTag owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
