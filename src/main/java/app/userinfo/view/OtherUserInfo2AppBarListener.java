/*
 * Drives a collapsing-header effect for OtherUserInfo2Activity. Registered on an AppBarLayout, it
 * maps each vertical offset to the opacity of the top bar's background and to whether the small
 * top avatar shows. The activity and the scroll range are fixed at construction, and the views are
 * looked up by id on every callback rather than cached.
 */
package app.userinfo.view;

import android.view.View;

import app.res.ids.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class OtherUserInfo2AppBarListener
  implements AppBarLayout.OnOffsetChangedListener {
  public OtherUserInfo2AppBarListener(OtherUserInfo2Activity paramOtherUserInfo2Activity,
      int paramInt) {
    this.activity = paramOtherUserInfo2Activity;
    scrollRange = paramInt;
  }

  /**
   * The offset is 0 when fully expanded and grows more negative while collapsing. For example,
   * scrollRange 200 and offset -100 give alpha 100*255/200 = 127 by integer division; scrollRange
   * must be nonzero whenever this branch runs.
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

  public final OtherUserInfo2Activity activity;
  public final int scrollRange;
}
