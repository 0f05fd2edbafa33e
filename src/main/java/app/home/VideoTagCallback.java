/*
 * Passes the adapter's load-more event to the VideoOpenTagActivity it holds, which loads further
 * entries through requestVideoList.
 */
package app.home;

import com.jalsara.mbdh.home.VideoOpenTagActivity;

public final class VideoTagCallback implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
    @Override
    public final void onLoadMore() {
        VideoOpenTagActivity activity = this.activity;
        activity.requestVideoList();
    }

    public VideoTagCallback(VideoOpenTagActivity activity) {
        super();
        this.activity = activity;
    }

    public final VideoOpenTagActivity activity;

}
