/*
 * Feeds a ViewPager from two parallel lists: position i shows fragments.get(i) under the title
 * tabs.get(i). The page count comes from the titles list, so the fragments list must have at least
 * as many entries.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    @NotNull
    public final List<String> tabs;
    @NotNull
    public final List<Fragment> fragments;

    /**
     * Both lists are stored as given, without copying; a null list fails with a
     * NullPointerException naming the parameter.
     */
    public TabsPagerAdapter(@NotNull androidx.fragment.app.FragmentManager fragmentManager, @NotNull List<String> tabs, @NotNull List<? extends Fragment> fragments) {
        super(fragmentManager);
        if (tabs == null) {
            Intrinsics.checkNotNullParameter(null, "tabs");
            throw null;
        }
        if (fragments == null) {
            Intrinsics.checkNotNullParameter(null, "fragments");
            throw null;
        }
        this.tabs = tabs;
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        // The count follows tabs alone: with three titles and two fragments, getItem(2) throws
        // from fragments.get.
        return tabs.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
