package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * <pre>
 * desc   : 正方形视图
 *
 * </pre>
 */

public final class SquareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final View view;

  public SquareLayoutListener(View view) {
    this.view = view;
  }

  /**
   * Sets the view's height to its measured width once, after the first layout pass.
   */
  @Override
  public void onGlobalLayout() {
    // Removed first so that the layout change below does not trigger this callback again.
    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    View v = view;
    int width = v.getMeasuredWidth();
    ViewGroup.LayoutParams params = v.getLayoutParams();
    // The params object is changed and set again so that a new layout is requested.
    params.height = width;
    v.setLayoutParams(params);
  }
}
