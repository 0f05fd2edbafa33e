/*
 * Adds a 10-pixel bottom offset under every barrage row except adapter position 0, so spacing
 * appears only below later rows.
 */
package com.huawei.base.push;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BarrageItemDecoration extends RecyclerView.ItemDecoration {



    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //是否有第一个itemview
        //noinspection ConstantConditions
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        //设置margin值
        outRect.set(0,0, 0, 10);
    }
}
