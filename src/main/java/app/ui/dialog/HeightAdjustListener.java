/*
 * Reacts to a gift-tab selection callback by resizing the owning gift dialog's pager and sheet.
 * onGiftSelected sets the pager height to twice the reported value and re-highlights the page
 * indicator for the owner's currentPage. It then measures the parent layout and passes that
 * measured height to setSheetHeight, so the sheet fits the new content.
 */
package app.ui.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.listener.GiftTabFragment;
import app.res.ids.ViewIds;

import com.jalsara.mbdh.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeightAdjustListener implements GiftTabFragment.GiftSelectListener {
  public final LiveRoomGiftDialog owner;

  public HeightAdjustListener(LiveRoomGiftDialog liveRoomGiftDialog) {
    this.owner = liveRoomGiftDialog;
  }

  @Override // app.listener.GiftTabFragment.GiftSelectListener
  public void onGiftSelected(int i) {
    // Nothing happens while the pager is null. If its layout params are not RelativeLayout params,
    // the method returns before touching the indicators or the sheet height.
    if (this.owner.viewPager != null) {
      LiveRoomGiftDialog liveRoomGiftDialog = this.owner;
      ViewGroup viewGroup = liveRoomGiftDialog.viewPager;
      if (viewGroup != null) {
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
          // The reported value is doubled; for example, 300 gives a pager height of 600.
          relativeParams.height = i * 2;
          ViewGroup pager = liveRoomGiftDialog.viewPager;
          if (pager != null) {
            pager.setLayoutParams(relativeParams);
            // Page 1 highlights the second indicator; every other page, including 0, highlights
            // the first.
            if (liveRoomGiftDialog.currentPage != 1) {
              ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_0)).setImageResource(R.drawable.shape_vp_indicator_press);
              ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_1)).setImageResource(R.drawable.shape_vp_indicator_normal);
            } else {
              ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_0)).setImageResource(R.drawable.shape_vp_indicator_normal);
              ((ImageView) liveRoomGiftDialog.findCachedView(ViewIds.iv_indicator_1)).setImageResource(R.drawable.shape_vp_indicator_press);
            }
            LiveRoomGiftDialog giftDialog = this.owner;
            int llParentId = ViewIds.ll_parent;
            LinearLayout linearLayout = (LinearLayout) giftDialog.findCachedView(llParentId);
            // measure(0, 0) passes UNSPECIFIED specs, so the layout computes its full desired
            // height, which getMeasuredHeight reads below.
            linearLayout.measure(0, 0);
            LinearLayout parentLayout = (LinearLayout) this.owner.findCachedView(llParentId);
            parentLayout.getHeight();
            LinearLayout measuredLayout = (LinearLayout) this.owner.findCachedView(llParentId);
            int measuredHeight = measuredLayout.getMeasuredHeight();
            this.owner.setSheetHeight(measuredHeight);
            return;
          }
          Intrinsics.throwNpe();
          throw null;
        }
        return;
      }
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
