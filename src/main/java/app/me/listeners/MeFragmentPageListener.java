/*
 * Turns the collapsing header in MeFragment on or off as the user pages between tabs. On each page
 * selection it finds the fragment at that position, works out whether that tab's list is empty,
 * and sets the collapsing toolbar's scroll flags to match. The changed layout params are set back
 * on the toolbar so the new flags take effect. Views are looked up through requireView, so the
 * fragment's view must exist whenever a page is selected.
 */
package app.me.listeners;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.MeMyCollectionTabFragment;
import com.jalsara.mbdh.me.MeMyLike3TabFragment;
import com.jalsara.mbdh.me.MeMyZuoPing3TabNewUIFragment;

import app.res.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class MeFragmentPageListener implements ViewPager.OnPageChangeListener {
    public final MeFragment fragment;

    public MeFragmentPageListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }

    @Override
    public void onPageScrolled(int i2, float f, int i3) {
    }

    @Override
    public void onPageSelected(int i2) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.fragment.requireView().findViewById(ViewIds.coordinator_layout);
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "coordinator_layout");
        coordinatorLayout.getMeasuredHeight();
        AppBarLayout appBarLayout = (AppBarLayout) this.fragment.requireView().findViewById(ViewIds.app_bar_layout);
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "app_bar_layout");
        appBarLayout.getMeasuredHeight();
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.fragment.requireView().findViewById(ViewIds.collapsing_toolbar_layout);
        Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "collapsing_toolbar_layout");
        ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
        // Only AppBarLayout params carry scroll flags; with any other params type, nothing
        // changes.
        if (layoutParams instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams layoutParams2 = (AppBarLayout.LayoutParams) layoutParams;
            MeFragment.TabPagerAdapter pagerAdapter = this.fragment.meZuoPing3TabFragmentStatePagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.checkNotNullParameter(null, "meZuoPing3TabFragmentStatePagerAdapter");
                throw null;
            }
            Fragment fragment2 = pagerAdapter.fragments.get(i2);
            // z means the selected tab's list is empty. Tab types not checked below are treated as
            // non-empty.
            boolean z = false;
            if (fragment2 instanceof MeMyZuoPing3TabNewUIFragment) {
                z = ((MeMyZuoPing3TabNewUIFragment) fragment2).isCurrentListEmpty();
            } else if (fragment2 instanceof MeMyCollectionTabFragment) {
                z = ((MeMyCollectionTabFragment) fragment2).isCurrentListEmpty();
            } else if (fragment2 instanceof MeMyLike3TabFragment) {
                BaseQuickAdapter baseQuickAdapter = ((MeMyLike3TabFragment) fragment2).adapter;
                // A null data list counts as non-empty; only a present list of size 0 makes z
                // true.
                if (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() > 0) {
                    z = false;
                } else {
                    z = true;
                }
            }
            if (z) {
                // 0 clears every flag, so the header stays expanded and does not scroll away over
                // an empty list.
                layoutParams2.setScrollFlags(0);
            } else {
                // 3 combines AppBarLayout's SCROLL_FLAG_SCROLL (1) and
                // SCROLL_FLAG_EXIT_UNTIL_COLLAPSED (2). The header then collapses to its minimum
                // height as the content scrolls.
                layoutParams2.setScrollFlags(3);
            }
            CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) this.fragment.requireView().findViewById(ViewIds.collapsing_toolbar_layout);
            Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout2, "collapsing_toolbar_layout");
            // Setting the same params object again makes the toolbar request a new layout using
            // the changed flags.
            collapsingToolbarLayout2.setLayoutParams(layoutParams);
        }
    }
}
