/*
 * Spaces RecyclerView items apart horizontally: every item except adapter position 0 gets a
 * right-hand gap of the icon_5 dimension, and the first item gets none.
 */
package com.jalsara.mbdh.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsara.mbdh.R;

public class AudienceIconDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    public AudienceIconDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Resolved to whole pixels on every call.
        int width = context.getResources().getDimensionPixelOffset(R.dimen.icon_5);


        // A view that is being removed reports NO_POSITION (-1), so it takes the else branch and
        // keeps its gap.
        if (position == 0) {
            outRect.set(0, 0, 0, 0);

        } else {
            outRect.set(0, 0, width, 0);

        }
    }
}
