/*
 * Animation listener for YaoQianShuActivity. When the animation ends, it makes the stored view
 * visible, clears the activity's fadeInStarted flag and dismisses the activity's dialog if it is
 * showing. It then releases the activity's video player and restarts it with mainVideoListener and
 * videoUrl. onAnimationStart only logs, and onAnimationRepeat does nothing.
 */
package app.me.ui.reward;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import app.res.ids.ViewIds;

import com.huawei.weplayer.weplayer.WeVideoView_YaoQianShu;
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class RewardVideoAnimationListener implements Animation.AnimationListener {
    public final YaoQianShuActivity activity;

    public final View view;

    public RewardVideoAnimationListener(YaoQianShuActivity yaoQianShuActivity, View view2) {
        this.activity = yaoQianShuActivity;
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        Log.d("TAG", "video is playing");
        // 0 is View.VISIBLE, so the stored view appears only once the animation has ended.
        this.view.setVisibility(0);
        YaoQianShuActivity yaoQianShuActivity = this.activity;
        // Cleared on every animation end, before the dialog and player steps that follow.
        yaoQianShuActivity.fadeInStarted = false;
        Dialog dialog = yaoQianShuActivity.dialog;
        // The dialog is dismissed only if it exists and is showing. The field is read again before
        // dismiss, and a null there ends in Intrinsics.throwNpe.
        if (dialog != null && dialog.isShowing()) {
            Dialog shownDialog = this.activity.dialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Restart the video player with the activity's listener and URL
        ((WeVideoView_YaoQianShu) this.activity.findViewById(ViewIds.weVideoView)).release();
        // The state listener is re-added only when mainVideoListener is set. Setting the URL and
        // calling start(false) happen either way.
        if (this.activity.mainVideoListener != null) {
            ((WeVideoView_YaoQianShu) this.activity.findViewById(ViewIds.weVideoView)).addOnVideoViewStateChangeListener(this.activity.mainVideoListener);
        }
        ((WeVideoView_YaoQianShu) this.activity.findViewById(ViewIds.weVideoView)).setUrl(this.activity.videoUrl);
        ((WeVideoView_YaoQianShu) this.activity.findViewById(ViewIds.weVideoView)).start(false);
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
        Log.d("TAG", "onAnimationStart");
    }
}
