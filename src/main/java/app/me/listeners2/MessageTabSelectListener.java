package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.MeMyMessageActivity;

/**
 * Moves the ViewPager to the chosen tab so the tab and page stay in step.
 */
public final class MessageTabSelectListener implements b.q.a.d.b_2 {

  public final MeMyMessageActivity activity;

  public MessageTabSelectListener(MeMyMessageActivity activity) {
    this.activity = activity;
  }
  @Override
  public void b(int position) {
     ((ViewPager) this.activity._$_findCachedViewById(ViewIds.view_pager)).setCurrentItem(position);
  }
  @Override
  public void a(int position) {}
}
