/*
 * Draws list dividers with the theme's listDivider drawable, read once in the constructor.
 * Orientation 0 paints a vertical strip to the right of each attached child and orientation 1 a
 * horizontal strip under each child, with drawLastItem deciding whether the last attached child
 * gets one. getItemOffsets reserves dividerHeight pixels below every item.
 */
package app.ui.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Title: 基于{@link androidx.recyclerview.widget.LinearLayoutManager#setOrientation(int)}设置方向的公用列表分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public int dividerHeight;
    public int orientation;
    public Drawable divider;
    public boolean drawLastItem;

    public DividerItemDecoration(Context ctx, int orientation, boolean drawLastItem) {
        // dividerHeight is both the reserved offset and the drawn thickness, fixed at 2 pixels.
        this.dividerHeight = 2;
        this.drawLastItem = true;
        // Only 0 and 1 are accepted, matching LinearLayoutManager's HORIZONTAL and VERTICAL;
        // anything else throws before the theme is read.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        } else {
            this.orientation = orientation;
            this.drawLastItem = drawLastItem;
            TypedArray datas = ctx.obtainStyledAttributes(DIVIDER_ATTRS);
            // The drawable is null when the theme sets no listDivider; onDraw then paints nothing
            // while the offsets still apply.
            this.divider = datas.getDrawable(0);
            // The TypedArray is recycled once the drawable has been taken from it.
            datas.recycle();
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // The space always goes at the bottom, even when the orientation is 0, where the divider
        // is drawn to the right of each child.
        rect.set(0, 0, 0, this.dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left;
        int right;
        View child;
        RecyclerView.LayoutParams params;
        int top;
        int bottom;
        // With orientation 0, every visible child gets a divider, including the last; drawLastItem
        // only affects orientation 1.
        if (this.orientation == 0) {
            top = parent.getPaddingTop();
            bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            // getChildCount counts only attached children, so dividers follow what is on screen,
            // not the adapter's item count.
            int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount; ++i) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each strip starts just past the child's right margin and spans the parent's
                // padded height.
                left = child.getRight() + params.rightMargin;
                right = left + this.dividerHeight;
                if (this.divider != null) {
                    this.divider.setBounds(left, top, right, bottom);
                    this.divider.draw(canvas);
                }
            }
        } else {
            left = parent.getPaddingLeft();
            right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int itemCount = parent.getChildCount();
            // Example: 5 attached children with drawLastItem false gives search 1, so the loop
            // draws under children 0 to 3 and skips the last one on screen.
            int search = !this.drawLastItem ? 1 : 0;
            for (int i = 0; i < itemCount - search; ++i) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + this.dividerHeight;
                if (this.divider != null) {
                    this.divider.setBounds(left, top, right, bottom);
                    this.divider.draw(canvas);
                }
            }
        }
    }

}
