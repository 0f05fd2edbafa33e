/*
 * Gives OtherUserInfoActivity the same collapsing-header behaviour. On each AppBarLayout offset
 * change it sets the top bar background's alpha in proportion to how far the bar has collapsed and
 * toggles the small top avatar. The activity and scroll range are captured once in the
 * constructor.
 */
package app.userinfo.view;

import android.view.View;

import app.res.ids.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtherUserInfoAppBarListener
  implements AppBarLayout.OnOffsetChangedListener {
  public OtherUserInfoAppBarListener(OtherUserInfoActivity paramOtherUserInfoActivity, int paramInt) {
    activity = paramOtherUserInfoActivity;
    scrollRange = paramInt;
  }

  /**
   * When the offset reaches -scrollRange or beyond, alpha is pinned at 255 and the avatar is
   * shown. Above that, for example, range 300 and offset -60 give 60*255/300 = 51. scrollRange
   * must be nonzero there.
   */
  public final void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt) {
    // fade the top bar in while collapsing; show the small avatar once fully collapsed
    if (paramInt > -scrollRange) {
      activity.findViewById(ViewIds.ll_top_right_2_icon_top)
          .getBackground().setAlpha(-paramInt * 255 / scrollRange);
      de.hdodenhof.circleimageview.CircleImageView localCircleImageView =
          (de.hdodenhof.circleimageview.CircleImageView) activity.findViewById(
              ViewIds.iv_user_icon_top);
      Intrinsics.checkNotNullExpressionValue(localCircleImageView, "iv_user_icon_top");
      localCircleImageView.setVisibility(View.INVISIBLE);
    } else {
      activity.findViewById(ViewIds.ll_top_right_2_icon_top)
          .getBackground().setAlpha(255);
      de.hdodenhof.circleimageview.CircleImageView localCircleImageView =
          (de.hdodenhof.circleimageview.CircleImageView) activity.findViewById(
              ViewIds.iv_user_icon_top);
      Intrinsics.checkNotNullExpressionValue(localCircleImageView, "iv_user_icon_top");
      localCircleImageView.setVisibility(View.VISIBLE);
    }
  }

  public final OtherUserInfoActivity activity;
  public final int scrollRange;
}
