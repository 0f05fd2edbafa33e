/*
 * A popup dismiss listener that does nothing, shared through its single static instance.
 */
package app.goods;

import android.widget.PopupWindow;

public final class CartDismissNoOp implements PopupWindow.OnDismissListener {
  public static final CartDismissNoOp INSTANCE = new CartDismissNoOp();

  @Override
  public final void onDismiss() {
  }
}
