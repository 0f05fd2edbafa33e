/*
 * Reloads whichever tab page of OtherUserInfoActivity becomes selected. It finds the fragment by
 * position in the activity's pager adapter and calls the refresh method that matches its type.
 * Scroll progress and scroll state are ignored.
 */
package app.userinfo.view;

import androidx.viewpager.widget.ViewPager;

import com.jalsara.mbdh.me.MeMimeNixFragment;
import com.jalsara.mbdh.me.MeMyLike3TabFragment;
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtherUserInfoPageChangeListener implements ViewPager.OnPageChangeListener {

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
  }

  @Override
  public void onPageScrollStateChanged(int paramInt) {
  }

  // reload the page that became visible
  @Override
  public void onPageSelected(int paramInt) {
    // The adapter property must be assigned before the first page change, otherwise this throws.
    OtherUserInfoActivity.TabPagerAdapter localAdapter = activity.meZuoPing3TabFragmentStatePagerAdapter;
    if (localAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("meZuoPing3TabFragmentStatePagerAdapter");
      throw null;
    }
    // The position indexes the adapter's fragments list directly, so the list order must match the
    // pages; a fragment of any other type is left untouched.
    Object element = localAdapter.fragments.get(paramInt);
    if ((element instanceof MeMyZuoPing3TabFragment)) {
      ((MeMyZuoPing3TabFragment) element).refresh();
    } else {
      if ((element instanceof MeMimeNixFragment)) {
        ((MeMimeNixFragment) element).refreshData();
        return;
      }
      if ((element instanceof MeMyLike3TabFragment)) {
        ((MeMyLike3TabFragment) element).refresh();
      }

    }
  }


  public final OtherUserInfoActivity activity;

  public OtherUserInfoPageChangeListener(OtherUserInfoActivity paramOtherUserInfoActivity) {
    this.activity = paramOtherUserInfoActivity;
  }
}
