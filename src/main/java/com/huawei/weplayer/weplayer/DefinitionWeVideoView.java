package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A player with several definitions (name -&gt; url) of one video; switching keeps the position.
 */
public class DefinitionWeVideoView extends WeVideoView {
    /**
     * Kept even when null or empty, so a later switchDefinition then ignores every name, and the
     * current definition and url stay as they were.
     */
    private LinkedHashMap<String, String> mDefinitionMap;
    private String mCurrentDefinition;

    public DefinitionWeVideoView(Context context) {
        super(context);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The first definition becomes the one played, unless the current one is still offered. */
    public void setDefinitionVideos(LinkedHashMap<String, String> videos) {
        mDefinitionMap = videos;
        if (videos == null || videos.isEmpty()) {
            return;
        }
        if (mCurrentDefinition == null || !videos.containsKey(mCurrentDefinition)) {
            Map.Entry<String, String> first = videos.entrySet().iterator().next();
            mCurrentDefinition = first.getKey();
        }
        setUrl(videos.get(mCurrentDefinition));
    }

    public LinkedHashMap<String, String> getDefinitionVideos() {
        return mDefinitionMap;
    }

    public String getCurrentDefinition() {
        return mCurrentDefinition;
    }

    /** Plays the url of the named definition from the current position; unknown names are ignored. */
    public void switchDefinition(String definition) {
        if (mDefinitionMap == null || !mDefinitionMap.containsKey(definition)) {
            return;
        }
        mCurrentDefinition = definition;
        String url = mDefinitionMap.get(definition);
        // Two names may share a url; when that url is already playing, only the current name
        // changes and playback goes on.
        if (url != null && url.equals(mCurrentUrl) && isInPlaybackState()) {
            return;
        }
        // Read before setUrl, so the new url can start where the old one was.
        long position = getCurrentPosition();
        setUrl(url);
        // Nothing was playing, so the url is only set for the next start.
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        // A live stream has no position to go back to, so it starts at 0.
        mCurrentPosition = mIsLive ? 0 : position;
        startPrepare(true);
    }
}
