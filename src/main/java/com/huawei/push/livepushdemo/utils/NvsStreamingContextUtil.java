/*
 * Wraps the engine's process-wide streaming context so callers can play, stop and seek a timeline
 * without checking whether the engine exists. Each method fetches the context anew and skips the
 * call when it is null; getEngineState then reports the engine as stopped. Playback and seeks pass
 * the same size mode constant.
 */
package com.huawei.push.livepushdemo.utils;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * Playback of a timeline on the shared streaming context: start from a position, stop, seek, and
 * the engine state.
 */
public final class NvsStreamingContextUtil {
    /**
     * Created eagerly and holds no state, so every caller shares the same behaviour.
     */
    private static final NvsStreamingContextUtil INSTANCE = new NvsStreamingContextUtil();
    private static final int SIZE_MODE_LIVE_WINDOW = 1;

    private NvsStreamingContextUtil() {
    }

    public static NvsStreamingContextUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached, so an engine started after this class loads is still found.
     */
    public NvsStreamingContext getmStreamingContext() {
        return NvsStreamingContext.getInstance();
    }

    /** Plays from where the timeline stands to its end. */
    public void startNow(NvsTimeline timeline) {
        NvsStreamingContext context = getmStreamingContext();
        if (context != null && timeline != null) {
            // Resumes from the current position; a timeline standing at 3 s of 10 s plays from 3 s
            // to 10 s.
            start(timeline, context.getTimelineCurrentPosition(timeline), timeline.getDuration());
        }
    }

    public void start(NvsTimeline timeline, long startTime, long endTime) {
        NvsStreamingContext context = getmStreamingContext();
        if (context != null) {
            context.playbackTimeline(timeline, startTime, endTime, SIZE_MODE_LIVE_WINDOW, true, 0);
        }
    }

    public void stop() {
        NvsStreamingContext context = getmStreamingContext();
        if (context != null) {
            context.stop();
        }
    }

    public int getEngineState() {
        NvsStreamingContext context = getmStreamingContext();
        // With no engine the caller sees the stopped state and treats playback as idle.
        return context == null ? NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED : context.getStreamingEngineState();
    }

    public void seekTimeline(NvsTimeline timeline, long timestamp, int flags) {
        NvsStreamingContext context = getmStreamingContext();
        if (context != null) {
            context.seekTimeline(timeline, timestamp, SIZE_MODE_LIVE_WINDOW, flags);
        }
    }
}
