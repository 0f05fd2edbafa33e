/*
 * Plays back a recorded clip in a preview screen through the streaming context singleton held by
 * NvsStreamingContextUtil. initData builds the timeline, sizes the seek bar to its duration and
 * calls connectTimelineWithLiveWindow. That method registers the engine callbacks, binds the
 * timeline to the live window and starts playback. The progress callback drives the seek bar and
 * the time text, and end of playback rewinds to zero. onPause stops the engine, and onResume
 * reconnects and refreshes the progress display. The save button only reports the path, while the
 * delete button removes the file and leaves the screen.
 */
package com.huawei.push.livepushdemo.capture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.push.R;
import com.huawei.push.livepushdemo.base.PushBaseActivity;
import com.huawei.push.livepushdemo.utils.FileUtil;
import com.huawei.push.livepushdemo.utils.NvsStreamingContextUtil;
import com.huawei.push.livepushdemo.utils.TimeFormatUtil;
import com.huawei.shortvideo.utils.TimelineUtil;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class CapturePreviewActivity extends PushBaseActivity {

    private final String TAG = CapturePreviewActivity.class.getSimpleName();


    private NvsLiveWindow mLiveWindow;
    private ImageView previewImageBack;
    private ImageView previewImageStart;
    private SeekBar previewSeekBar;
    private ImageView savePreview, deletePreview;
    private TextView tvCurrentProgress, tvTotalProgress;

    /**
     * Read from the "recPath" intent extra. It stays null when there is no intent or no extra, and
     * the save toast is skipped in that case.
     */
    private String recPath;
    /**
     * Null when createTimeline fails. initData then returns before sizing the seek bar, and
     * connectTimelineWithLiveWindow returns at once.
     */
    private NvsTimeline mTimeline;

    /**
     * Takes a position in the same units as the timeline duration. Because the seek bar max is
     * that duration, a position of 2500000 on a 10000000 timeline places the thumb at one quarter.
     */
    private void changeProgress(long progressTime) {
        previewSeekBar.setProgress((int) progressTime);
        tvCurrentProgress.setText(TimeFormatUtil.formatUsToString2(progressTime));
    }

    /**
     * Any engine state other than playback counts as stopped, so a tap while the engine is in
     * another state starts playback again.
     */
    private void onLiveWindowClick() {
        if (isPlaying(getCurrentEngineState())){
            stop();
        } else {
            NvsStreamingContextUtil.getInstance().startNow(mTimeline);
        }
    }


    private void start(long startTime, long endTime) {
        NvsStreamingContextUtil.getInstance().start(mTimeline, startTime, endTime);
    }

    private void stop() {
        NvsStreamingContextUtil.getInstance().stop();
    }

    /**
     * Each call re-registers every callback, connects the window and restarts playback from 0.
     * Because onResume also calls it, returning to the screen replays the clip from the start.
     */
    public void connectTimelineWithLiveWindow() {
        NvsStreamingContext nvsStreamingContext = NvsStreamingContextUtil.getInstance().getmStreamingContext();
        if (nvsStreamingContext == null || mTimeline == null || mLiveWindow == null) {
            return;
        }
        //Gets the playback callback, it provides notification for playback stopped(includes normal end and abnormal interruption) and playback timeout.
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                // Rewinding the timeline and the bar together means the next play request begins
                // at 0, not at the end.
                seekTimeline(0, 0);
                changeProgress(0);
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });

        //Gets the callback that is responsible for notifying the progress of the current playback position of the current timeline.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long stamp) {
                // Calls setProgress with fromUser false, so the seek bar listener does not seek
                // again.
                changeProgress(stamp);
            }

        });


        //Sets the engine status callback, it will provide information  state changes and first animation frame rendering notification.
        nvsStreamingContext.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {
            @Override
            public void onStreamingEngineStateChanged(int state) {
                // The play icon is shown in every state except playback.
                previewImageStart.setVisibility(isPlaying(state) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

            }
        });


        nvsStreamingContext.setCompileCallback2(new NvsStreamingContext.CompileCallback2() {
            @Override
            public void onCompileCompleted(NvsTimeline nvsTimeline, boolean isCanceled) {
            }
        });


        // The timeline must be connected to the window before start is called, or there is nothing
        // to render into.
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, mLiveWindow);
        start(0,-1);
    }


    public int getCurrentEngineState() {
        return NvsStreamingContextUtil.getInstance().getEngineState();
    }


    @Override
    public int initRootView() {
        return R.layout.push_activity_preview_record_video;
    }

    @Override
    public void initTitle() {
        // Keeps the display awake while the clip plays without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            recPath = getIntent().getStringExtra("recPath");
        }

        mTimeline = TimelineUtil.createTimeline();
        if (mTimeline == null) {
            return;
        }
        // Makes bar progress values equal to timeline positions, so they need no conversion when
        // seeking.
        previewSeekBar.setMax((int) mTimeline.getDuration());
        tvTotalProgress.setText(String.format(" / %s", TimeFormatUtil.formatUsToString2(mTimeline.getDuration())));
        //Connect timeline with liveWindow
        connectTimelineWithLiveWindow();
    }

    @Override
    public void initViews() {
        // initData and initListener dereference these views, so this must run before both.
        mLiveWindow = (NvsLiveWindow) findViewById(R.id.preview_window);
        previewImageBack = (ImageView) findViewById(R.id.preview_close);
        previewImageStart = (ImageView) findViewById(R.id.start_preview);
        previewSeekBar = (SeekBar) findViewById(R.id.preview_progress);
        savePreview = (ImageView) findViewById(R.id.iv_save_preview_video);
        deletePreview = (ImageView) findViewById(R.id.iv_delete_preview_video);
        tvCurrentProgress = (TextView) findViewById(R.id.tv_preview_current_time);
        tvTotalProgress = (TextView) findViewById(R.id.tv_preview_total_time);
    }

    @Override
    public void initListener() {
        previewImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        previewImageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When already playing, the tap is ignored. Otherwise playback resumes from the
                // current position through to the duration rather than from 0.
                if (!isPlaying(getCurrentEngineState())) {
                    long currentPosition = NvsStreamingContextUtil.getInstance().getmStreamingContext()
                            .getTimelineCurrentPosition(mTimeline);
                    long duration = mTimeline.getDuration();
                    start(currentPosition, duration);
                }
            }
        });

        mLiveWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLiveWindowClick();
            }
        });

        previewSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by the playback callback would otherwise
                // trigger a seek on every position report.
                if (fromUser) {
                    seekTimeline((long) progress, 0);
                    changeProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        savePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast with the path; no file is written or copied here.
                if (!TextUtils.isEmpty(recPath)) {
                    Toast.makeText(CapturePreviewActivity.this, new StringBuilder("保存成功! \n 保存路径:").append(recPath).toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        deletePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is deleted before leaving, and onBackPressed still sets RESULT_OK.
                FileUtil.deleteVideo(recPath);
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the engine so playback does not continue while the screen is hidden.
        stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        connectTimelineWithLiveWindow();
        // Syncs the bar and time text with the position after the reconnect has restarted
        // playback.
        changeProgress(NvsStreamingContextUtil.getInstance().getmStreamingContext().getTimelineCurrentPosition(mTimeline));
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, which hands on the
        // result set by then.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Forwards the position and poster-frame flag to the utility unchanged. Both callers here pass
     * 0 for the flag.
     */
    public void seekTimeline(long timeStamp, int showPosterFrame) {
        NvsStreamingContextUtil.getInstance().seekTimeline(mTimeline,timeStamp,showPosterFrame);
    }

    /**
     * True only for the playback state.
     */
    private boolean isPlaying(int state) {
        return state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;
    }
}
