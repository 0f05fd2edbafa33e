/*
 * Adds a fixed gap above and to the left of each RecyclerView item. The gap is given in dp and
 * converted to pixels once, in the constructor, from the context's display metrics. getItemOffsets
 * applies it, while the two draw hooks only check their arguments and draw nothing.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(@NotNull Context context, int spacingInDp) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates toward zero: 5 dp at density 2.75 is 13.75 px and becomes 13.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) spacingInDp, metrics);
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        if (state != null) {
            // Left and top get the spacing, while right and bottom get 0. With spacing 13, each
            // item is offset 13 px left and top, so gaps appear between neighbours and also along
            // the list's top and left edges.
            rect.set(this.spacing, this.spacing, 0, 0);
        } else {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // A null @NotNull parameter is reported through checkNotNullParameter with the parameter's
        // name, and the method goes no further.
        if (c == null) {
            Intrinsics.checkNotNullParameter(null, "c");
            throw null;
        }
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        if (state != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(null, "state");
        throw null;
    }

    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        if (c == null) {
            Intrinsics.checkNotNullParameter(null, "c");
            throw null;
        }
        if (state != null) {

        } else {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
    }
}
