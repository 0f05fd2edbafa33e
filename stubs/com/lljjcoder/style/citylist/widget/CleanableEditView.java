/* Stand-in for lljjcoder CityPicker (not served): the search box of the city list. */
package com.lljjcoder.style.citylist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CleanableEditView extends EditText {
    public CleanableEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
