/*
 * Pager callbacks that keep one video playing in a VideoPreviewActivity, with the activity's
 * currentPosition as the shared index of the page being played.
 */
package app.video.preview;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.video.VideoPreviewActivity;

public final class PageChangeListener implements OnViewPagerListener {
    public final VideoPreviewActivity activity;

    public PageChangeListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        // On first layout the page already recorded as current is started.
        VideoPreviewActivity.playVideoAt(activity, activity.getMActivity(), activity.currentPosition);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only releasing the tracked page frees the shared video view; releases of other pages are
        // ignored.
        if (activity.currentPosition == position) {
            WeVideoView videoView = activity.weVideoView;
            if (videoView != null) {
                videoView.release();
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Reselecting the current page is ignored, so its video is not restarted.
        if (activity.currentPosition == position) {
            return;
        }
        VideoPreviewActivity.playVideoAt(activity, activity.getMActivity(), position);
        // This is updated only after playVideoAt, so during that call currentPosition still holds
        // the previous page, for example 2 when moving to 3.
        activity.currentPosition = position;
    }
}
