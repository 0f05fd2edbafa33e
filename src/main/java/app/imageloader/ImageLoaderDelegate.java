/*
 * Forwards both loading calls to a wrapped ImageLoader, skipping a call when the loader, context
 * or view is null. A shared instance is created through initInstance.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderDelegate implements ImageLoader {

  public ImageLoader loader;

  public static volatile ImageLoaderDelegate instance;

  public ImageLoaderDelegate(ImageLoader loader) {
    this.loader = loader;
  }

  public static void initInstance(ImageLoader impl) {
    synchronized (ImageLoaderDelegate.class) {
      // Only the first call creates the instance, and later calls with another implementation are
      // ignored. The class lock stops two threads from each creating one.
      if (instance == null) {
        instance = new ImageLoaderDelegate(impl);
      }
    }
  }

  @Override public void loadImage(Context context, String url, ImageView imageView) {
    // url is passed on even when null; only the loader, context and view are checked here.
    if (loader != null && context != null && imageView != null) {
      loader.loadImage(context, url, imageView);
    }
  }

  @Override public void loadImageWithOptions(Context context, RequestOptions options, String url,
      ImageView imageView) {
    if (loader != null && context != null && imageView != null) {
      loader.loadImageWithOptions(context, options, url, imageView);
    }
  }
}
