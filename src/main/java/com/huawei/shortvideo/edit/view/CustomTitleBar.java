/*
 * A FrameLayout holding one text view centred in it; both setTextCenter overloads only change that
 * view's text, either from a resource id or from a string.
 */
package com.huawei.shortvideo.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A title bar: the screen's title in its middle. */
public class CustomTitleBar extends FrameLayout {
    private final TextView centerText;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerText = new TextView(context);
        // setTextSize(float) takes scaled pixels, so this is 17sp.
        centerText.setTextSize(17);
        addView(centerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTextCenter(int resId) {
        centerText.setText(resId);
    }

    public void setTextCenter(String text) {
        centerText.setText(text);
    }
}
