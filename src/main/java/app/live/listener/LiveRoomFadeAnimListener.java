/*
 * Marks the target of a FadeAnimHolder as finished when its animation ends; start and repeat
 * events do nothing.
 */
package app.live.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyLiveRoomActivity;

/**
 * 直播间-动画结束时设置结束标记
 */
public class LiveRoomFadeAnimListener implements Animation.AnimationListener {

    private final MyLiveRoomActivity.FadeAnimHolder animHolder;

    public LiveRoomFadeAnimListener(MyLiveRoomActivity.FadeAnimHolder animHolder) {
        this.animHolder = animHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is only ever set to true here; this listener never resets it to false.
        animHolder.target.setInAnimationEndFlag(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
