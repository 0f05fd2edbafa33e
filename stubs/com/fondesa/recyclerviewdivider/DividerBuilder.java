// Stand-in for recycler-view-divider's DividerBuilder (com.fondesa.recyclerviewdivider, not served):
// collects a drawable and a size and builds the decoration.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class DividerBuilder {
    private final Context context;
    private Drawable drawable = new ColorDrawable(0);
    private int sizePx = -1;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder drawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DividerBuilder color(int color) {
        return drawable(new ColorDrawable(color));
    }

    public DividerBuilder size(int size) {
        return size(size, TypedValue.COMPLEX_UNIT_PX);
    }

    /** size in the given TypedValue unit (px, dip, sp...). */
    public DividerBuilder size(int size, int sizeUnit) {
        sizePx = Math.round(TypedValue.applyDimension(sizeUnit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public BaseDividerItemDecoration build() {
        // Without a size the divider is 1 dp, as the library's default.
        int size = sizePx >= 0 ? sizePx
                : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        return new BaseDividerItemDecoration(drawable, size);
    }
}
