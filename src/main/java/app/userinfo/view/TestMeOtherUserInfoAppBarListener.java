/*
 * Applies the collapsing-header effect to TestMeOtherUserInfoActivity, fading in the top bar
 * background and showing the top avatar as the AppBarLayout collapses.
 */
package app.userinfo.view;

import app.res.ids.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsara.mbdh.otheruserinfo.TestMeOtherUserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TestMeOtherUserInfoAppBarListener
  implements AppBarLayout.OnOffsetChangedListener {
  public TestMeOtherUserInfoAppBarListener(TestMeOtherUserInfoActivity paramTestMeOtherUserInfoActivity,
      int paramInt) {
    activity = paramTestMeOtherUserInfoActivity;
    scrollRange = paramInt;
  }

  /**
   * Short of full collapse, alpha is -offset*255/scrollRange; for example, offset -50 with range
   * 250 gives 51. At or past -scrollRange it is 255.
   */
  public final void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt) {
    // fade the top bar in while collapsing; show the small avatar once fully collapsed
    if (paramInt > -this.scrollRange) {
      this.activity.findViewById(ViewIds.ll_top_right_2_icon_top).getBackground().setAlpha(-paramInt * 255 / this.scrollRange);
      CircleImageView iconView = (CircleImageView) this.activity.findViewById(ViewIds.iv_user_icon_top);
      Intrinsics.checkNotNullExpressionValue(iconView, "iv_user_icon_top");
      // 4 is View.INVISIBLE, which keeps the avatar's space in layout; the 0 in the other branch
      // is View.VISIBLE.
      iconView.setVisibility(4);
    } else {
      this.activity.findViewById(ViewIds.ll_top_right_2_icon_top).getBackground().setAlpha(255);
      CircleImageView iconView = (CircleImageView) this.activity.findViewById(ViewIds.iv_user_icon_top);
      Intrinsics.checkNotNullExpressionValue(iconView, "iv_user_icon_top");
      iconView.setVisibility(0);
    }
  }


  public final TestMeOtherUserInfoActivity activity;
  public final int scrollRange;
}
