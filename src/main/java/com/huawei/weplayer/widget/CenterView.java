/*
 * Builds its own children in code: a centred vertical stack of an icon, a white text and a
 * horizontal progress bar on a translucent dark box. Callers then update each part through the
 * setters.
 */
package com.huawei.weplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The box in the middle of a player that shows what a gesture or a slider changes: an icon, a
 * text and a progress bar holding the percent.
 */
public class CenterView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvPercent;
    private final ProgressBar proPercent;

    public CenterView(Context context) {
        this(context, null);
    }

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        // Twelve dp turned into pixels, e.g. 36 px at density 3.0; the cast drops any fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        ivIcon = new ImageView(context);
        addView(ivIcon);
        tvPercent = new TextView(context);
        tvPercent.setTextColor(Color.WHITE);
        addView(tvPercent);
        proPercent = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the progress value is the percent itself, and ProgressBar clamps
        // values outside 0 to 100.
        proPercent.setMax(100);
        // The bar is eight paddings wide, which is 96 dp, e.g. 288 px at density 3.0.
        addView(proPercent, new LayoutParams(pad * 8, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int icon) {
        ivIcon.setImageResource(icon);
    }

    public void setTextView(String text) {
        tvPercent.setText(text);
    }

    public void setProPercent(int percent) {
        proPercent.setProgress(percent);
    }

    public int getProPercent() {
        return proPercent.getProgress();
    }

    public void setProVisibility(int visibility) {
        proPercent.setVisibility(visibility);
    }
}
