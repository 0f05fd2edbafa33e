package com.jalsara.mbdh.view.gift;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The gift count ("x3") on a gift banner in the live rooms. */
public class MagicTextView extends AppCompatTextView {
    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With this three-argument form, inflation from XML works with or without a default style
     * attribute.
     */
    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
