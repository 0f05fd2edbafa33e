package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import b.l.a.p.g;

/**
 * Implementations perform the actual image loading; ImageLoaderDelegate forwards calls to one of
 * them.
 */
public interface ImageLoader {

  void loadImage(Context context, String url, ImageView imageView);

  void loadImageWithOptions(Context context, g options, String url, ImageView imageView);
}
