/*
 * Connects the vertical pager's page events to the preview activity, which holds the current
 * position and one video view. After initialization the item at currentPosition is bound. A newly
 * selected page is bound before currentPosition is updated, and a released page stops playback
 * only when it is the current one.
 */
package app.capture;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.luxuryshadow.ShadowMainVideoPreviewActivity;

public final class PreviewPageListener implements OnViewPagerListener {
    public final ShadowMainVideoPreviewActivity activity;

    public PreviewPageListener(ShadowMainVideoPreviewActivity arg) {
        this.activity = arg;
    }

    @Override
    public void onInitComplete() {
        ShadowMainVideoPreviewActivity previewActivity = this.activity;
        int defaultValue = ShadowMainVideoPreviewActivity.defaultValue;
        ShadowMainVideoPreviewActivity.bindCurrentItem(previewActivity, previewActivity.getMActivity(), this.activity.currentPosition);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        ShadowMainVideoPreviewActivity previewActivity = this.activity;
        // Releases videoView only when the released page is the current one; other positions leave
        // playback untouched.
        if (previewActivity.currentPosition == position) {
            WeVideoView videoView = previewActivity.videoView;
            if (videoView != null) {
                videoView.release();
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        ShadowMainVideoPreviewActivity previewActivity = this.activity;
        // Reselecting the current page does nothing; otherwise bindCurrentItem runs while
        // currentPosition still holds the previous page.
        if (previewActivity.currentPosition == position) {
            return;
        }
        ShadowMainVideoPreviewActivity.bindCurrentItem(previewActivity, previewActivity.getMActivity(), position);
        this.activity.currentPosition = position;
    }
}
