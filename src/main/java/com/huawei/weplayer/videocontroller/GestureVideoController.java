/*
 * Feeds every touch to a GestureDetector. Its listener records the starting volume and brightness
 * on each down and then sorts the gesture. A confirmed single tap toggles the controls, and a
 * double tap pauses or plays unless locked. A scroll is fixed on its first step as a seek, a
 * brightness change or a volume change. Seeking only previews the target in the centre view and
 * stores it; onTouchEvent performs the seek and hides the centre view on release or cancel.
 * Brightness and volume are applied at once, relative to the values read at the down.
 */
package com.huawei.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.huawei.weplayer.R;
import com.huawei.weplayer.util.PlayerUtils;
import com.huawei.weplayer.widget.CenterView;

/**
 * A controller that answers gestures: a tap shows or hides it, a double tap pauses or plays, a
 * horizontal slide seeks, a vertical slide changes the brightness (left half) or the volume
 * (right half). The centre view shows what a slide changes.
 */
public abstract class GestureVideoController extends BaseVideoController {
    protected CenterView mCenterView;
    /**
     * Scroll gestures do nothing while this is false, which is its starting value here; taps work
     * regardless.
     */
    protected boolean mIsGestureEnabled;
    /** Whether the last vertical slide changed the volume (else the brightness). */
    protected boolean isVoice;
    /**
     * Set by a seek slide. onTouchEvent seeks to mPosition on ACTION_UP or ACTION_CANCEL and
     * clears it, so a cancelled touch also seeks.
     */
    protected boolean mNeedSeek;
    protected int mPosition;
    private GestureDetector mGestureDetector;
    private AudioManager mAudioManager;
    private int mStreamVolume;
    /**
     * Window brightness at the gesture's start, or 0.5 without an Activity. A negative value means
     * the window follows the system setting and is replaced by 0.5 before use.
     */
    private float mBrightness;
    /**
     * True until the first scroll step of a gesture decides which of the three changes it makes.
     */
    private boolean mFirstTouch;
    private boolean mChangePosition;
    private boolean mChangeBrightness;
    private boolean mChangeVolume;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mCenterView = new CenterView(getContext());
        mCenterView.setVisibility(GONE);
        addView(mCenterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Volume and brightness are captured here so each slide is measured from the
                // values at the finger's down, not added up step by step.
                mStreamVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Activity activity = PlayerUtils.scanForActivity(getContext());
                mBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                mFirstTouch = true;
                mChangePosition = mChangeBrightness = mChangeVolume = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mIsLocked) {
                    doPauseResume();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || !mIsGestureEnabled || mIsLocked) {
                    return false;
                }
                // Total travel since the down event, not the step distance, so each scroll step
                // recomputes its value from the start.
                float deltaX = e1.getX() - e2.getX();
                float deltaY = e1.getY() - e2.getY();
                if (mFirstTouch) {
                    // The first step's direction fixes the kind for the whole gesture. A mostly
                    // horizontal step seeks; a mostly vertical one changes the volume on the right
                    // half of the view, or the brightness on the left half.
                    mChangePosition = Math.abs(distanceX) >= Math.abs(distanceY);
                    if (!mChangePosition) {
                        if (e2.getX() > getMeasuredWidth() / 2f) {
                            mChangeVolume = true;
                        } else {
                            mChangeBrightness = true;
                        }
                    }
                    mFirstTouch = false;
                }
                if (mChangePosition) {
                    slideToChangePosition(deltaX);
                } else if (mChangeBrightness) {
                    slideToChangeBrightness(deltaY);
                } else if (mChangeVolume) {
                    slideToChangeVolume(deltaY);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first, and the release handling below runs whether or not it
        // consumed the event.
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mCenterView.setVisibility(GONE);
            if (mNeedSeek && mMediaPlayer != null) {
                mMediaPlayer.seekTo(mPosition);
                mNeedSeek = false;
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /** A slide to the left (positive deltaX) goes back; the whole width spans 2 minutes at most. */
    protected void slideToChangePosition(float deltaX) {
        if (mMediaPlayer == null) {
            return;
        }
        // e1.x - e2.x is positive for a left slide; negating it makes a rightward slide move
        // forward.
        deltaX = -deltaX;
        int width = Math.max(getMeasuredWidth(), 1);
        int duration = (int) mMediaPlayer.getDuration();
        int currentPosition = (int) mMediaPlayer.getCurrentPosition();
        // Example: width 1080, current 60000 ms, finger moved 540 px right (deltaX now +540):
        // 540/1080*120000 = 60000, so the target is 120000 ms. The next line clamps it to
        // 0..duration.
        int position = (int) (deltaX / width * 120000 + currentPosition);
        position = Math.max(0, Math.min(position, duration));
        mCenterView.setVisibility(VISIBLE);
        mCenterView.setProVisibility(GONE);
        mCenterView.setIcon(position > currentPosition ? R.drawable.weplayer_ic_action_fast_forward : R.drawable.weplayer_ic_action_fast_rewind);
        mCenterView.setTextView(stringForTime(position) + "/" + stringForTime(duration));
        mPosition = position;
        mNeedSeek = true;
    }

    protected void slideToChangeBrightness(float deltaY) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        isVoice = false;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        int height = Math.max(getMeasuredHeight(), 1);
        if (mBrightness < 0) {
            mBrightness = 0.5f;
        }
        // Sliding up the full height adds 2, so half the height spans the whole range; the result
        // stays between 0.01 and 1.
        float brightness = Math.max(0.01f, Math.min(1f, deltaY * 2 / height + mBrightness));
        attributes.screenBrightness = brightness;
        activity.getWindow().setAttributes(attributes);
        int percent = (int) (brightness * 100);
        mCenterView.setVisibility(VISIBLE);
        mCenterView.setProVisibility(VISIBLE);
        mCenterView.setIcon(R.drawable.weplayer_ic_action_brightness);
        mCenterView.setTextView(percent + "%");
        mCenterView.setProPercent(percent);
    }

    protected void slideToChangeVolume(float deltaY) {
        if (mAudioManager == null) {
            return;
        }
        isVoice = true;
        int max = Math.max(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 1);
        int height = Math.max(getMeasuredHeight(), 1);
        // Example: max 15, height 1000, start volume 5, finger up 250 px: 250*2/1000*15 + 5 =
        // 12.5, set as 12. The percent uses the unrounded 12.5, giving 83.
        float volume = Math.max(0, Math.min(max, deltaY * 2 / height * max + mStreamVolume));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
        int percent = (int) (volume / max * 100);
        mCenterView.setVisibility(VISIBLE);
        mCenterView.setProVisibility(VISIBLE);
        mCenterView.setIcon(percent <= 0 ? R.drawable.weplayer_ic_action_volume_off : R.drawable.weplayer_ic_action_volume_up);
        mCenterView.setTextView(percent + "%");
        mCenterView.setProPercent(percent);
    }
}
