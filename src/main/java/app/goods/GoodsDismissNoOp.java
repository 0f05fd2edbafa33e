/*
 * A popup dismiss listener with an empty body, reused through its single static instance.
 */
package app.goods;

import android.widget.PopupWindow;

public final class GoodsDismissNoOp implements PopupWindow.OnDismissListener {
  public static final GoodsDismissNoOp INSTANCE = new GoodsDismissNoOp();

  @Override
  public final void onDismiss() {
  }
}
