/*
 * Pager adapter that serves the fragment and the title at the same position from two parallel
 * lists; the page count is taken from titles alone.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitlePagerAdapter extends FragmentPagerAdapter {
    @NotNull
    public final List<String> titles;
    @NotNull
    public final List<Fragment> fragments;

    @Override
    public int getCount() {
        // fragments needs at least as many entries as titles, or getItem fails for the trailing
        // positions.
        return this.titles.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @SuppressWarnings("unchecked")
    public TitlePagerAdapter(@NotNull FragmentManager fm, @NotNull List<String> titles, @NotNull List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        // Both lists are stored as passed, not copied.
        this.fragments = (List<Fragment>) fragments;
    }
}
