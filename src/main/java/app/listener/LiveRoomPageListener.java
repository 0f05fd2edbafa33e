/*
 * Connects a vertical live-room pager to the activity, whose currentPosition records which room is
 * playing. On initialisation that room plays. Selecting a different page plays it and then stores
 * its position, and releasing the playing page releases the video view and calls logout.
 */
package app.listener;

import com.huawei.weplayer.doutest.OnViewPagerListener;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.live.LiveRoomUpDownListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LiveRoomPageListener implements OnViewPagerListener {
    public final LiveRoomUpDownListActivity activity;

    public LiveRoomPageListener(LiveRoomUpDownListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        LiveRoomUpDownListActivity activity = this.activity;
        LiveRoomUpDownListActivity.playVideoAt(activity, activity.mActivity, activity.currentPosition);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Releases of pages other than the current one are ignored.
        if (activity.currentPosition == position) {
            WeVideoView weVideoView = activity.mweVideoView;
            if (weVideoView == null) {
                // If mweVideoView was never assigned, this throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("mweVideoView");
                throw null;
            }
            weVideoView.release();
            activity.logout();
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        if (activity.currentPosition != position) {
            LiveRoomUpDownListActivity activity = this.activity;
            LiveRoomUpDownListActivity.playVideoAt(activity, activity.mActivity, position);
            // Stored after playback starts: a move from 2 to 5 plays 5 and then stores 5, so a
            // later release of page 5 tears it down.
            activity.currentPosition = position;
        }
    }
}
