/*
 * Abstract base for the home screen's data binding. Its constructor receives the search, list,
 * title bar, tab and pager views, but hands only the binding component, root view and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class HomeBaseBinding extends ViewDataBinding {
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearch, ImageView ivZhiboList, RelativeLayout rlHomeTopMytitlebar,
      RelativeLayout rlSearch, RelativeLayout rlZhiboList, SlidingTabLayout slidingTabLayout,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
