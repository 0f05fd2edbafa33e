package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.ShapeAnimationHost;

/**
 * 推流采集嵌套动画监听器
 */
public class NestedCaptureAnimationListener implements Animation.AnimationListener {
    public final ShapeAnimationHost owner;

    public NestedCaptureAnimationListener(ShapeAnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reaches the same end flag one level further out, through this$1.val$a.
        owner.this$1.val$a.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
