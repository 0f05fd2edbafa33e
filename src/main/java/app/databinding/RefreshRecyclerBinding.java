/*
 * Binds a layout that holds a SwipeRefreshLayout and a RecyclerView under a root RelativeLayout;
 * it has no bound variables. mapBindings fills a three-slot array from sViewsWithIds. The
 * constructor casts slots 2 and 1 into the base class and keeps slot 0 as rootLayout. mDirtyFlags
 * is 1 after construction, is cleared by executeBindings, and is reported by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalsara.mbdh.R;

public class RefreshRecyclerBinding extends RefreshRecyclerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, so the two IDs take slots 1 and 2, matching the casts in the private
    // constructor.
    sViewsWithIds.put(R.id.refreshlayout, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public RefreshRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: the root plus two IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
  }
  private RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already run by this point, so this sets mDirtyFlags from all ones
    // to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing bindings only marks the binding clean.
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
