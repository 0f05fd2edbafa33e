package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view the feeds and screens use; it also remembers which feed video it plays.
 */
public class WeVideoView extends BaseWeVideoView {
    /**
     * The feed video's id. It holds 0 until setLatestEntityListObject_videoId is called.
     */
    protected int mVideoId;

    public WeVideoView(Context context) {
        super(context);
    }

    public WeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any int is taken, with no check.
     */
    public void setLatestEntityListObject_videoId(int videoId) {
        mVideoId = videoId;
    }

    public int getLatestEntityListObject_videoId() {
        return mVideoId;
    }
}
