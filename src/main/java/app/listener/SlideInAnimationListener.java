package app.listener;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the owner's item as finished sliding in when the animation ends; other callbacks only
 * reject null.
 */
public final class SlideInAnimationListener implements Animation.AnimationListener {
    public final SlideInHolder animationOwner;

    public SlideInAnimationListener(SlideInHolder slideInHolder) {
        this.animationOwner = slideInHolder;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(@NotNull Animation animation) {
        if (animation != null) {
            // Only the end event sets the flag, so a cancelled-before-start animation never sets
            // it.
            this.animationOwner.item.setInAnimationEndFlag(true);
        } else {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(@NotNull Animation animation) {
        // Null arguments throw, matching the NotNull contract of the interface.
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
