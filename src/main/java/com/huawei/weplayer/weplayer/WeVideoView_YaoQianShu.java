package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view of the money-tree (摇钱树) reward screen.
 */
public class WeVideoView_YaoQianShu extends WeVideoView {
    /**
     * Only these two constructors exist, so no defStyleAttr can be passed.
     */
    public WeVideoView_YaoQianShu(Context context) {
        super(context);
    }

    public WeVideoView_YaoQianShu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
