package com.huawei.push.livepushdemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The push screen's filter panel: the capture filter panel with an intensity label over its bar. */
public class FilterView extends com.huawei.shortvideo.view.FilterView {
    private final TextView intensityText;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intensityText = new TextView(context);
        intensityText.setText("强度");
        // Index 0 puts the label above the base panel's first row, which moves what was child 0 to
        // index 1.
        addView(intensityText, 0);
    }

    /** Shows or hides the intensity label and bar (the first two rows). */
    public void setIntensityLayoutVisible(int visibility) {
        // Children 0 and 1 are the label and the base panel's first row. Adding a child before
        // them would shift these indices.
        getChildAt(0).setVisibility(visibility);
        getChildAt(1).setVisibility(visibility);
    }

    /**
     * Hides only the label; the bar keeps its visibility.
     */
    public void setIntensityTextVisible(int visibility) {
        intensityText.setVisibility(visibility);
    }

    /** Shows the first filter (none) as chosen, before any pick. */
    public void initFilterRecyclerView(Context context) {
        setSelectedPos(0);
    }

    /** Redraws the highlight of the chosen item. */
    public void notifyDataSetChanged() {
        setSelectedPos(getSelectedPos());
    }
}
