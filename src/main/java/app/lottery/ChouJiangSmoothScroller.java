/*
 * Slows RecyclerView smooth scrolling on the lottery screen. Each pixel takes 3 ms divided by the
 * screen density, and when scrolling vertically the target view snaps to the start edge.
 */
package app.lottery;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.jalsara.mbdh.cybetor.ChouJiangActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 抽奖滑动算法：限制转动速度
 */
public final class ChouJiangSmoothScroller extends LinearSmoothScroller {
    public ChouJiangSmoothScroller(ChouJiangActivity context, Context context1) {
        super(context1);
    }

    @Override
    public float calculateSpeedPerPixel(@Nullable DisplayMetrics displayMetrics) {
        float density = displayMetrics != null ? displayMetrics.density : 1.0F;
        // Example: density 3 gives 1 ms per pixel, so a 600 px scroll takes about 600 ms. Null
        // metrics are treated as density 1.
        return 3.0F / density;
    }

    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        return -1;
    }
}
