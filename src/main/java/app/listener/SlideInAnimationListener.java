/*
 * When a slide-in animation ends, this listener sets its gift tag's in-animation end flag to true
 * and does nothing else. Any callback given a null animation throws a NullPointerException that
 * names the parameter, before anything else happens.
 */
package app.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyGiftTag;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the banner's gift (its banner free again) when the animation ends; other callbacks only
 * reject null.
 */
public final class SlideInAnimationListener implements Animation.AnimationListener {
    /**
     * Gift tag that receives the end flag; it is set once in the constructor.
     */
    public final MyGiftTag animationOwner;

    public SlideInAnimationListener(MyGiftTag giftTag) {
        this.animationOwner = giftTag;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(@NotNull Animation animation) {
        if (animation != null) {
            this.animationOwner.setInAnimationEndFlag(true);
        } else {
            // The throw null after throwJavaNpe cannot run; it only closes the branch.
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(@NotNull Animation animation) {
        if (animation == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(@NotNull Animation animation) {
        if (animation == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }
}
