/*
 * Static helpers that build a RequestOptions using one drawable as both the placeholder and the
 * error image. They hand the load to the ImageLoader held by ImageLoaderDelegate.instance. Nothing
 * loads when that loader, the context or the view is null, but a null url is still passed on.
 */
package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.LauncherIds;

import org.jetbrains.annotations.Nullable;

public final class GlideUtils {

    public static final void loadPicture(@Nullable Context context, @Nullable String url, @Nullable ImageView view) {
        RequestOptions options = new RequestOptions();
        // The chained result is discarded, so this relies on placeholder and error changing
        // options itself.
        options.placeholder(DrawableIds.picture_image_placeholder)
                .error(DrawableIds.picture_image_placeholder);
        // The loader is read on every call, so whichever loader the delegate holds at that moment
        // is used.
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        if (loader != null && context != null && view != null) {
            loader.loadImageWithOptions(context, options, url, view);
        }
    }

    public static final void loadUserIcon(@Nullable Context context, @Nullable String url, @Nullable ImageView view) {
        RequestOptions options = new RequestOptions();
        // Same flow as loadPicture; only the fallback drawable differs.
        options.placeholder(LauncherIds.def_usericon)
                .error(LauncherIds.def_usericon);
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        if (loader != null && context != null && view != null) {
            loader.loadImageWithOptions(context, options, url, view);
        }
    }
}
