/*
 * When a slide-out animation finishes, this listener sets the gift tag's in-animation end flag to
 * true, just as the slide-in and fade listeners do. Each callback throws a NullPointerException
 * naming the parameter if handed a null animation.
 */
package app.listener;

import android.view.animation.Animation;

import com.jalsara.mbdh.push.MyGiftTag;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the banner's gift when the slide-out ends; other
 * callbacks only reject null.
 */
public final class SlideOutAnimationListener implements Animation.AnimationListener {
    /**
     * Gift tag updated on end; it is assigned only in the constructor.
     */
    public final MyGiftTag animationOwner;

    public SlideOutAnimationListener(MyGiftTag giftTag) {
        this.animationOwner = giftTag;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(@NotNull Animation animation) {
        if (animation != null) {
            this.animationOwner.setInAnimationEndFlag(true);
        } else {
            // throwJavaNpe always throws, so the throw null below it is never reached.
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
