/*
 * Loads an image from a URL string into an ImageView through Glide for the ImageLoader interface.
 * Both methods skip the load when the context is null, or when it is an Activity that is finishing
 * or destroyed. Any other Context goes straight to Glide.with.
 */
package app.image.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.imageloader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    /**
     * Returns true for null as well, so a missing activity is skipped the same way a dead one is.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed();
    }

    @Override
    public void loadImage(Context context, String url, ImageView view) {
        if (context != null) {
            if (context instanceof Activity) {
                // Glide.with throws for a destroyed Activity, so this check keeps a late load from
                // crashing.
                if (!isActivityDestroyed((Activity) context)) {
                    Glide.with(context).load(url).into(view);
                }
            } else {
                Glide.with(context).load(url).into(view);
            }
        }
    }

    @Override
    public void loadImageWithOptions(Context context, RequestOptions options, String url, ImageView view) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!isActivityDestroyed((Activity) context)) {
                    Glide.with(context).load(url).apply(options).into(view);
                }
            } else {
                Glide.with(context).load(url).apply(options).into(view);
            }
        }
    }
}
