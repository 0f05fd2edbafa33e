/*
 * Feeds the ViewPager from the owner's fragments list. The page count equals the list size, and
 * position n returns the nth fragment, so the list must be filled before the pager asks for pages.
 */
package app.order.list;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not created yet; after that it
        // reuses the stored fragment, so later changes to this slot in the list are not shown.
        return this.owner.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.owner.fragments.size();
    }

    public final OrderTabFragment owner;

    public TabPagerAdapter(OrderTabFragment owner, FragmentManager fm) {
            super(fm);
        this.owner = owner;
    }
}
