// Stand-in for androidx.percentlayout's PercentRelativeLayout (not served here): a RelativeLayout whose children get its LayoutParams.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Percent attributes such as layout_widthPercent are neither read nor applied in this stub, unlike
 * androidx's PercentRelativeLayout, whose LayoutParams parse them and whose onMeasure resizes
 * children by them.
 */
public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) { super(context); }

    public PercentRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(-1, -1); }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }

        public LayoutParams(int width, int height) { super(width, height); }
    }
}
