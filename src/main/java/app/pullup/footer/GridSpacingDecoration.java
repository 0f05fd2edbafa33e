/*
 * Adds a 10 px top gap to every cell and a 10 px right gap to cells at even adapter positions (0,
 * 2, 4…). This lays out a two-column grid whose left cells come first.
 */
package app.pullup.footer;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) gives 0 % 2 and gets the right-column spacing.
        if ((pos + 1) % 2 == 0) {//右列不留右边距
            outRect.set(0, 10, 0, 0);
        } else {//设置右边线的宽
            outRect.set(0, 10, 10, 0);
        }
    }
}
