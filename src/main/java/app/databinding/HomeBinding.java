/*
 * Binds the home layout's views from a root view; the layout has no bound variables. sViewsWithIds
 * tells mapBindings which array slot each view ID fills. The private constructor casts those slots
 * into HomeBaseBinding's arguments and takes slot 0 as the root LinearLayout. mDirtyFlags tracks
 * pending work: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.R;

public class HomeBinding extends HomeBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers start at 1 because slot 0 holds the root. Any change here must match the cast
    // indexes in the private constructor.
    sViewsWithIds.put(R.id.viewpager, 1);
    sViewsWithIds.put(R.id.rl_home_top_mytitlebar, 2);
    sViewsWithIds.put(R.id.rl_zhibo_list, 3);
    sViewsWithIds.put(R.id.iv_zhibo_list, 4);
    sViewsWithIds.put(R.id.sliding_tabLayout, 5);
    sViewsWithIds.put(R.id.rl_search, 6);
    sViewsWithIds.put(R.id.iv_search, 7);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: the root plus the seven IDs above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
  }
  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[7] is iv_search and is passed as ivSearch, and bindings[1] is the
    // viewpager.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[3]
        , (SlidingTabLayout) bindings[5]
        , (ViewPager) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer runs right after the super call, so this call moves the flag
    // from all ones to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Reads and writes of the flag hold the binding's own lock, but requestRebind runs outside it.
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so every id is reported as handled.
      return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
