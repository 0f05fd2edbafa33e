/*
 * Declares two image-loading methods that each take a context, a url and a target ImageView; the
 * second also takes Glide RequestOptions.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public interface ImageLoader {

  void loadImage(Context context, String url, ImageView imageView);

  void loadImageWithOptions(Context context, RequestOptions options, String url, ImageView imageView);
}
