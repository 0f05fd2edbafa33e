/* Stand-in for com.sange SCalendarVertical (not served): the trip screen only declares a field of this vertical
 * calendar view's type. */
package com.sange.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SCalendarVertical extends LinearLayout {
    public SCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
