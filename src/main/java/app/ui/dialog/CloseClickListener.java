/*
 * Dismisses the owning LatestEntityListDialog on any click of the view it is set on; the clicked
 * view itself is ignored.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final LatestEntityListDialog owner;

  public CloseClickListener(LatestEntityListDialog latestEntityListDialog) {
    this.owner = latestEntityListDialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.owner.dismiss();
  }
}
