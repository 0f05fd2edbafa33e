/*
 * Binds the video item layout; it has no bound variables. mapBindings fills a five-slot array from
 * sViewsWithIds, with slot 0 holding the root RelativeLayout. The constructor passes slots 3, 1,
 * 4, 2 and 0 to the base as controller, cover, play button, like view and root. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags, which is 1 after construction and 0
 * once bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.view.ControllerView;
import com.jalsara.mbdh.view.LikeView;

public class VideoItemBinding extends VideoItemBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots start at 1 because slot 0 is the root, and these numbers must match the casts in the
    // private constructor.
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.likeview, 2);
    sViewsWithIds.put(R.id.controller, 3);
    sViewsWithIds.put(R.id.iv_play, 4);
  }

  public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 5 slots: the root plus four IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
  }
  private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ControllerView) bindings[3]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (LikeView) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    // The base constructor has already assigned rootLayout from bindings[0], so it can be used
    // here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This runs after the mDirtyFlags initializer, so the flag is left at 1.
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
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change is never reported.
    return false;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
