/*
 * Adds a strength slider on top of the shared effect panel and routes item clicks, "more" clicks
 * and slider moves to one listener. The slider's range and position are set from outside through
 * setIntensitySeekBarMaxValue and setIntensitySeekBarProgress, and getIntensity reads its current
 * value back.
 */
package com.huawei.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.huawei.shortvideo.edit.data.FilterItem;

import java.util.List;

/** The capture filter panel: the filters, a strength bar (0..max) and "more filters". */
public class FilterView extends EffectListView {
    public interface OnFilterListener {
        void onItmeClick(View view, int position);

        void onMoreFilter();

        void onIntensity(int intensity);
    }

    private final SeekBar intensityBar;
    private OnFilterListener listener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs, "更多滤镜");
        intensityBar = new SeekBar(context);
        intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are reported; setting the progress from code does not
                // call onIntensity, so restoring a saved strength does not echo back to the
                // listener.
                if (fromUser && listener != null) {
                    listener.onIntensity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Index 0 puts the slider above the scroll row and the "more" label that the base
        // constructor has already added.
        addView(intensityBar, 0);
    }

    public void setFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public void setFilterArrayList(List<? extends FilterItem> list) {
        setItems(list);
    }

    public void setIntensitySeekBarMaxValue(int max) {
        intensityBar.setMax(max);
    }

    public void setIntensitySeekBarProgress(int progress) {
        intensityBar.setProgress(progress);
    }

    public int getIntensity() {
        return intensityBar.getProgress();
    }

    /**
     * While disabled, onMore returns without calling the listener.
     */
    public void setMoreFilterClickable(boolean clickable) {
        more.setClickable(clickable);
        more.setEnabled(clickable);
    }

    @Override
    void onItem(View view, int position) {
        if (listener != null) {
            listener.onItmeClick(view, position);
        }
    }

    @Override
    void onMore() {
        if (listener != null && more.isEnabled()) {
            listener.onMoreFilter();
        }
    }
}
