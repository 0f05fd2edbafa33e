/*
 * Glide request listener for GIFs. On a successful load it limits the drawable to one loop and
 * registers a callback that calls the given AppUtils.Callback when that single pass ends. A failed
 * load never calls it.
 */
package app.share.wechat;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Plays a loaded GIF once into the view and tells the callback when it has finished.
 */
public final class ImageLoadListener implements RequestListener<GifDrawable> {
    public final ImageView view;

    public final AppUtils.Callback callback;

    public ImageLoadListener(ImageView view, AppUtils.Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual, for example by showing an error
        // placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // One loop is what lets onAnimationEnd fire; a GIF that loops forever would never end.
        resource.setLoopCount(1);
        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                callback.onCallback();
            }
        });
        // Returning false leaves Glide to put the drawable into the target and start it.
        return false;
    }
}
