/*
 * Reacts to rect callbacks by setting the fragment's fake status bar height to a rect's bottom
 * edge. It reads fragment.fakeStatusBarView on every call, so nothing changes until the fragment
 * has that view.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import com.jalsara.mbdh.home.HomeNewTabFragment_old;

import display.rect.listener.api.OnRectListener;
import display.rect.listener.api.RectCollection;

import kotlin.jvm.internal.Intrinsics;

/**
 * 根据回调区域的底部调整假状态栏高度
 */
public final class HomeNewTabHeightListener implements OnRectListener {
    public final HomeNewTabFragment_old fragment;

    public HomeNewTabHeightListener(HomeNewTabFragment_old fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRectChanged(RectCollection collection) {
        // With several rects, each one overwrites the height in turn, so the last rect's bottom
        // wins; for example bottoms 40 then 96 leave a height of 96.
        if (collection.getHasRects()) {
            for (Rect rect : collection.getRects()) {
                rect.toShortString();
                View fakeStatusBarView = fragment.fakeStatusBarView;
                if (fakeStatusBarView != null && fakeStatusBarView != null) {
                    if (fakeStatusBarView == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    fakeStatusBarView.getLayoutParams().height = rect.bottom;
                }
            }
        }
    }
}
