/*
 * Moves the message fragment's ViewPager to page i when tab i is selected; reselecting a tab does
 * nothing. MessageFragmentPageListener handles the opposite direction.
 */
package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.MeMyMessageFragment;

public final class MessageFragmentTabListener implements com.flyco.tablayout.listener.OnTabSelectListener {

    public final MeMyMessageFragment fragment;

    public MessageFragmentTabListener(MeMyMessageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTabSelect(int i) {
        ((ViewPager) this.fragment.requireView().findViewById(ViewIds.view_pager)).setCurrentItem(i);
    }
    @Override
    public void onTabReselect(int i) {}
}
