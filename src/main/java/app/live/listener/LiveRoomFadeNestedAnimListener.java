/*
 * Marks a nested fade's target as finished when a step's animation ends, reaching it through the
 * step holder's parent; start and repeat events do nothing.
 */
package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 直播间-嵌套动画结束时设置结束标记
 */
public class LiveRoomFadeNestedAnimListener implements Animation.AnimationListener {

    private final MyLiveRoomActivity.NestedFadeAnimHolder.FadeStepHolder animHolder;

    public LiveRoomFadeNestedAnimListener(MyLiveRoomActivity.NestedFadeAnimHolder.FadeStepHolder animHolder) {
        this.animHolder = animHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag lives on the parent's target, not on the step, so any step that carries this
        // listener sets it when it ends.
        animHolder.parent.target.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
