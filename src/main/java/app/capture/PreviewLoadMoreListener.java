/*
 * Bridges the adapter's load-more event to the preview activity: each onLoadMore call runs the
 * activity's loadPage, using the activity reference fixed at construction.
 */
package app.capture;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalsara.mbdh.luxuryshadow.ShadowMainVideoPreviewActivity;

/**
 * onLoadMore -> loadPage
 */

public final class PreviewLoadMoreListener implements OnLoadMoreListener {
    public final ShadowMainVideoPreviewActivity activity;

    @Override
    public final void onLoadMore() {
        ShadowMainVideoPreviewActivity previewActivity = activity;
        int defaultValue = ShadowMainVideoPreviewActivity.defaultValue;
        previewActivity.loadPage();
    }

    public PreviewLoadMoreListener(ShadowMainVideoPreviewActivity arg) {
        this.activity = arg;
    }
}
