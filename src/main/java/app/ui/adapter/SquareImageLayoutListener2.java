/*
 * One-shot layout listener that, once imageView has been laid out, hands it to
 * holder.setSquareHeightImage.
 */
package app.ui.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.Objects;

public final class SquareImageLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TopImageAdapter holder;
    public final ImageView imageView;

    public SquareImageLayoutListener2(TopImageAdapter holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from calling setSquareHeightImage again.
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        holder.setSquareHeightImage(imageView);
    }

}
