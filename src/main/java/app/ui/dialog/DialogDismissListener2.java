/*
 * Dismisses the owning LiveRoomGiftDialog on any click of the view it is set on; the view argument
 * is not used.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
  public final LiveRoomGiftDialog owner;

  public DialogDismissListener2(LiveRoomGiftDialog liveRoomGiftDialog) {
    this.owner = liveRoomGiftDialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.owner.dismiss();
  }
}
