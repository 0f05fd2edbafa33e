/*
 * Global layout listener that copies the layout's measured width into the height of both the
 * layout and its image, making them square once.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the heights of the layout and the image to the layout's width once laid out.
 */
public final class SquareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RelativeLayout layout;
    public final ImageView image;

    public SquareLayoutListener(RelativeLayout relativeLayout, ImageView imageView) {
        this.layout = relativeLayout;
        this.image = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once, on the first layout pass after it is
        // added.
        this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = this.layout.getWidth();
        View view = this.layout;
        if (view != null) {
            // For example, a width of 360 px sets both heights to 360; a null image throws an
            // exception naming "v".
            view.getLayoutParams().height = width;
            View view2 = this.image;
            if (view2 != null) {
                view2.getLayoutParams().height = width;
                return;
            } else {
                Intrinsics.checkNotNullParameter(null, "v");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "v");
            throw null;
        }
    }
}
