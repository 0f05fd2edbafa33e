package com.huawei.push.livepushdemo.view;

import android.content.Context;
import android.util.AttributeSet;

/** The push screen's face prop panel. */
public class FaceUPropView extends com.huawei.shortvideo.view.FaceUPropView {
    public FaceUPropView(Context context) {
        this(context, null);
    }

    public FaceUPropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first prop (none) as chosen, before any pick. */
    public void initPropRecyclerView(Context context) {
        // Position 0 is the "none" entry that AssetFxUtil puts first in each list.
        setSelectedPos(0);
    }

    /** Redraws the highlight of the chosen item. */
    public void notifyDataSetChanged() {
        setSelectedPos(getSelectedPos());
    }
}
