package com.huawei.weplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second standard controller as used for definition players in lists.
 */
public class DefinitionController2 extends StandardVideoController2 {
    /**
     * Adds nothing to StandardVideoController2; both constructors pass straight through.
     */
    public DefinitionController2(Context context) {
        super(context);
    }

    public DefinitionController2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
