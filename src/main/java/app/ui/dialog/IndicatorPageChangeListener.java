package app.ui.dialog;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.R;

/**
 * Keeps the two-dot page indicator in step with the gift pager.
 */
public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
  public final LiveRoomGiftDialog owner;

  public IndicatorPageChangeListener(LiveRoomGiftDialog liveRoomGiftDialog) {
    this.owner = liveRoomGiftDialog;
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public void onPageScrollStateChanged(int i) {
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public void onPageScrolled(int i, float f, int i2) {
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public void onPageSelected(int i) {
    LiveRoomGiftDialog liveRoomGiftDialog = this.owner;
    // The page is stored so that a later height change can repaint the same indicator state.
    liveRoomGiftDialog.currentPage = i;
    if (i != 1) {
      ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_0)).setImageResource(R.drawable.shape_vp_indicator_press);
      ((ImageView) this.owner.findCachedView(ViewIds.iv_indicator_1)).setImageResource(R.drawable.shape_vp_indicator_normal);
      return;
    }
    ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_0)).setImageResource(R.drawable.shape_vp_indicator_normal);
    ((ImageView) this.owner.findCachedView(ViewIds.iv_indicator_1)).setImageResource(R.drawable.shape_vp_indicator_press);
  }
}
