package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.MeMyMessageFragment;

/**
 * Fragment version of the tab-to-page sync.
 */
public final class MessageFragmentTabListener implements b.q.a.d.b_2 {

    public final MeMyMessageFragment fragment;

    public MessageFragmentTabListener(MeMyMessageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void b(int i) {
        ((ViewPager) this.fragment.findCachedViewById(ViewIds.view_pager)).setCurrentItem(i);
    }
    @Override
    public void a(int i) {}
}
