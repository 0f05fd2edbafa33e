/*
 * initData takes the first two picked paths from BackupData and builds a single-clip timeline from
 * the first. It adds the second on a new video track, binds the timeline to the live window and
 * plays it from 0 to its end. Any tap on the close icon finishes the screen, and onDestroy stops
 * the streaming context and removes the timeline.
 */
package com.huawei.shortvideo.picinpic;

import android.view.View;

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.utils.TimelineUtil;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;

/**
 * Picture in picture: the first of BackupData's two picked videos fills the picture, the second
 * plays over it on a second track; both play in the live window.
 */
public class PictureInPictureActivity extends BaseActivity {
    public NvsTimeline timeline;
    NvsLiveWindow liveWindow;

    @Override
    public int initRootView() {
        return R.layout.activity_picture_in_picture;
    }

    @Override
    public void initViews() {
        liveWindow = findViewById(R.id.live_window);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initData() {
        ArrayList<String> paths = BackupData.instance().getPicInPicVideoArray();
        // Fewer than two paths, or no streaming context, closes the screen at once; any paths
        // after the second are ignored.
        if (paths == null || paths.size() < 2 || mStreamingContext == null) {
            finish();
            return;
        }
        ClipInfo main = new ClipInfo();
        main.setFilePath(paths.get(0));
        timeline = TimelineUtil.createSingleClipTimeline(main, false);
        if (timeline == null) {
            finish();
            return;
        }
        // The second video goes on its own new track, so it plays over the first instead of after
        // it.
        timeline.appendVideoTrack().appendClip(paths.get(1));
        mStreamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        mStreamingContext.playbackTimeline(timeline, 0, timeline.getDuration(), 1, true, 0);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mStreamingContext != null) {
            // Playback is stopped before the timeline is removed, so the timeline is no longer
            // playing when it is taken away.
            mStreamingContext.stop();
        }
        TimelineUtil.removeTimeline(timeline);
        super.onDestroy();
    }
}
