/*
 * Moves the message activity's ViewPager to the selected segment's position. Reselecting a segment
 * does nothing.
 */
package app.me.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.MeMyMessageActivity;

public final class MessageTabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {

  public final MeMyMessageActivity activity;

  public MessageTabSelectListener(MeMyMessageActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onTabSelect(int position) {
     ((ViewPager) this.activity.findViewById(ViewIds.view_pager)).setCurrentItem(position);
  }
  @Override
  public void onTabReselect(int position) {}
}
