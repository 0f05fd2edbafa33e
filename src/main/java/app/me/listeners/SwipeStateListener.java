/*
 * Swipe listener whose opened and closed callbacks have no effect beyond rejecting a null wrapper.
 * Other events fall through to SimpleSwipeListener.
 */
package app.me.listeners;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeStateListener extends SimpleSwipeListener {
    @Override
    public void onSwipeOpened(@NotNull SmartSwipeWrapper smartSwipeWrapper, @NotNull SwipeConsumer gVar, int i2) {
        if (smartSwipeWrapper == null) {
            Intrinsics.checkNotNullParameter(null, "wrapper");
            throw null;
        }
    }

    @Override
    public void onSwipeClosed(@NotNull SmartSwipeWrapper smartSwipeWrapper, @NotNull SwipeConsumer gVar, int i2) {
        // As on open, only the wrapper is checked, and a null consumer is accepted.
        if (smartSwipeWrapper == null) {
            Intrinsics.checkNotNullParameter(null, "wrapper");
            throw null;
        }
    }
}
