package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.CaptureAnimationHost;

/**
 * 推流采集动画监听器
 */
public class PushCaptureAnimationListener implements Animation.AnimationListener {
    /**
     * Reached only at animation end, through its val$a member.
     */
    public final CaptureAnimationHost owner;

    public PushCaptureAnimationListener(CaptureAnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end event matters: it sets the in-animation end flag on val$a. Start and repeat
        // do nothing.
        owner.val$a.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
