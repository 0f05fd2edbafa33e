package app.me.listeners;

import com.billy.android.swipe.SmartSwipeWrapper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swipe callbacks that only enforce a non-null wrapper; they have no other effect.
 */
public final class SwipeActionListener extends b.k.a.a.j.a {
    @Override // b.k.a.a.j.a
    public void c(@NotNull SmartSwipeWrapper smartSwipeWrapper, @NotNull b.k.a.a.g gVar, int i2) {
        // Kept as an explicit check because the parameter is declared @NotNull.
        if (smartSwipeWrapper == null) {
            Intrinsics.checkNotNullParameter(null, "wrapper");
            throw null;
        }
    }

    @Override // b.k.a.a.j.a
    public void h(@NotNull SmartSwipeWrapper smartSwipeWrapper, @NotNull b.k.a.a.g gVar, int i2) {
        if (smartSwipeWrapper == null) {
            Intrinsics.checkNotNullParameter(null, "wrapper");
            throw null;
        }
    }
}
