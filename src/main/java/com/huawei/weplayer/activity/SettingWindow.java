/*
 * Builds a side popup with controls for playback speed, screen brightness and music volume. The
 * constructor inflates the layout, looks up the views in initView and then wires them in initData,
 * so that order must hold. Brightness changes only the hosting activity's window, while volume
 * changes the system STREAM_MUSIC level. Both show their percentage in the shared CenterView while
 * the thumb moves and hide it when the drag ends. The speed views act as a single-choice group and
 * report the chosen rate through ControlCallBack, and the speed row is hidden when isLive is true.
 */
package com.huawei.weplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.weplayer.R;
import com.huawei.weplayer.util.LogUtils;
import com.huawei.weplayer.widget.CenterView;

public class SettingWindow extends PopupWindow implements View.OnClickListener {
    private String TAG = SettingWindow.class.getSimpleName();
    private TextView tvSpeed1;
    private TextView tvSpeed125;
    private TextView tvSpeed15;
    private TextView tvSpeed2;
    private AudioManager manager;
    private ControlCallBack controlCallBack;
    private SeekBar seekBrightness;
    private SeekBar seekVoice;
    private Context context;
    private View inflater;
    private boolean isLive;
    private int position;

    public SettingWindow(@NonNull Context context, CenterView mCenterView, boolean isLive, ControlCallBack controlCallBack) {
        super(context);
        this.context = context;
        this.isLive = isLive;
        this.controlCallBack = controlCallBack;
        inflater = LayoutInflater.from(context).inflate(R.layout.dialog_setting, null);
        setContentView(inflater);
        initView(inflater);
        initData(inflater, mCenterView);
        setWidth(800);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.black_10));
        // 设置动画风格
        setAnimationStyle(R.style.MyPopupWindow);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes an outside touch before the popup's default
        // handling, which would otherwise dismiss it. All other events pass through unchanged.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A value of -1 hands brightness back to the system setting. Any other value is a 0-100
     * percentage for this window only, and 0 or below becomes 1 so the override is never 0. For
     * example, 40 gives 0.4f. The context is the activity whose controller opened the window.
     */
    private void changeAppBrightness(int brightness) {
        // The cast throws ClassCastException if the window was built with a context that is not an
        // Activity.
        Window window = ((android.app.Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = (brightness * 1.0f) / 100;
        }
        window.setAttributes(lp);
    }

    /**
     * Returns the raw system brightness setting, or 0 after logging when the setting is not found.
     */
    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.e("" + e);
        }
        return systemBrightness;
    }

    private void initData(View inflater, CenterView mCenterView) {
        inflater.findViewById(R.id.ll_speed).setVisibility(isLive ? View.GONE : View.VISIBLE);
        manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // When the audio service is unavailable, both stay 0 and seekVoice keeps the max from its
        // layout.
        int max = 0;
        int current = 0;
        if (manager != null) {
            current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            seekVoice.setMax(max);
        }
        // Initial progress is set before the listeners below are attached, so these values do not
        // change brightness or volume or show the CenterView.
        seekVoice.setProgress(current);
        seekBrightness.setMax(100);
        // Scales the 0-255 system value to 0-100 with integer division; for example, 128 * 100 /
        // 255 gives 50.
        seekBrightness.setProgress(getSystemBrightness() * 100 / 255);
        tvSpeed1.setOnClickListener(this);
        tvSpeed125.setOnClickListener(this);
        tvSpeed15.setOnClickListener(this);
        tvSpeed2.setOnClickListener(this);
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so changes made through setBrightnessProgress also apply
                // brightness and show the CenterView. Progress 0 is applied as 1% by
                // changeAppBrightness.
                changeAppBrightness(progress);
                mCenterView.setIcon(R.drawable.weplayer_ic_action_brightness);
                mCenterView.setTextView(progress + "%");
                mCenterView.setProPercent(progress);
                mCenterView.setVisibility(View.VISIBLE);
                mCenterView.setProVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCenterView.setVisibility(View.GONE);
                mCenterView.setProVisibility(View.GONE);
            }
        });
        seekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is a raw stream volume index, not a percentage. The displayed
                // percentage is derived from it; for example, progress 5 of max 15 gives
                // (int)(0.333 * 100) = 33%.
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                if (progress == 0) {
                    mCenterView.setIcon(R.drawable.weplayer_ic_action_volume_off);
                } else {
                    mCenterView.setIcon(R.drawable.weplayer_ic_action_volume_up);
                }
                mCenterView.setTextView((int) ((progress / (float) seekVoice.getMax()) * 100) + "%");
                mCenterView.setProPercent((int) ((progress / (float) seekVoice.getMax()) * 100));
                mCenterView.setVisibility(View.VISIBLE);
                mCenterView.setProVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCenterView.setVisibility(View.GONE);
                mCenterView.setProVisibility(View.GONE);
            }
        });
    }

    private void initView(View inflater) {
        seekBrightness = inflater.findViewById(R.id.seek_brightness);
        seekVoice = inflater.findViewById(R.id.seek_voice);
        tvSpeed1 = inflater.findViewById(R.id.tv_speed_1);
        tvSpeed125 = inflater.findViewById(R.id.tv_speed_1_25);
        tvSpeed15 = inflater.findViewById(R.id.tv_speed_1_5);
        tvSpeed2 = inflater.findViewById(R.id.tv_speed_2);
        // 1x is marked as the starting choice for display only; no speed is sent through the
        // callback at construction.
        tvSpeed1.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each branch selects exactly one of the four speed views and sends the matching rate.
        // Clicks from any other view do nothing.
        int id = v.getId();
        if (id == R.id.tv_speed_1) {
            tvSpeed1.setSelected(true);
            tvSpeed125.setSelected(false);
            tvSpeed15.setSelected(false);
            tvSpeed2.setSelected(false);
            controlCallBack.setSpeed(1f);
        } else if (id == R.id.tv_speed_1_25) {
            tvSpeed1.setSelected(false);
            tvSpeed125.setSelected(true);
            tvSpeed15.setSelected(false);
            tvSpeed2.setSelected(false);
            controlCallBack.setSpeed(1.25f);
        } else if (id == R.id.tv_speed_1_5) {
            tvSpeed1.setSelected(false);
            tvSpeed125.setSelected(false);
            tvSpeed15.setSelected(true);
            tvSpeed2.setSelected(false);
            controlCallBack.setSpeed(1.5f);
        } else if (id == R.id.tv_speed_2) {
            tvSpeed1.setSelected(false);
            tvSpeed125.setSelected(false);
            tvSpeed15.setSelected(false);
            tvSpeed2.setSelected(true);
            controlCallBack.setSpeed(2f);
        }
    }

    /**
     * 0 is ignored, so these setters cannot move a bar to zero. Any other value goes through
     * setProgress, which clamps it to the bar's range and calls the listener only when the value
     * changes.
     */
    public void setBrightnessProgress(int p) {
        if (p != 0) {
            seekBrightness.setProgress(p);
        }
    }

    public void setVoiceProgress(int p) {
        if (p != 0) {
            seekVoice.setProgress(p);
        }
    }


    /**
     * Receives the playback rate picked in the window: 1, 1.25, 1.5 or 2.
     */
    public interface ControlCallBack {
        void setSpeed(float speed);
    }
}
