/*
 * Binds each item to a row with a poster image, creator name, title and play count, then hands the
 * poster view to a square-layout listener. Posters are loaded through the app-wide
 * ImageLoaderDelegate with one placeholder for both loading and error. The adapter starts with no
 * data.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.SquareLayoutListener;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import kotlin.jvm.internal.Intrinsics;

public final class LatestEntityAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> {
    public LatestEntityAdapter() {
        super(R.layout.zzxx_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LatestEntityListObject latestEntityListObject) {
        // A null holder or item fails at once with an exception naming that parameter.
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (latestEntityListObject == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_bg);
        Context context = getContext();
        String poster = latestEntityListObject.getPoster();
        RequestOptions requestOptions = new RequestOptions();
        int i = DrawableIds.picture_image_placeholder;
        requestOptions.placeholder(i).error(i);
        ImageLoaderDelegate imageLoaderDelegate = ImageLoaderDelegate.instance;
        ImageLoader imageLoader = imageLoaderDelegate.loader;
        // The poster load is skipped quietly if no loader is installed, but a null context or view
        // still throws after the texts are set.
        if (!(imageLoader == null || context == null || imageView == null)) {
            imageLoader.loadImageWithOptions(context, requestOptions, poster, imageView);
        }
        baseViewHolder.setText(R.id.tv_name, latestEntityListObject.getCreator());
        baseViewHolder.setText(com.huawei.push.R.id.tv_title, latestEntityListObject.getTitle());
        // Prefixing "" turns the count into text, for example 42 becomes "42", so it is shown as a
        // string rather than passed as a number.
        baseViewHolder.setText(R.id.tv_count, "" + latestEntityListObject.getPlayCount());
        // This check only guards the listener setup; the context itself is not used afterwards.
        if (getContext() == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        Intrinsics.checkExpressionValueIsNotNull(viewTreeObserver, "view.getViewTreeObserver()");
        // A listener is added on every bind; the image sizing is left to SquareLayoutListener after
        // layout.
        viewTreeObserver.addOnGlobalLayoutListener(new SquareLayoutListener(imageView));
    }
}
