/*
 * One-shot layout listener that squares a NewArrivalListAdapter image and caches its size. After
 * the first layout pass it removes itself, sets the image height to its width and stores that
 * width in the adapter's imageSize. For example, a width of 360 gives a height of 360 and an
 * imageSize of 360.
 */
package app.ui.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class SquareImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewArrivalListAdapter adapter;
    public final ImageView imageView;

    public SquareImageLayoutListener(NewArrivalListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        NewArrivalListAdapter owner = adapter;
        ImageView view = imageView;
        int width = view.getWidth();
        view.getLayoutParams().height = width;
        owner.imageSize = width;
    }
}
