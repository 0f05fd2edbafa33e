/*
 * Click listener that dismisses the ShareDialog given to its constructor, whichever view it is set
 * on.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
}
