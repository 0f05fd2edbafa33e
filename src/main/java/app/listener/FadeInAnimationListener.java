package app.listener;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the owner's item as finished fading in when the animation ends; start and repeat only
 * enforce non-null arguments.
 */
public final class FadeInAnimationListener implements Animation.AnimationListener {
    public final FadeInHolder animationOwner;

    public FadeInAnimationListener(FadeInHolder fadeInHolder) {
        this.animationOwner = fadeInHolder;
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
