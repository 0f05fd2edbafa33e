/*
 * Once layout has run, sets a view's height from its current width and a width-to-height ratio,
 * then sets the width to that same value.
 */
package app.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * <pre>
 *     desc   : 等比例视图
 *
 * </pre>
 */
public final class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final Context context;
  public final float aspectWidth;
  public final float aspectHeight;

  @Override
  public void onGlobalLayout() {
    // The listener removes itself first so that it runs only once. Otherwise the later
    // setLayoutParams call, which leads to another layout pass, would trigger it again.
    this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    View v = this.view;
    int width = v.getWidth();
    float aw = this.aspectWidth;
    float ah = this.aspectHeight;
    ViewGroup.LayoutParams params = v.getLayoutParams();
    params.width = width;
    // Height is width divided by aw/ah, cut toward zero. For example, width 300 with 16:9 gives
    // 300 / 1.777… = 168.75, stored as 168. An aspectHeight of 0 makes the ratio infinite and the
    // height 0.
    params.height = (int)((float)width / (aw / ah));
    v.setLayoutParams(params);
  }

  public AspectRatioLayoutListener(View view, Context context, float aspectWidth, float aspectHeight) {
    this.view = view;
    this.context = context;
    this.aspectWidth = aspectWidth;
    this.aspectHeight = aspectHeight;
  }
}
