/*
 * Makes a product image square after its first layout, and records that size in the owning
 * NewArrivalAdapter so later rows can skip measuring.
 */
package app.ui.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ImageSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NewArrivalAdapter adapter;
    public final ImageView imageView;

    public ImageSizeLayoutListener(NewArrivalAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        // Removed before measuring so it runs once per registration; otherwise every later layout
        // pass would fire it again.
        viewTreeObserver.removeGlobalOnLayoutListener(this);

        adapter.getClass();
        ImageView view = this.imageView;
        int width = view.getWidth();
        // 高度设为与宽度相同，并记录下来供后续条目直接使用
        view.getLayoutParams().height = width;
        this.adapter.imageHeight = width;
    }
}
