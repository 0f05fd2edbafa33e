/*
 * Supplies a fixed set of pager pages, with the fragments held in a caller-owned array and the
 * titles in a parallel array. Empty fragment slots are filled lazily: when a page is requested and
 * its slot is null, the host activity is asked to create that fragment before the slot is read.
 * The page count comes from the titles, so the fragment array must be at least as long.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.weplayer.activity.PlayerActivity;

public class LiveOrVodPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragmentList;
    private Context context;
    private String[] titles;

    public LiveOrVodPagerAdapter(FragmentManager fm, Context context, Fragment[] fragmentList, String[] titles) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // For example, two titles give two pages, so positions 0 and 1 are requested from the
        // fragment array.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // initFragment is called only when the context is a PlayerActivity; the method then
        // returns whatever the slot holds afterward, which can still be null.
        if (fragmentList[position] == null && context instanceof PlayerActivity) {
            ((PlayerActivity) context).initFragment(position);
        }
        return fragmentList[position];
    }

    /**
     * 设置标题
     *
     * @param position position
     * @return CharSequence
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
