package com.jalsara.mbdh.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The article page's scroll view around its lists; MapContainer stops it from scrolling while the
 * map is dragged.
 */
public class RecyclerScrollView extends NestedScrollView {

    public RecyclerScrollView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
