/*
 * List adapter that shows one image per string item, passing each string to the app-wide image
 * loader and then attaching a size listener to the image view. Rows use the jd_rv_recycle_item
 * layout, and the list given to the constructor is the initial data, which may be null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewSizeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageListAdapter(@Nullable List<String> list) {
        super(R.layout.jd_rv_recycle_item, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String str) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        String str2 = str;
        // A null holder or item fails at once with an exception naming that parameter.
        if (baseViewHolder2 == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (str2 == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        ImageView imageView = (ImageView) baseViewHolder2.getView(R.id.iv);
        Context context = getContext();
        ImageLoaderDelegate imageLoaderDelegate = ImageLoaderDelegate.instance;
        ImageLoader imageLoader = imageLoaderDelegate.loader;
        // The load is skipped without error when no loader is installed or the context or view is
        // missing, but a missing context or view still throws just below.
        if (!(imageLoader == null || context == null || imageView == null)) {
            imageLoader.loadImage(context, str2, imageView);
        }
        Context context2 = getContext();
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        Intrinsics.checkExpressionValueIsNotNull(viewTreeObserver, "view.getViewTreeObserver()");
        // A new ViewSizeListener is added each time the row is bound, with 161 and 107 passed as
        // its two sizes.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewSizeListener(imageView, context2, 161.0f, 107.0f));
    }
}
