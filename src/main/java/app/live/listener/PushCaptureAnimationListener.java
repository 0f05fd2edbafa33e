package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyGiftTag;

/**
 * 推流采集动画监听器
 */
public class PushCaptureAnimationListener implements Animation.AnimationListener {
    /**
     * The gift shown by the banner; its in-animation end flag is set when the animation ends.
     */
    public final MyGiftTag owner;

    public PushCaptureAnimationListener(MyGiftTag owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end event matters: it sets the gift's in-animation end flag. Start and repeat
        // do nothing.
        owner.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
