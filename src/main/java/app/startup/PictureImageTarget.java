/*
 * Glide target that uses the arrival of a bitmap only as a trigger: it ignores the bitmap and
 * reloads url into imageView through the ImageLoaderDelegate's loader. It uses
 * picture_image_placeholder as both the placeholder and the error image. The context comes from
 * the callback object given to the constructor. When height is positive, the view first gets new
 * RelativeLayout params before the load.
 */
package app.startup;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;

import com.jalsara.mbdh.app.MyApp;

public class PictureImageTarget extends SimpleTarget<Bitmap> {

	public final int height;
	public final ImageView imageView;
	public final MyApp.ImageLoadCallback app;
	public final String url;

	public PictureImageTarget(MyApp.ImageLoadCallback app, int height, ImageView imageView, String url) {
		this.app = app;
		this.height = height;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
		// For example, a height of 300 gives MATCH_PARENT width, 300 px height and a 10 px bottom
		// margin. Zero or a negative height leaves the existing layout params untouched.
		if (height > 0) {
			int image_max_height = height;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, image_max_height);
			lp.bottomMargin = 10;
			imageView.setLayoutParams(lp);
			Context context = app.context;
			RequestOptions options = new RequestOptions();
			options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder);
			ImageLoader imageLoader = ImageLoaderDelegate.instance.loader;
			// The load is skipped silently if the delegate has no loader, the callback has no
			// context, or the view is null.
			if (imageLoader != null && context != null && imageView != null) {
				imageLoader.loadImageWithOptions(context, options, url, imageView);
			}
		} else {
			Context context = app.context;
			RequestOptions options = new RequestOptions();
			options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder);
			ImageLoader imageLoader = ImageLoaderDelegate.instance.loader;
			if (imageLoader != null && context != null && imageView != null) {
				imageLoader.loadImageWithOptions(context, options, url, imageView);
			}
		}
	}
}
