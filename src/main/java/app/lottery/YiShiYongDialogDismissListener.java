/*
 * Closes the MaterialDialog passed at construction when its view is tapped, behaving the same as
 * DialogDismissClickListener.
 */
package app.lottery;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class YiShiYongDialogDismissListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public YiShiYongDialogDismissListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        dialog.dismiss();
    }
}
