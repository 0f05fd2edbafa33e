/*
 * Relays pager events to a FindDongTaiTabFragment, reading and writing the fragment's
 * currentPosition field so that the video is attached to the selected item and released from the
 * page that leaves.
 */
package app.home;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.home.FindDongTaiTabFragment;

public final class DongTaiPageListener implements OnViewPagerListener {
    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Selecting the page that is already current does nothing, so the video is not attached
        // twice to the same item.
        if (this.fragment.currentPosition != position) {
            this.fragment.attachVideoToItem(position);
            this.fragment.currentPosition = position;
        }

    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only the release of the current page stops the player; releasing any other page leaves
        // videoView untouched.
        if (this.fragment.currentPosition == position) {
            WeVideoView videoView = this.fragment.videoView;
            if (videoView != null) {
                videoView.release();
            }
        }

    }

    @Override
    public void onInitComplete() {
        // The first item gets the video after layout without changing currentPosition.
        this.fragment.attachVideoToItem(0);
    }

    public DongTaiPageListener(FindDongTaiTabFragment fragment) {
        this.fragment = fragment;
    }

    public final FindDongTaiTabFragment fragment;

}
